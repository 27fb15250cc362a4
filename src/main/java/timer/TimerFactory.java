/*
 * An eager singleton whose getScheduler returns the RxAndroid main-thread scheduler on each call.
 */
package timer;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Holds the one Timer the app shares; its ticks are delivered on the main thread, where the views
 * are updated.
 */
public final class TimerFactory implements Timer {
    private static final TimerFactory INSTANCE = new TimerFactory();

    /**
     * Private, so the instance from getInstance is the only one.
     */
    private TimerFactory() {
    }

    public static Timer getInstance() {
        return INSTANCE;
    }

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
