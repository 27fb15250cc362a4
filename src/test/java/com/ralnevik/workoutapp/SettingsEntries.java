/*
 * Opens the settings screen, taps the preference with the given key and returns the intent that
 * tap started.
 */
package com.ralnevik.workoutapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceFragmentCompat;

import com.ralnevik.workoutapp.settings.SettingsActivity;

import org.robolectric.Robolectric;

/** Opens the settings screen and taps one of its entries, giving the intent it starts. */
public final class SettingsEntries {
    private SettingsEntries() {
    }

    public static Intent open(String key) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // findPreference returns null for an unknown key, so a wrong key fails here with a
        // NullPointerException.
        fragment.findPreference(key).performClick();
        shadowOf(settings).getNextStartedActivityForResult();
        // The result is null when the tap starts no activity. Callers pass it straight to
        // buildActivity.
        return shadowOf(settings).getNextStartedActivity();
    }
}
