/*
 * Draws the timer dialog's content: Compose calls invoke with a composer and change flags, and
 * unless it may skip, TimerDialogContent is rendered with the stored title, duration and mode. The
 * three callbacks handed to it all end by dismissing the fragment; only the duration callback
 * first passes the chosen value to the fragment's DurationListener.
 */
package app.dialog;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class ComposeBody implements Function2 {

    private final String title;
    private final long duration;
    private final TimerMode mode;
    private final PromptDialogFragment fragment;

    ComposeBody(String title, long duration, TimerMode mode, PromptDialogFragment fragment) {
        this.title = title;
        this.duration = duration;
        this.mode = mode;
        this.fragment = fragment;
    }

    /** dismiss(): 唯一の副作用は dismiss() */
    private static Unit dismissDialog(PromptDialogFragment fragment) {
        fragment.dismiss();
        return Unit.INSTANCE;
    }

    /** onDurationSelected(): DurationListener → dismiss() */
    private static Unit selectDuration(PromptDialogFragment fragment, long newDuration) {
        // The listener is optional; with none set, the chosen duration is dropped and the dialog
        // still closes.
        PromptDialogFragment.DurationListener l = fragment.getDurationListener();
        if (l != null) {
            l.onDurationSelected(newDuration);
        }
        fragment.dismiss();
        return Unit.INSTANCE;
    }

    /** onCancel(): 内容的には dismiss() と同じ */
    private static Unit cancelDialog(PromptDialogFragment fragment) {
        fragment.dismiss();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object composer, Object changedObj) {

        Composer mComposer = (Composer) composer;
        int changed = ((Number) changedObj).intValue();

        // Masking with 0b1011 and expecting 0b0010: changed = 0b0110 gives 0b0010, so a skipping
        // composer keeps the previous output; changed = 0b0011 gives 0b0011 and the content is
        // drawn.
        if ((changed & 0b1011) == 0b0010 && mComposer.getSkipping()) {
            mComposer.skipToGroupEnd();
        } else {
            // The duration reaches the second lambda as an Object and is unboxed as a Long, so any
            // other type would throw ClassCastException.
            TimerScreenKt.TimerDialogContent(
                    title,
                    duration,
                    mode,
                    () -> dismissDialog(fragment),          // onDismiss
                    d -> selectDuration(fragment, (long) d),    // onDurationSelected
                    () -> cancelDialog(fragment),           // onCancel
                    mComposer,
                    0);
        }
        return Unit.INSTANCE;
    }
}
