package com.ralnevik.workoutapp.workoutsessioncompletion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J50: after the summary (and its changes) the completion screen's Continue lands on the History tab. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSessionCompletionActivityTest {

    @Test
    public void continueOpensTheMainScreenOnHistory() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WorkoutSessionCompletionActivity.start(caller);
        Intent opened = shadowOf(caller).getNextStartedActivity();

        WorkoutSessionCompletionActivity activity = Robolectric.buildActivity(WorkoutSessionCompletionActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.continue_button).performClick();

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity shown = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.tab_history, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                shown.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }
}
