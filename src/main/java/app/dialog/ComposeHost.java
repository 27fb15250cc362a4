/*
 * Wraps the timer dialog content in the app theme: each call that is not skipped builds a
 * ComposeBody from the stored arguments, registers it with the composer as a composable lambda and
 * hands that to AppTheme as its content.
 */
package app.dialog;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.theme.ThemeKt;

import kotlin.jvm.functions.Function2;

final class ComposeHost implements Function2 {

    private final String title;
    private final long duration;
    private final TimerMode mode;
    private final PromptDialogFragment fragment;

    ComposeHost(String title, long duration, TimerMode mode, PromptDialogFragment fragment) {
        this.title = title;
        this.duration = duration;
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object composer, Object changedObj) {

        Composer mComposer = (Composer) composer;
        int changed = ((Number) changedObj).intValue();

        // Same skip test as ComposeBody: masked flags equal to 0b0010 plus a skipping composer
        // means nothing is rebuilt.
        if ((changed & 0b1011) == 0b0010 && mComposer.getSkipping()) {
            mComposer.skipToGroupEnd();
        } else {
            // The fixed key identifies this lambda's place in the composition across
            // recompositions.
            Function2 composeTree = (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(
                    mComposer,
                    -1865728310,
                    true,
                    new  ComposeBody(title, duration, mode, fragment));

            ThemeKt.AppTheme(composeTree, mComposer, 6);
        }
        return Unit.INSTANCE;
    }
}
