package com.ralnevik.workoutapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnevik.workoutapp.R;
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
        return shadowOf(caller).getNextStartedActivity();
    }

    private MainActivity open(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private String shownText(MainActivity activity) {
        return ((TextView) shown(activity).getView()).getText().toString();
    }

    @Test
    public void startOpensOnHomeAndEveryTabShowsItsScreen() {
        MainActivity activity = open(startedBy(() -> MainActivity.start(caller)));
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        assertEquals(R.id.tab_home, tabs.getSelectedItemId());
        assertTrue(shownText(activity).startsWith("HomeFragment"));

        String[][] tabScreens = {
                {String.valueOf(R.id.tab_schedules), "SchedulesFragment"},
                {String.valueOf(R.id.tab_coach), "CoachOnboardingFragment"},
                {String.valueOf(R.id.tab_history), "HistoryFragment"},
        };
        for (String[] tabScreen : tabScreens) {
            tabs.setSelectedItemId(Integer.parseInt(tabScreen[0]));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shownText(activity), shownText(activity).startsWith(tabScreen[1]));
        }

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
        assertTrue(shownText(history).startsWith("HistoryFragment"));

        Intent reminder = new Intent(application, MainActivity.class).putExtra("START_WITH_BODY_VIEW", true);
        MainActivity body = open(reminder);
        assertEquals(R.id.tab_dashboard, ((BottomNavigationView) body.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        ViewPager pager = shown(body).getView().findViewById(R.id.dashboardViewPager);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void coachTabShowsTheCoachOnceAnAssessmentExists() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> r.where(UserPreferences.class).findFirst()
                    .setCurrentCoachAssessment(r.createObject(CoachAssessment.class, "assessment")));
            MainActivity activity = open(startedBy(() -> MainActivity.startWithCoachView(caller)));
            assertTrue(shownText(activity).startsWith("CoachFragment"));
        } finally {
            // the store outlives the test
            realm.executeTransaction(r -> {
                r.where(UserPreferences.class).findFirst().getCurrentCoachAssessment().deleteFromRealm();
                r.where(UserPreferences.class).findFirst().setCurrentCoachAssessment(null);
            });
            realm.close();
        }
    }
}
