/*
 * Each getter returns a stored value or a fixed default, and each setter persists a single flag.
 * Several getter pairs are aliases of one stored value. Onboarding, version and message flags are
 * one-shot markers, while the premium, coach and plate calculator members track purchases and free
 * uses.
 */
package app.preferences;

import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.settings.Weekday;

/**
 * The user's settings and one-shot flags, kept on the device. ProvidersModule.createDatabase hands
 * out the SharedPreferencesStore implementation.
 */
public interface AppPreferences {

    /**
     * Units for weights, distances and body sizes are read separately, so each one can differ from
     * the others.
     */
    MeasurementUnit getWeightUnit();

    MeasurementUnit getDistanceUnit();

    MeasurementUnit getSizeUnit();

    /**
     * Step of the weight pickers, in the weight unit.
     */
    float getWeightIncrement();

    /**
     * Weight of the bar for the plate calculator, in the weight unit.
     */
    float getBarWeight();

    int getDefaultNumberOfSets();

    Weekday getFirstDayOfWeek();

    /**
     * True only once the purchase has been recorded; false by default.
     */
    boolean hasPremiumAccess();

    /**
     * Same flag as hasPremiumAccess.
     */
    boolean isPremium();

    /**
     * Records the premium purchase the billing library reported.
     */
    void setPremiumAccess(boolean premiumAccess);

    /**
     * True only once the coach upgrade has been recorded; false by default.
     */
    boolean isCoachAvailable();

    /**
     * Records the coach subscription the billing library reported.
     */
    void setCoachAvailable(boolean coachAvailable);

    boolean isOnboarded();

    /**
     * Recorded when the onboarding ends with the weekly goal; the next start opens the main screen.
     */
    void setOnboarded();

    /**
     * True while no launched version has been saved yet.
     */
    boolean isFirstLaunch();

    /**
     * True when the saved launched version is older than the running one.
     */
    boolean isLegacyInstall();

    /**
     * Stores the running version, after which isFirstLaunch is false and isLegacyInstall stays
     * false until the installed version rises.
     */
    void saveLastLaunchedVersion();

    /**
     * The message flags are true until their setter is called with false.
     */
    boolean isShowWelcomeMessage();

    void setShowWelcomeMessage(boolean show);

    boolean isShowScheduleStartedMessage();

    void setShowScheduleStartedMessage(boolean show);

    boolean isShowWeighInReminderMessage();

    void setShowWeighInReminderMessage(boolean show);

    boolean isRatingPromptEnabled();

    void setRatingPromptEnabled(boolean enabled);

    boolean hasRequestedNotificationPermission();

    void setRequestedNotificationPermission(boolean requested);

    /**
     * The timer, vibration and screen flags are read-only here; this interface has no setter for
     * them.
     */
    boolean isVibrationEnabled();

    boolean isTimerSoundEnabled();

    boolean isRestTimerNotificationEnabled();

    boolean isKeepScreenOn();

    /**
     * Same flag as isKeepScreenOn.
     */
    boolean isKeepScreenOnEnabled();

    /**
     * Adds one to the count of plate calculator uses.
     */
    void recordPlateCalculatorUse();

    /**
     * Free uses of the plate calculator left, never below zero; the calculator is locked for a
     * free user at zero.
     */
    int getPlateCalculatorFreeUsesLeft();
}
