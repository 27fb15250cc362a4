/*
 * Holds the arguments of one countdown view as public final fields and, when invoked with a
 * composer and an Integer of change flags, forwards them unchanged to
 * TimerScreenKt.showCountDownView and returns its result.
 */
package app.dialog;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2
 {

    public final TimerStatus config;
    public final long fadeDuration;
    public final long touchDuration;
    public final long timeoutMs;
    public final kotlin.jvm.functions.Function0  onStart;
    public final kotlin.jvm.functions.Function0  onCancel;
    public final kotlin.jvm.functions.Function0  onPrimary;
    public final kotlin.jvm.functions.Function0  onSecondary;
    public final kotlin.jvm.functions.Function0  onDismiss;
    /**
     * Fixed at construction and passed as its own argument, separate from the Integer received in
     * invoke.
     */
    public final int flags;

    public ContentInvoker(TimerStatus config, long fadeDuration, long touchDuration, long timeoutMs, kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onPrimary, kotlin.jvm.functions.Function0 onSecondary, kotlin.jvm.functions.Function0 onDismiss, int flags) {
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

    /**
     * f1 must be a Composer and f2 an Integer; any other type throws ClassCastException at the
     * casts, and a null f2 throws NullPointerException when unboxed.
     */
    @Override
    public final Object invoke(Object f1, Object f2) {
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
                (Composer)f1,
                (Integer)f2
        );
    }
}
