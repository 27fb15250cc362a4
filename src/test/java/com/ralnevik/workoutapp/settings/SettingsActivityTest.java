/*
 * Checks that values changed on the settings screen reach the places the rest of the app reads
 * them. Units, week start, weight increment and vibration go to SharedPreferencesStore, and the
 * default rest time goes to the UserPreferences row in Realm. openSettings starts SettingsActivity
 * from a plain caller activity, builds it from the recorded intent and returns its preference
 * fragment. The screen is then reopened after the switch to pounds to check the bar weight
 * default.
 */
package com.ralnevik.workoutapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import app.preferences.AppPreferences;
import app.preferences.SharedPreferencesStore;

import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.UserPreferences;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();
    /** Home's activity, whose menu opens the settings. */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    private PreferenceFragmentCompat openSettings() {
        // SettingsActivity.start only records a start on the caller; the recorded intent is then
        // used to build the real activity.
        SettingsActivity.start(caller);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Idling lets the fragment transaction finish, so the preference fragment is in place at
        // android.R.id.content.
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void changedSettingsAreReadBackByTheApp() {
        PreferenceFragmentCompat settings = openSettings();
        AppPreferences appPreferences = new SharedPreferencesStore(application);

        ListPreference weightUnit = settings.findPreference("weight_unit");
        // Kilograms is the untouched default; the switch to pounds is what the bar weight check
        // below relies on.
        assertEquals("KILOGRAMS", weightUnit.getValue());
        weightUnit.setValue("POUNDS");
        ((ListPreference) settings.findPreference("first_day_of_week")).setValue("SUNDAY");
        ((EditTextPreference) settings.findPreference("weight_increment")).setText("1.25");
        ((EditTextPreference) settings.findPreference("default_rest_time")).setText("90");
        ((SwitchPreferenceCompat) settings.findPreference("vibration_enabled")).setChecked(false);

        // Each setter above writes through the fragment's preferences, and a freshly made
        // SharedPreferencesStore reads them straight back.
        assertEquals(MeasurementUnit.POUNDS, appPreferences.getWeightUnit());
        assertEquals(Weekday.SUNDAY, appPreferences.getFirstDayOfWeek());
        assertEquals(1.25f, appPreferences.getWeightIncrement(), 0f);
        assertFalse(appPreferences.isVibrationEnabled());
        try (Realm realm = Realm.getDefaultInstance()) {
            // The rest time of 90 is read from the UserPreferences row, not from preferences, so
            // changing the setting has to reach Realm.
            assertEquals(Integer.valueOf(90), realm.where(UserPreferences.class).findFirst().getDefaultRestTime());
        }

        // the bar weight shown is the pound default the app now uses; a value that is no number
        // leaves it as it was
        EditTextPreference barWeight = openSettings().findPreference("bar_weight");
        assertEquals("45.0", barWeight.getText());
        barWeight.setText("heavy");
        assertEquals(45f, appPreferences.getBarWeight(), 0f);
    }
}
