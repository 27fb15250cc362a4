/*
 * Walks the onboarding from the welcome screen through each demo step and the weekly goal to
 * MainActivity. start builds a step from an intent and advances the main looper by one frame
 * delay. next clicks a step's button, checks that it started the expected activity and is
 * finishing, tears the old step down, and starts the next one from the intent it sent. Along the
 * way the test checks each demo's content, checks that the log-workouts demo's session exists only
 * while that step lives, and checks that saving the goal marks the user onboarded.
 */
package com.ralnevik.workoutapp.onboarding;

import static com.ralnevik.workoutapp.ScreenTestHelpers.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.preferences.SharedPreferencesStore;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;
import com.ralnevik.workoutapp.main.MainActivity;
import com.ralnevik.workoutapp.onboarding.buildschedules.BuildSchedulesActivity;
import com.ralnevik.workoutapp.onboarding.discoverschedules.DiscoverSchedulesActivity;
import com.ralnevik.workoutapp.onboarding.logworkouts.LogWorkoutsActivity;
import com.ralnevik.workoutapp.onboarding.viewstatistics.ViewStatisticsActivity;
import com.ralnevik.workoutapp.onboarding.welcome.WelcomeActivity;
import com.ralnevik.workoutapp.weeklygoal.WeeklyGoalActivity;

import io.realm.Realm;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/** Each step's button opens the next one, from the welcome screen through the weekly goal to the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingWalkthroughTest {

    @Test
    public void continueWalksFromWelcomeThroughTheDemosAndTheWeeklyGoalToMain() {
        // The demo lists scroll on without end; frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        ActivityController<? extends Activity> step = start(WelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));

        step = next(step, R.id.get_started_button, DiscoverSchedulesActivity.class);
        // The discover demo's adapter must hold four schedules.
        assertEquals(4, list(step, R.id.discoverSchedulesRecyclerView).getAdapter().getItemCount());

        step = next(step, R.id.continueButton, BuildSchedulesActivity.class);
        // texts gathers the list's shown text, which must include the demo schedule "Workout A".
        assertTrue(texts(list(step, R.id.schedulesRecyclerView)).contains("Workout A"));

        step = next(step, R.id.continueButton, LogWorkoutsActivity.class);
        // Opened once the log step has started, so it sees the session that step wrote; closed in
        // finally even if an assertion fails.
        Realm realm = Realm.getDefaultInstance();
        try {
            List<WorkoutSession> sessions = realm.where(WorkoutSession.class).findAll();
            assertEquals(1, sessions.size());
            // The first exercise's sets; index 2 is the third set, which must hold 40 kg for 10
            // reps.
            List<WorkoutSessionSet> sets = sessions.get(0).getWorkoutSessionExercises().first().getWorkoutSessionSets();
            assertEquals(Float.valueOf(40f), sets.get(2).getWeight());
            assertEquals(Integer.valueOf(10), sets.get(2).getReps());

            step = next(step, R.id.continueButton, ViewStatisticsActivity.class);
            // the demo session is deleted when the log-workouts step is torn down
            assertTrue(realm.where(WorkoutSession.class).findAll().isEmpty());
        } finally {
            realm.close();
        }
        // A child count above zero means at least one row was laid out in the single frame start
        // allowed.
        assertTrue(list(step, R.id.view_statistics_recycler_view).getChildCount() > 0);

        step = next(step, R.id.continue_button, WeeklyGoalActivity.class);
        // Saving the goal must start MainActivity and mark onboarding done in shared preferences.
        step.get().findViewById(R.id.saveGoalButton).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(step.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new SharedPreferencesStore(RuntimeEnvironment.getApplication()).isOnboarded());
    }

    private static ActivityController<? extends Activity> start(Class<? extends Activity> activity, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, intent).setup();
        // With frames paused, only moving the clock lets a frame run; advancing it by one frame
        // delay gives each step one frame to lay out its endlessly scrolling lists.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        return controller;
    }

    /** Clicks the step's button, checks the step finished and opened the next one, and starts that. */
    private static ActivityController<? extends Activity> next(ActivityController<? extends Activity> step,
            int buttonId, Class<? extends Activity> expected) {
        step.get().findViewById(buttonId).performClick();
        // The intent is read from the finishing step's own shadow, so the next step is built with
        // exactly what this one sent.
        Intent intent = shadowOf(step.get()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The step must have called finish, so going back never returns to it.
        assertTrue(step.get().isFinishing());
        // Runs pause, stop and destroy in lifecycle order, as the system would after finish;
        // destroying the log-workouts step is what removes its demo session.
        step.pause().stop().destroy();
        return start(expected, intent);
    }

    private static RecyclerView list(ActivityController<? extends Activity> step, int id) {
        // Returns null if the step's layout has no view with that id.
        return step.get().findViewById(id);
    }

}
