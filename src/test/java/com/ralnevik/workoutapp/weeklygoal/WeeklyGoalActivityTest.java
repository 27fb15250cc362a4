/*
 * Checks the two ways into WeeklyGoalActivity, from onboarding and from Home. Each static starter
 * launches from a plain caller activity; the recorded intent is replayed, and a goal is saved.
 * pickAndSave checks a radio button and presses save, and storedGoal reads the goal back from
 * UserPreferences through a short-lived Realm. The routes differ after saving: onboarding marks
 * the user onboarded and opens MainActivity, while the Home route only finishes.
 */
package com.ralnevik.workoutapp.weeklygoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.RadioGroup;

import app.preferences.SharedPreferencesStore;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.main.MainActivity;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeeklyGoalActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();
    /** The screen that opens the goal: Home's activity or the last onboarding step. */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    private WeeklyGoalActivity pickAndSave(Intent intent, int days) {
        WeeklyGoalActivity activity = Robolectric.buildActivity(WeeklyGoalActivity.class, intent).setup().get();
        ((RadioGroup) activity.findViewById(R.id.goalRadioGroup)).check(days);
        activity.findViewById(R.id.saveGoalButton).performClick();
        return activity;
    }

    private Integer storedGoal() {
        // try-with-resources closes this extra Realm instance on every call; findFirst assumes a
        // UserPreferences row already exists.
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(UserPreferences.class).findFirst().getWeeklyGoal();
        }
    }

    @Test
    public void onboardingGoalIsStoredMarksTheUserOnboardedAndOpensMain() {
        WeeklyGoalActivity.startOnboarding(caller);
        WeeklyGoalActivity activity = pickAndSave(shadowOf(caller).getNextStartedActivity(), 5);

        assertEquals(Integer.valueOf(5), storedGoal());
        assertTrue(new SharedPreferencesStore(application).isOnboarded());
        // Only the onboarding route moves on to MainActivity, and it finishes itself as well.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goalChangedFromHomeShowsTheStoredGoalAndReturns() {
        WeeklyGoalActivity.startHome(caller);
        Intent fromHome = shadowOf(caller).getNextStartedActivity();
        pickAndSave(fromHome, 4);

        // Reopening with the same Home intent shows the previously saved goal, 4, already checked.
        WeeklyGoalActivity again = Robolectric.buildActivity(WeeklyGoalActivity.class, fromHome).setup().get();
        RadioGroup goals = again.findViewById(R.id.goalRadioGroup);
        assertEquals(4, goals.getCheckedRadioButtonId());
        goals.check(2);
        again.findViewById(R.id.saveGoalButton).performClick();
        assertEquals(Integer.valueOf(2), storedGoal());
        // Saving from Home leaves the onboarded flag unset and starts nothing; it only finishes.
        assertFalse(new SharedPreferencesStore(application).isOnboarded());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }
}
