/*
 * Hosts one top-level fragment at a time in main_container, switched by the bottom navigation.
 * Every tab change passes through the selection listener to showTab. showTab disposes any
 * subscription to Home's find-schedule clicks and replaces the fragment with the one built by
 * createTab; createTab subscribes again whenever it builds Home. The static start methods put the
 * start tab, a schedule id or the body flag into the intent, and onCreate and createTab read them
 * back through getIntent.
 */
package com.ralnevik.workoutapp.main;

import com.ralnevik.workoutapp.coach.CoachFragment;
import com.ralnevik.workoutapp.coachonboarding.CoachOnboardingFragment;
import com.ralnevik.workoutapp.history.HistoryFragment;
import com.ralnevik.workoutapp.home.HomeFragment;
import com.ralnevik.workoutapp.scheduledetail.ScheduleDetailActivity;
import com.ralnevik.workoutapp.schedules.SchedulesFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.dashboard.DashboardFragment;
import com.ralnevik.workoutapp.data.model.UserPreferences;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;

/**
 * The main screen: the five top-level screens (Home, Schedules, Coach, History, Dashboard) in
 * bottom tabs. The start methods choose the tab it opens on; the reminder notification's
 * START_WITH_BODY_VIEW extra opens the Dashboard on its Body page.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Public so other screens can set it; when both extras are present it outranks START_TAB.
     */
    public static final String START_WITH_BODY_VIEW = "START_WITH_BODY_VIEW";
    private static final String SCHEDULE = "SCHEDULE";
    private static final String START_TAB = "START_TAB";

    private BottomNavigationView bottomNavigation;
    /**
     * The live subscription to Home's find-schedule clicks, or null; at most one is held at a
     * time.
     */
    private Disposable findScheduleClicks;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Returns to the main screen, closing the screens above it; callers may pass the application
     * context.
     */
    public static void startClearTop(Context context) {
        context.startActivity(clearTopIntent(context));
    }

    /**
     * Opens Home on the schedule the user has just started, which shows its "schedule started" card.
     */
    public static void startWithSchedule(Context context, String scheduleId) {
        context.startActivity(clearTopIntent(context).putExtra(SCHEDULE, scheduleId));
    }

    public static void startWithHistoryView(Context context) {
        // The tab travels as its menu item id, which onCreate hands straight to setSelectedItemId.
        context.startActivity(clearTopIntent(context).putExtra(START_TAB, R.id.tab_history));
    }

    public static void startWithCoachView(Context context) {
        context.startActivity(clearTopIntent(context).putExtra(START_TAB, R.id.tab_coach));
    }

    private static Intent clearTopIntent(Context context) {
        // NEW_TASK lets a non-activity context start the screen; CLEAR_TOP finishes any screens
        // above an existing MainActivity in the task.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomNavigation = findViewById(R.id.bottom_navigation);
        // The listener is set before the start tab is selected, so that first selection already
        // builds the first fragment through showTab.
        bottomNavigation.setOnItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });

        // After recreation the fragment manager restores the shown tab itself.
        if (savedInstanceState == null) {
            // Example: startWithHistoryView sets START_TAB to tab_history with no body flag, so
            // History opens; with neither extra, Home opens.
            int startTab = getIntent().getBooleanExtra(START_WITH_BODY_VIEW, false)
                    ? R.id.tab_dashboard
                    : getIntent().getIntExtra(START_TAB, R.id.tab_home);
            bottomNavigation.setSelectedItemId(startTab);
            // A shared schedule link (ScheduleDetailFragment's share) opens the schedule it points at.
            Uri link = getIntent().getData();
            // The detail screen opens on top, with the tabs left underneath it.
            if (link != null && link.getQueryParameter("schedule_url") != null) {
                startActivity(new Intent(this, ScheduleDetailActivity.class)
                        .putExtra("SCHEDULE_URL", link.getQueryParameter("schedule_url")));
            }
        } else {
            // The click subscription does not survive recreation, so a restored Home must be
            // followed again.
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_container);
            if (shown instanceof HomeFragment) {
                followFindScheduleClicks(((HomeFragment) shown).getFindScheduleClicks());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed first, so no late click can select a tab on a destroyed activity.
        stopFollowingFindScheduleClicks();
        super.onDestroy();
    }

    private void showTab(int tabId) {
        // The outgoing Home, if there is one, stops driving the navigation before it is replaced.
        stopFollowingFindScheduleClicks();
        // replace leaves exactly one tab fragment in the container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_container, createTab(tabId))
                .commit();
    }

    private Fragment createTab(int tabId) {
        if (tabId == R.id.tab_schedules) {
            return SchedulesFragment.newInstance();
        } else if (tabId == R.id.tab_coach) {
            // Decided anew each time the Coach tab is chosen, so the tab switches to the coach
            // once an assessment exists.
            return hasCoachAssessment() ? CoachFragment.newInstance() : CoachOnboardingFragment.newInstance();
        } else if (tabId == R.id.tab_history) {
            return HistoryFragment.newInstance();
        } else if (tabId == R.id.tab_dashboard) {
            // The intent keeps the body flag, so every later visit to this tab passes true as
            // well.
            return DashboardFragment.createWithBodyView(getIntent().getBooleanExtra(START_WITH_BODY_VIEW, false));
        }
        // Any id not matched above falls back to Home; a missing SCHEDULE extra passes null.
        HomeFragment home = HomeFragment.newInstance(getIntent().getStringExtra(SCHEDULE));
        followFindScheduleClicks(home.getFindScheduleClicks());
        return home;
    }

    /**
     * Home's "find a schedule" clicks switch to the Schedules tab.
     */
    void followFindScheduleClicks(Observable<Boolean> clicks) {
        // The emitted value is ignored. Selecting Schedules runs showTab, which disposes this very
        // subscription.
        findScheduleClicks = clicks.subscribe(click -> bottomNavigation.setSelectedItemId(R.id.tab_schedules));
    }

    private void stopFollowingFindScheduleClicks() {
        if (findScheduleClicks != null) {
            findScheduleClicks.dispose();
            findScheduleClicks = null;
        }
    }

    /**
     * The Coach tab shows the onboarding until the user has an assessment, and the coach after.
     */
    private boolean hasCoachAssessment() {
        // Uses its own short-lived instance, closed in finally even if the query throws. Only a
        // boolean leaves the block, so no Realm object outlives the close.
        Realm realm = Realm.getDefaultInstance();
        try {
            UserPreferences userPreferences = realm.where(UserPreferences.class).findFirst();
            return userPreferences != null && userPreferences.getCurrentCoachAssessment() != null;
        } finally {
            realm.close();
        }
    }
}
