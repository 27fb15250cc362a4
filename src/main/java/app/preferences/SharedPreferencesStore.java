/*
 * Every getter reads straight from SharedPreferences with a fallback default, so nothing is cached
 * and a change made elsewhere to the same file shows on the next call. Setters edit one key and
 * call apply(). The defaults for weight increment and bar weight follow the current weight unit.
 * The version flags compare a stored version code with the installed one.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.settings.Weekday;

import java.util.Calendar;

/**
 * AppPreferences over the app's default SharedPreferences file, one key per setting. Units and the
 * first day of week are stored by their enum name.
 */
public class SharedPreferencesStore implements AppPreferences {

    public static final String KEY_WEIGHT_UNIT = "weight_unit";
    public static final String KEY_DISTANCE_UNIT = "distance_unit";
    public static final String KEY_SIZE_UNIT = "size_unit";
    public static final String KEY_WEIGHT_INCREMENT = "weight_increment";
    public static final String KEY_BAR_WEIGHT = "bar_weight";
    public static final String KEY_DEFAULT_NUMBER_OF_SETS = "default_number_of_sets";
    public static final String KEY_FIRST_DAY_OF_WEEK = "first_day_of_week";
    public static final String KEY_PREMIUM = "premium";
    public static final String KEY_COACH_AVAILABLE = "coach_available";
    public static final String KEY_ONBOARDED = "onboarded";
    public static final String KEY_LAST_LAUNCHED_VERSION = "last_launched_version";
    public static final String KEY_SHOW_WELCOME_MESSAGE = "show_welcome_message";
    public static final String KEY_SHOW_SCHEDULE_STARTED_MESSAGE = "show_schedule_started_message";
    public static final String KEY_SHOW_WEIGH_IN_REMINDER_MESSAGE = "show_weigh_in_reminder_message";
    public static final String KEY_RATING_PROMPT_ENABLED = "rating_prompt_enabled";
    public static final String KEY_REQUESTED_NOTIFICATION_PERMISSION = "requested_notification_permission";
    public static final String KEY_VIBRATION_ENABLED = "vibration_enabled";
    public static final String KEY_TIMER_SOUND_ENABLED = "timer_sound_enabled";
    public static final String KEY_REST_TIMER_NOTIFICATION_ENABLED = "rest_timer_notification_enabled";
    public static final String KEY_KEEP_SCREEN_ON = "keep_screen_on";
    /**
     * Counts every recorded use. The free uses left are derived from this count, and nothing here
     * resets it.
     */
    public static final String KEY_PLATE_CALCULATOR_USES = "plate_calculator_uses";
    /** Uses of the plate calculator a free user gets. */
    public static final int FREE_PLATE_CALCULATOR_USES = 3;

    /**
     * Marks that no version has been saved, so real version codes are always compared against it
     * first.
     */
    private static final int NO_VERSION = -1;

    private final Context context;
    private final SharedPreferences preferences;

