package app.dialog;

import H.m_2;

import n8.p_2;

/**
 * Lambda that holds the countdown screen's arguments and forwards them, plus the composer and
 * change flags, to showCountDownView.
 */
public final class ContentInvoker implements p_2
 {

    public final TimerStatus config;
    public final long fadeDuration;
    public final long touchDuration;
    public final long timeoutMs;
    public final n8.a_2  onStart;
    public final n8.a_2  onCancel;
    public final n8.a_2  onPrimary;
    public final n8.a_2  onSecondary;
    public final n8.a_2  onDismiss;
    /**
     * Passed through unchanged as showCountDownView's flags argument.
     */
    public final int flags;

    public ContentInvoker(TimerStatus config, long fadeDuration, long touchDuration, long timeoutMs, n8.a_2 onStart, n8.a_2 onCancel, n8.a_2 onPrimary, n8.a_2 onSecondary, n8.a_2 onDismiss, int flags) {
        this.config = config;
        this.fadeDuration = fadeDuration;
        this.touchDuration = touchDuration;
        this.timeoutMs = timeoutMs;
        this.onStart = onStart;
        this.onCancel = onCancel;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object f1, Object f2) {
        // The second argument must be an Integer, or the cast throws ClassCastException.
        return TimerScreenKt.showCountDownView(
                config,
                fadeDuration,
                touchDuration,
                timeoutMs,
                onStart,
                onCancel,
                onPrimary,
                onSecondary,
                onDismiss,
                flags,
                (m_2)f1,
                (Integer)f2
        );
    }
}
