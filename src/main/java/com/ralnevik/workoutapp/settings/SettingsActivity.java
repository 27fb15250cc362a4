/*
 * Hosts a PreferenceFragmentCompat whose values go through SettingsDataStore instead of plain
 * SharedPreferences. The data store maps each key to where the app keeps it. Unit and day settings
 * are read from AppPreferences, and numeric settings are written with putFloat or putInt. The
 * default rest time is read from and written to the first UserPreferences object in Realm.
 * Everything else is stored as is in the default preferences file.
 */
package com.ralnevik.workoutapp.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceDataStore;
import androidx.preference.PreferenceFragmentCompat;

import app.preferences.AppPreferences;
import app.preferences.SharedPreferencesStore;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.UserPreferences;

import io.realm.Realm;

/**
 * The settings screen, opened from Home's menu: units, first day of week, weight steps, sets, the
 * rest timer and screen options, plus the account, Google Fit, backup and about screens. Values
 * are shown and saved in the form the app reads them (AppPreferences, UserPreferences).
 */
public class SettingsActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Added only on first creation. After a recreation the fragment manager has already
        // restored the fragment with its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up just closes this screen and returns to whichever screen opened it.
        finish();
        return true;
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Set before the XML is inflated, so the preferences it creates read and write through
            // this store.
            getPreferenceManager().setPreferenceDataStore(new SettingsDataStore(requireContext()));
            setPreferencesFromResource(R.xml.preferences, rootKey);
        }
    }

    /**
     * Reads each setting through AppPreferences, so a setting never saved shows the default the
     * app uses, and writes numbers with the type the store reads them with. The default rest time
     * lives in UserPreferences.
     */
    static class SettingsDataStore extends PreferenceDataStore {

        /**
         * Kept here rather than in SharedPreferencesStore because its value lives in Realm.
         */
        static final String KEY_DEFAULT_REST_TIME = "default_rest_time";

        private final AppPreferences appPreferences;
        private final SharedPreferences preferences;

        SettingsDataStore(Context context) {
            appPreferences = new SharedPreferencesStore(context);
            // packageName + "_preferences" is the name of the default shared preferences file, the
            // one PreferenceManager uses when no data store is set.
            preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }

        @Override
        public String getString(String key, String defValue) {
            switch (key) {
                case SharedPreferencesStore.KEY_WEIGHT_UNIT:
                    // Enum settings are returned as their constant names, so the preference's
                    // entry values must be those names.
                    return appPreferences.getWeightUnit().name();
                case SharedPreferencesStore.KEY_DISTANCE_UNIT:
                    return appPreferences.getDistanceUnit().name();
                case SharedPreferencesStore.KEY_SIZE_UNIT:
                    return appPreferences.getSizeUnit().name();
                case SharedPreferencesStore.KEY_FIRST_DAY_OF_WEEK:
                    return appPreferences.getFirstDayOfWeek().name();
                case SharedPreferencesStore.KEY_WEIGHT_INCREMENT:
                    // Numbers become strings for the preference UI: a float 2.5 gives "2.5" and 20
                    // gives "20.0".
                    return String.valueOf(appPreferences.getWeightIncrement());
                case SharedPreferencesStore.KEY_BAR_WEIGHT:
                    return String.valueOf(appPreferences.getBarWeight());
                case SharedPreferencesStore.KEY_DEFAULT_NUMBER_OF_SETS:
                    return String.valueOf(appPreferences.getDefaultNumberOfSets());
                case KEY_DEFAULT_REST_TIME:
                    // A Realm instance is opened just for this read and closed by
                    // try-with-resources. UserPreferences is read as a single object through
                    // findFirst.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        return String.valueOf(realm.where(UserPreferences.class).findFirst().getDefaultRestTime());
                    }
                default:
                    // Any other key falls through to the plain file with the caller's default.
                    return preferences.getString(key, defValue);
            }
        }

        /**
         * A number that does not parse leaves the setting as it was.
         */
        @Override
        public void putString(String key, String value) {
            try {
                switch (key) {
                    case SharedPreferencesStore.KEY_WEIGHT_INCREMENT:
                    case SharedPreferencesStore.KEY_BAR_WEIGHT:
                        // Written as a float so a later getFloat for the same key does not meet a
                        // String. Input such as "2,5" or "" throws, and nothing is saved.
                        preferences.edit().putFloat(key, Float.parseFloat(value)).apply();
                        break;
                    case SharedPreferencesStore.KEY_DEFAULT_NUMBER_OF_SETS:
                        // "3" is stored as int 3; "3.5" fails to parse and leaves the old value.
                        preferences.edit().putInt(key, Integer.parseInt(value)).apply();
                        break;
                    case KEY_DEFAULT_REST_TIME:
                        // Parsed before Realm is opened, so a bad value never starts a
                        // transaction.
                        int restTime = Integer.parseInt(value);
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.executeTransaction(r -> r.where(UserPreferences.class).findFirst().setDefaultRestTime(restTime));
                        }
                        break;
                    default:
                        preferences.edit().putString(key, value).apply();
                }
            } catch (NumberFormatException e) {
                // not a number: nothing is saved
            }
        }

        @Override
        public boolean getBoolean(String key, boolean defValue) {
            // Booleans pass straight through to the preferences file.
            return preferences.getBoolean(key, defValue);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            // apply writes to disk in the background; the in-memory value changes at once.
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