    public SharedPreferencesStore(Context context) {
        // The application context is kept so that an Activity passed in is not held; a null
        // application context falls back to the given one.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The package name plus "_preferences" in private mode names the same file
        // PreferenceManager.getDefaultSharedPreferences returns.
        this.preferences = this.context.getSharedPreferences(
                this.context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Override
    public MeasurementUnit getWeightUnit() {
        return getUnit(KEY_WEIGHT_UNIT, MeasurementUnit.KILOGRAMS);
    }

    @Override
    public MeasurementUnit getDistanceUnit() {
        return getUnit(KEY_DISTANCE_UNIT, MeasurementUnit.KILOMETERS);
    }

    @Override
    public MeasurementUnit getSizeUnit() {
        return getUnit(KEY_SIZE_UNIT, MeasurementUnit.CENTIMETERS);
    }

    @Override
    public float getWeightIncrement() {
        // This is only the default: 5 when the unit is pounds, otherwise 2.5. A stored value is
        // returned as it is, whatever the current unit.
        float defaultIncrement = getWeightUnit() == MeasurementUnit.POUNDS ? 5f : 2.5f;
        return preferences.getFloat(KEY_WEIGHT_INCREMENT, defaultIncrement);
    }

    @Override
    public float getBarWeight() {
        // Same rule as the increment: 45 for pounds and 20 otherwise, until a value is stored.
        float defaultBarWeight = getWeightUnit() == MeasurementUnit.POUNDS ? 45f : 20f;
        return preferences.getFloat(KEY_BAR_WEIGHT, defaultBarWeight);
    }

    @Override
    public int getDefaultNumberOfSets() {
        return preferences.getInt(KEY_DEFAULT_NUMBER_OF_SETS, 3);
    }

    @Override
    public Weekday getFirstDayOfWeek() {
        // An unknown stored name, such as one no longer in Weekday, is treated like an absent one.
        String name = preferences.getString(KEY_FIRST_DAY_OF_WEEK, null);
        if (name != null) {
            try {
                return Weekday.valueOf(name);
            } catch (IllegalArgumentException e) {
                // fall through to the locale's first day
            }
        }
        // Falls back to the first day of the default locale's calendar, mapped through toWeekday.
        return toWeekday(Calendar.getInstance().getFirstDayOfWeek());
    }

    @Override
    public boolean hasPremiumAccess() {
        return preferences.getBoolean(KEY_PREMIUM, false);
    }

    @Override
    public boolean isPremium() {
        return hasPremiumAccess();
    }

    @Override
    public void setPremiumAccess(boolean premiumAccess) {
        // apply() returns before the write reaches disk, but the new value can be read at once.
        preferences.edit().putBoolean(KEY_PREMIUM, premiumAccess).apply();
    }

    @Override
    public boolean isCoachAvailable() {
        return preferences.getBoolean(KEY_COACH_AVAILABLE, false);
    }

    @Override
    public void setCoachAvailable(boolean coachAvailable) {
        preferences.edit().putBoolean(KEY_COACH_AVAILABLE, coachAvailable).apply();
    }

    @Override
    public boolean isOnboarded() {
        return preferences.getBoolean(KEY_ONBOARDED, false);
    }

    @Override
    public void setOnboarded() {
        // This interface offers no way to set the flag back to false.
        preferences.edit().putBoolean(KEY_ONBOARDED, true).apply();
    }

    @Override
    public boolean isFirstLaunch() {
        // Any stored version, even 0 from a failed lookup, counts as an earlier launch.
        return preferences.getInt(KEY_LAST_LAUNCHED_VERSION, NO_VERSION) == NO_VERSION;
    }

    @Override
    public boolean isLegacyInstall() {
        int lastLaunchedVersion = preferences.getInt(KEY_LAST_LAUNCHED_VERSION, NO_VERSION);
        // Saved 41 with 42 running gives true, saved 42 with 42 running gives false, and nothing
        // saved gives false.
        return lastLaunchedVersion != NO_VERSION && lastLaunchedVersion < getCurrentVersion();
    }

    @Override
    public void saveLastLaunchedVersion() {
        // Saves the running version code, or 0 when the package lookup fails.
        preferences.edit().putInt(KEY_LAST_LAUNCHED_VERSION, getCurrentVersion()).apply();
    }

    @Override
    public boolean isShowWelcomeMessage() {
        // The message flags and the rating prompt default to true, and the notification-permission
        // flag defaults to false.
        return preferences.getBoolean(KEY_SHOW_WELCOME_MESSAGE, true);
    }

    @Override
    public void setShowWelcomeMessage(boolean show) {
        preferences.edit().putBoolean(KEY_SHOW_WELCOME_MESSAGE, show).apply();
    }

    @Override
    public boolean isShowScheduleStartedMessage() {
        return preferences.getBoolean(KEY_SHOW_SCHEDULE_STARTED_MESSAGE, true);
    }

    @Override
    public void setShowScheduleStartedMessage(boolean show) {
        preferences.edit().putBoolean(KEY_SHOW_SCHEDULE_STARTED_MESSAGE, show).apply();
    }

    @Override
    public boolean isShowWeighInReminderMessage() {
        return preferences.getBoolean(KEY_SHOW_WEIGH_IN_REMINDER_MESSAGE, true);
    }

    @Override
    public void setShowWeighInReminderMessage(boolean show) {
        preferences.edit().putBoolean(KEY_SHOW_WEIGH_IN_REMINDER_MESSAGE, show).apply();
    }

    @Override
    public boolean isRatingPromptEnabled() {
        return preferences.getBoolean(KEY_RATING_PROMPT_ENABLED, true);
    }

    @Override
    public void setRatingPromptEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_RATING_PROMPT_ENABLED, enabled).apply();
    }

