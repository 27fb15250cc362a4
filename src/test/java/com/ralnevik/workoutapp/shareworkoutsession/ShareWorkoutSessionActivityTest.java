/*
 * Checks the share flow end to end. A completed session is stored in Realm and the share screen is
 * opened for its id. Tapping the more control must then produce a chooser that wraps a SEND intent
 * whose stream is a FileProvider URI, with a non-empty PNG in the app's files folder. The chooser
 * is awaited by polling, since one idle of the main looper is not enough for it to appear.
 */
package com.ralnevik.workoutapp.shareworkoutsession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

import io.realm.Realm;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The summary's share opens this screen; "more" writes the card as a PNG and offers it to the share chooser. */
@RunWith(RobolectricTestRunner.class)
public class ShareWorkoutSessionActivityTest {

    /** FileProvider keeps each authority's folders in a static cache: a test's fresh app has new ones. */
    @org.junit.Before
    public void forgetTheLastTestsFileFolders() throws Exception {
        // Reflection is needed because the cache is a private static field; getDeclaredField fails
        // the test if the field is absent.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void moreSharesTheSessionAsAPngThroughTheFileProvider() throws InterruptedException {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            WorkoutSession session = r.createObject(WorkoutSession.class, "shared");
            session.setName("Leg Day");
            // Start and end are 3,600,000 ms apart, a one-hour session, and the session is marked
            // complete.
            session.setStartDate(1_700_000_000_000L);
            session.setEndDate(1_700_003_600_000L);
            session.setComplete(true);
        });
        // The test's Realm is closed before the screen opens, so the screen reads the session
        // through its own instance.
        realm.close();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start records an intent for the session id on the caller; that intent builds the share
        // screen below.
        ShareWorkoutSessionActivity.start(caller, "shared");
        Intent opened = shadowOf(caller).getNextStartedActivity();

        ShareWorkoutSessionActivity activity = Robolectric.buildActivity(ShareWorkoutSessionActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.moreLayout).performClick();
        Intent chooser = null;
        // Waits at most 100 rounds of 20 ms, about two seconds, running posted main-thread work
        // each round and stopping at the first recorded start; if none comes, assertNotNull fails.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(activity).getNextStartedActivity();
        }

        assertNotNull(chooser);
        // The chooser carries the SEND intent as EXTRA_INTENT, and that intent's EXTRA_STREAM
        // holds the image URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ralnevik.workoutapp.fileprovider", image.getAuthority());
        File png = new File(activity.getFilesDir(), "workout_session.png");
        // A PNG of zero length would mean the card never reached the file.
        assertTrue(png.length() > 0);
    }
}
