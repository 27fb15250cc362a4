/*
 * Tests the completion screen after one finished session against a weekly goal of three. It checks
 * the progress bar and its text, then follows Continue to the main screen and checks which tab
 * that screen opens on.
 */
package com.ralnevik.workoutapp.workoutsessioncompletion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.main.MainActivity;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After the summary (and its changes) the completion screen shows the week's progress; Continue lands on the History tab. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSessionCompletionActivityTest {

    @Test
    public void showsTheWeeksProgressAndContinueOpensTheMainScreenOnHistory() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // All sessions are cleared first, so the one created below is the only finished
            // session counted.
            r.where(WorkoutSession.class).findAll().deleteAllFromRealm();
            r.where(UserPreferences.class).findFirst().setWeeklyGoal(3);
            WorkoutSession finished = r.createObject(WorkoutSession.class, "finished");
            // Started a second ago, so it falls in the current week.
            finished.setStartDate(System.currentTimeMillis() - 1000);
            finished.setComplete(true);
        });
        realm.close();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent is captured from a caller activity, so the screen is built from what start()
        // really sends.
        WorkoutSessionCompletionActivity.start(caller);
        Intent opened = shadowOf(caller).getNextStartedActivity();

        WorkoutSessionCompletionActivity activity = Robolectric.buildActivity(WorkoutSessionCompletionActivity.class, opened).setup().get();
        // Called by hand, so anything the screen holds back until its enter animation ends runs in
        // the test.
        activity.onEnterAnimationComplete();
        shadowOf(Looper.getMainLooper()).idle();
        ProgressBar progress = activity.findViewById(R.id.weekly_goal_progress_bar);
        // One finished session against a goal of 3 gives progress 1 of a max of 3.
        assertEquals(1, progress.getProgress());
        assertEquals(3, progress.getMax());
        assertEquals(activity.getString(2131886671, 1, 3),
                ((TextView) activity.findViewById(R.id.weekly_goal_text_view)).getText().toString());
        activity.findViewById(R.id.continue_button).performClick();

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is built from the intent that Continue sent, and it must select the
        // History tab.
        MainActivity shown = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.tab_history, ((com.google.android.material.bottomnavigation.BottomNavigationView)
                shown.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }
}
