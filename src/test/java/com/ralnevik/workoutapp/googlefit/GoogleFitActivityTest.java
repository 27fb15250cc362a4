/*
 * Opens the Google Fit settings entry, taps connect and answers the permission request that starts
 * for a result. It checks that the manager reports the permissions only after an OK result comes
 * back, and that the screen then finishes.
 */
package com.ralnevik.workoutapp.googlefit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.SettingsEntries;

import googlefit.GoogleFitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleFitActivityTest {

    @Test
    public void connectingAsksPlayServicesForTheFitPermissionsAndKeepsTheGrant() {
        GoogleFitManager googleFit = ProvidersModule.createRepository(RuntimeEnvironment.getApplication());
        GoogleFitActivity activity = Robolectric.buildActivity(GoogleFitActivity.class,
                SettingsEntries.open("google_fit")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.fragment_google_fit_connect_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The manager must still report no permissions while the request is pending.
        Intent permissionRequest = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertFalse(googleFit.hasPermissions());

        // A RESULT_OK with an empty intent is enough for the grant to be kept.
        shadowOf(activity).receiveResult(permissionRequest, Activity.RESULT_OK, new Intent());
        assertTrue(googleFit.hasPermissions());
        assertTrue(activity.isFinishing());
    }
}
