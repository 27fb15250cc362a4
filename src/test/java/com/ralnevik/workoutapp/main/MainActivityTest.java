/*
 * Checks which screen MainActivity puts in its main container for each bottom tab and each way it
 * is started. startedBy runs a static start method against a plain caller and returns the intent
 * that method started. open builds MainActivity from that intent and idles the main looper so
 * fragment transactions finish, and shown reads the fragment now in the container. The coach test
 * seeds an assessment with a generated plan in the shared Realm store, then removes it in a
 * finally block.
 */
package com.ralnevik.workoutapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coach.CoachFragment;
import com.ralnevik.workoutapp.coachonboarding.CoachOnboardingFragment;
import com.ralnevik.workoutapp.data.model.CoachSchedule;
import com.ralnevik.workoutapp.data.model.CoachWeek;
import com.ralnevik.workoutapp.data.model.CoachWorkout;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.history.HistoryFragment;
import com.ralnevik.workoutapp.home.HomeFragment;
import com.ralnevik.workoutapp.schedules.SchedulesFragment;
import com.ralnevik.workoutapp.dashboard.DashboardFragment;
import com.ralnevik.workoutapp.data.model.CoachAssessment;
import com.ralnevik.workoutapp.data.model.UserPreferences;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();
    /** The screen that calls a start method, as the splash or a fragment's activity does. */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    /** The intent that a start method hands to the system. */
    private Intent startedBy(Runnable start) {
        start.run();
        // The intent is consumed here, so each start call's intent is read exactly once.
        return shadowOf(caller).getNextStartedActivity();
    }

    private MainActivity open(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idled so fragment commits posted during setup land before shown is called.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }


    @Test
    public void startOpensOnHomeAndEveryTabShowsItsScreen() {
        MainActivity activity = open(startedBy(() -> MainActivity.start(caller)));
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.tab_home, tabs.getSelectedItemId());
        assertTrue(shown(activity) instanceof HomeFragment);

        // Pairs of tab id and expected fragment class. Coach shows its onboarding here; the coach
        // test shows that an existing assessment switches it to CoachFragment.
        Object[][] tabScreens = {
                {R.id.tab_schedules, SchedulesFragment.class},
                {R.id.tab_coach, CoachOnboardingFragment.class},
                {R.id.tab_history, HistoryFragment.class},
        };
        for (Object[] tabScreen : tabScreens) {
            // Selecting an item programmatically goes through the same listener as a tap; the
            // looper is idled after each so the swap completes before the check.
            tabs.setSelectedItemId((Integer) tabScreen[0]);
            shadowOf(Looper.getMainLooper()).idle();
            // An exact class comparison, so a subclass of the expected fragment would fail.
            assertEquals(tabScreen[1], shown(activity).getClass());
        }

        // Dashboard is checked on its own because it holds a ViewPager; opened from the tab, it
        // starts on page 0, titled "Statistics".
        tabs.setSelectedItemId(R.id.tab_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = shown(activity).getView().findViewById(R.id.dashboardViewPager);
        assertTrue(shown(activity) instanceof DashboardFragment);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Statistics", pager.getAdapter().getPageTitle(0));
    }

    @Test
    public void startMethodsAndTheReminderExtraChooseTheTab() {
        MainActivity history = open(startedBy(() -> MainActivity.startWithHistoryView(caller)));
        assertTrue(shown(history) instanceof HistoryFragment);

        // Built the way a reminder would build it, with only the boolean extra; this must select
        // the dashboard tab and move the pager to page 1 instead of 0.
        Intent reminder = new Intent(application, MainActivity.class).putExtra("START_WITH_BODY_VIEW", true);
        MainActivity body = open(reminder);
        assertEquals(R.id.tab_dashboard, ((BottomNavigationView) body.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        ViewPager pager = shown(body).getView().findViewById(R.id.dashboardViewPager);
        assertEquals(1, pager.getCurrentItem());
    }

    /** An assessment whose plan the generator has made: one week of one workout. */
    private static CoachAssessment assessmentWithPlan(Realm r) {
        // Each object gets a fixed primary key, so running this twice against the same store would
        // fail on duplicate keys.
        CoachAssessment assessment = r.createObject(CoachAssessment.class, "assessment");
        CoachSchedule plan = r.createObject(CoachSchedule.class, "plan");
        CoachWeek week = r.createObject(CoachWeek.class, "week");
        CoachWorkout workout = r.createObject(CoachWorkout.class, "workout");
        // Links workout to week to plan to assessment, so the assessment holds a plan of one week
        // with one workout.
        workout.setWorkout(r.createObject(Workout.class, "coach-workout"));
        week.getCoachWorkouts().add(workout);
        plan.getCoachWeeks().add(week);
        assessment.setCoachSchedule(plan);
        return assessment;
    }

    @Test
    public void coachTabShowsTheCoachOnceAnAssessmentExists() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Objects are created and linked inside one write transaction, as Realm requires.
            realm.executeTransaction(r -> r.where(UserPreferences.class).findFirst()
                    .setCurrentCoachAssessment(assessmentWithPlan(r)));
            MainActivity activity = open(startedBy(() -> MainActivity.startWithCoachView(caller)));
            assertTrue(shown(activity) instanceof CoachFragment);
        } finally {
            // the store outlives the test
            realm.executeTransaction(r -> {
                // finally runs even when the assertion fails, so the store is restored either way.
                r.where(UserPreferences.class).findFirst().getCurrentCoachAssessment().deleteFromRealm();
                r.where(UserPreferences.class).findFirst().setCurrentCoachAssessment(null);
            });
            realm.close();
        }
    }
}
