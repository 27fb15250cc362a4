/*
 * Opens WorkoutSessionRestActivity with a rest length in seconds and reads the countdown it draws.
 * It uses real sleeps, because the presenter ticks on the wall clock rather than on the
 * Robolectric looper clock. One test checks that after a second and a recreation the count carries
 * on from the first start, with a single fragment; the other checks that a one-second rest
 * finishes the activity.
 */
package com.ralnevik.workoutapp.workoutsessionrest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralnevik.workoutapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rest screen counts the time between sets down, keeps its start across recreation and closes at the end. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSessionRestActivityTest {

    private static ActivityController<WorkoutSessionRestActivity> open(int restSeconds) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkoutSessionRestActivity.class)
                .putExtra("TIME_BETWEEN_SETS", restSeconds);
        return Robolectric.buildActivity(WorkoutSessionRestActivity.class, intent).setup();
    }

    /** The seconds the screen shows as left; the presenter ticks on the wall clock. */
    private static int secondsLeft(WorkoutSessionRestActivity activity) throws InterruptedException {
        // Sleeps 200 ms so a tick is due and runs it, then parses the last five characters as
        // mm:ss: a text ending 00:58 gives 0*60+58 = 58.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        String text = ((TextView) activity.findViewById(R.id.rest_timer_text)).getText().toString();
        String[] clock = text.substring(text.length() - 5).split(":");
        return Integer.parseInt(clock[0]) * 60 + Integer.parseInt(clock[1]);
    }

    @Test
    public void countsTheRestDownFromItsFirstStartAcrossRecreation() throws InterruptedException {
        ActivityController<WorkoutSessionRestActivity> controller = open(60);
        int first = secondsLeft(controller.get());
        // The range leaves room for start-up time: anything from 51 to 60 passes.
        assertTrue(String.valueOf(first), first <= 60 && first > 50);

        Thread.sleep(1_000);
        controller.recreate();
        int later = secondsLeft(controller.get());
        // Dropping below the first reading shows that recreation kept the original start instead
        // of restarting at 60.
        assertTrue(first + " then " + later, later < first && later > 50);
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void closesWhenTheRestIsOver() throws InterruptedException {
        ActivityController<WorkoutSessionRestActivity> controller = open(1);
        Thread.sleep(2_500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }
}
