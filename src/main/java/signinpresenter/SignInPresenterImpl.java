/*
 * The view hands the sign-in result to signIn. That method runs on the caller's thread and opens
 * Realm there to read the reminders.
 */
package signinpresenter;

import com.ralnevik.workoutapp.data.model.Reminder;

import analytics.AnalyticsTracker;
import app.preferences.AppPreferences;
import io.realm.Realm;
import reminders.ReminderScheduler;

/**
 * Google sign-in: a click starts the Play services sign-in; once the account comes back the
 * stored reminders are set again and a user without premium is taken to the purchase screen,
 * where the purchases the Play account owns are restored.
 */
public class SignInPresenterImpl implements SignInPresenter {
    private final SignInView view;
    private final AppPreferences appPreferences;
    private final ReminderScheduler reminderScheduler;
    private final AnalyticsTracker analytics;

    public SignInPresenterImpl(SignInView view, AppPreferences appPreferences,
                               ReminderScheduler reminderScheduler, AnalyticsTracker analytics) {
        this.view = view;
        this.appPreferences = appPreferences;
        this.reminderScheduler = reminderScheduler;
        this.analytics = analytics;
        // Registers itself on the view during construction.
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void onSignInClicked() {
        analytics.trackEvent("SIGN_IN_CLICKED");
        // The view starts the sign-in flow, and its result later comes back through signIn.
        view.startSignIn();
    }

    @Override
    public void signIn(String idToken) {
        view.showProgress();
        analytics.trackEvent("SIGN_IN_COMPLETED");
        // try-with-resources closes Realm even if scheduling throws.
        try (Realm realm = Realm.getDefaultInstance()) {
            // Every stored reminder is passed on, and the scheduler cancels the alarms of disabled
            // ones rather than skipping them.
            for (Reminder reminder : realm.where(Reminder.class).findAll()) {
                reminderScheduler.schedule(reminder);
            }
        }
        // A premium user gets no further navigation from here.
        if (!appPreferences.hasPremiumAccess()) {
            view.openInAppPurchase();
        }
    }
}