    @Override
    public boolean hasRequestedNotificationPermission() {
        return preferences.getBoolean(KEY_REQUESTED_NOTIFICATION_PERMISSION, false);
    }

    @Override
    public void setRequestedNotificationPermission(boolean requested) {
        preferences.edit().putBoolean(KEY_REQUESTED_NOTIFICATION_PERMISSION, requested).apply();
    }

    @Override
    public boolean isVibrationEnabled() {
        // Vibration, timer sound, rest notification and keep-screen-on have no setter here, so
        // they change only when something else writes the same key.
        return preferences.getBoolean(KEY_VIBRATION_ENABLED, true);
    }

    @Override
    public boolean isTimerSoundEnabled() {
        return preferences.getBoolean(KEY_TIMER_SOUND_ENABLED, true);
    }

    @Override
    public boolean isRestTimerNotificationEnabled() {
        return preferences.getBoolean(KEY_REST_TIMER_NOTIFICATION_ENABLED, true);
    }

    @Override
    public boolean isKeepScreenOn() {
        return preferences.getBoolean(KEY_KEEP_SCREEN_ON, true);
    }

    @Override
    public boolean isKeepScreenOnEnabled() {
        return isKeepScreenOn();
    }

    @Override
    public void recordPlateCalculatorUse() {
        // Reads the count, adds one and writes it back, so 2 becomes 3. The count keeps growing
        // after the free uses run out.
        int uses = preferences.getInt(KEY_PLATE_CALCULATOR_USES, 0);
        preferences.edit().putInt(KEY_PLATE_CALCULATOR_USES, uses + 1).apply();
    }

    @Override
    public int getPlateCalculatorFreeUsesLeft() {
        // With 3 free uses, 1 use leaves 2, while 5 uses give 3 − 5 = −2, which is clamped to 0.
        return Math.max(0, FREE_PLATE_CALCULATOR_USES - preferences.getInt(KEY_PLATE_CALCULATOR_USES, 0));
    }

    private MeasurementUnit getUnit(String key, MeasurementUnit defaultUnit) {
        String name = preferences.getString(key, null);
        if (name != null) {
            try {
                // An unrecognised name makes valueOf throw, and the catch lets the given default
                // be returned.
                return MeasurementUnit.valueOf(name);
            } catch (IllegalArgumentException e) {
                // fall through to the default
            }
        }
        return defaultUnit;
    }

    private int getCurrentVersion() {
        try {
            // Flag 0 asks for basic package info only; versionCode is the integer compared with
            // the saved one.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is below any real saved version, so a failed lookup makes isLegacyInstall false.
            return 0;
        }
    }

    private static Weekday toWeekday(int calendarDay) {
        // Calendar.MONDAY has no case of its own, so it and any value outside the seven days fall
        // to the default, MONDAY.
        switch (calendarDay) {
            case Calendar.SUNDAY:
                return Weekday.SUNDAY;
            case Calendar.TUESDAY:
                return Weekday.TUESDAY;
            case Calendar.WEDNESDAY:
                return Weekday.WEDNESDAY;
            case Calendar.THURSDAY:
                return Weekday.THURSDAY;
            case Calendar.FRIDAY:
                return Weekday.FRIDAY;
            case Calendar.SATURDAY:
                return Weekday.SATURDAY;
            default:
                return Weekday.MONDAY;
        }
    }
}
