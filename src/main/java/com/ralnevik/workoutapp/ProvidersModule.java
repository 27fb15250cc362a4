/*
 * Static factory methods that build the app's services on demand, with no caching in this class.
 * Methods that use new return a fresh object on each call. The Google Fit manager gets its own
 * preferences store from createDatabase. The two web services come from ComponentFactory's default
 * and alternate factories. Both timer methods return whatever TimerFactory.getInstance gives.
 */
package com.ralnevik.workoutapp;

import android.content.Context;

import analytics.AnalyticsTracker;
import analytics.AnalyticsTrackerImpl;
import api.ComponentFactory;
import api.UnsplashService;
import api.OpenAiService;
import googlefit.GoogleFitManager;
import googlefit.GoogleFitManagerImpl;
import app.preferences.AppPreferences;
import app.preferences.SharedPreferencesStore;
import reminders.ReminderScheduler;
import reminders.ReminderSchedulerImpl;
import timer.Timer;
import timer.TimerFactory;

public class ProvidersModule {
    public static AnalyticsTracker createTracker() {
        return new AnalyticsTrackerImpl();
    }

    /** The tracker the screens take as a field; the same kind createTracker makes. */
    public static AnalyticsTracker provideAnalyticsTracker() {
        return createTracker();
    }

    public static AppPreferences createDatabase(Context context) {
        return new SharedPreferencesStore(context);
    }

    public static GoogleFitManager createRepository(Context context) {
        // A new SharedPreferencesStore is built on each call and handed only to this manager.
        AppPreferences appPreferences = ProvidersModule.createDatabase(context);
        return new GoogleFitManagerImpl(context, appPreferences);
    }

    public static OpenAiService createActivityComponent() {
        return ComponentFactory.getDefault().create(OpenAiService.class);
    }

    public static ReminderScheduler createPreferences(Context context) {
        return new ReminderSchedulerImpl(context);
    }

    public static Timer createTimer() {
        // Despite the local's name, this is the timer itself from getInstance, returned unchanged.
        Timer factory = TimerFactory.getInstance();
        return factory;
    }

    /** The rest screen's clock: the shared timer. */
    public static Timer createRestPresenterDependency() {
        // Delegates to createTimer, so the rest screen gets the same object getInstance returns.
        return createTimer();
    }

    public static UnsplashService createFragmentComponent() {
        // Uses the alternate factory, where createActivityComponent uses the default one.
        return ComponentFactory.getAlternate().create(UnsplashService.class);
    }
}
