package app.dialog;

import H.m_2;

import a8.B_2;

import app.theme.ThemeKt;

import n8.p_2;

/**
 * Root composable lambda that wraps ComposeBody in AppTheme with the fragment's arguments.
 */
final class ComposeHost implements p_2 {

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

        m_2 mComposer = (m_2) composer;
        int changed = ((Number) changedObj).intValue();

        // Standard Compose skip: when no parameter changed and the composer allows skipping,
        // composition is skipped instead of redrawing.
        if ((changed & 0b1011) == 0b0010 && mComposer.getSkipping()) {
            mComposer.skipToGroupEnd();
        } else {
            p_2 composeTree = (p_2) P.c_2.composableLambda(
                    mComposer,
                    -1865728310,
                    true,
                    new  ComposeBody(title, duration, mode, fragment));

            // The theme must wrap the body so the dialog content picks up the app colours and
            // typography.
            ThemeKt.AppTheme(composeTree, mComposer, 6);
        }
        return B_2.a;
    }
}
