/*
 * Runs the launcher intent through SplashActivity twice, against the same Realm and preferences.
 * On a fresh install the first run must store the bundled data and forward to WelcomeActivity.
 * After setOnboarded the second run must forward to MainActivity. startedBy builds a new splash
 * each time, idles the looper and checks that the splash finished itself.
 */
package com.ralnevik.workoutapp.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.preferences.SharedPreferencesStore;

import com.ralnevik.workoutapp.data.model.Bar;
import com.ralnevik.workoutapp.data.model.Equipment;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MuscleGroup;
import com.ralnevik.workoutapp.data.model.Plate;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.main.MainActivity;
import com.ralnevik.workoutapp.onboarding.welcome.WelcomeActivity;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher seeds the store, then opens the walkthrough or, once onboarded, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstStartStoresTheBundledDataAndOpensWelcomeAnOnboardedStartOpensMain() {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null if no launcher activity is declared, which would
        // break both runs.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        assertEquals(WelcomeActivity.class.getName(), startedBy(launch).getComponent().getClassName());
        Realm realm = Realm.getDefaultInstance();
        try {
            // Exactly one UserPreferences row is expected, so a second row written by the seeding
            // would fail here.
            assertEquals(1, realm.where(UserPreferences.class).findAll().size());
            // The bundled schedule is looked up by its fixed id.
            assertNotNull(realm.where(Schedule.class).equalTo("id", "549f0083-e107-4dfb-9d8b-3ac68f43896a").findFirst());
            assertFalse(realm.where(Exercise.class).findAll().isEmpty());
            assertFalse(realm.where(Bar.class).findAll().isEmpty());
            assertFalse(realm.where(Plate.class).findAll().isEmpty());
            assertFalse(realm.where(Measurement.class).findAll().isEmpty());
            assertFalse(realm.where(Equipment.class).findAll().isEmpty());
            assertFalse(realm.where(MuscleGroup.class).findAll().isEmpty());
        } finally {
            // finally closes the Realm even when an assertion fails, so the instance is not left
            // open.
            realm.close();
        }

        // The onboarded flag is the only change between the two runs, so it alone decides the
        // second destination.
        new SharedPreferencesStore(context).setOnboarded();
        assertEquals(MainActivity.class.getName(), startedBy(launch).getComponent().getClassName());
    }

    private static Intent startedBy(Intent launch) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The splash must finish itself after forwarding; one left open fails here.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }
}
