/*
 * Drives the Home tab of MainActivity under Robolectric and checks what its feed shows and what
 * its cards do. Each test seeds the shared Realm store or the app's default shared preferences. It
 * then opens MainActivity through one of its static start methods via open, and reads the feed by
 * flattening each row's visible text with texts and collect, using row to find one card. The tests
 * click card buttons, then check the preference flag cleared, the intent started or the tab
 * selected. resetStore undoes the Realm changes after each test, because the store persists from
 * one test to the next.
 */
package com.ralnevik.workoutapp.home;

import static com.ralnevik.workoutapp.ScreenTestHelpers.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.preferences.SharedPreferencesStore;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.main.MainActivity;
import com.ralnevik.workoutapp.schedules.SchedulesFragment;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Home tab of MainActivity: the week, the current schedule, the cards and their links. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Plain, fully set-up activity handed to the MainActivity start methods, so the intent they
     * start can be read back from its shadow.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Built on the same Robolectric application as the app, so it reads the same flags the cards
     * clear.
     */
    private final SharedPreferencesStore preferences = new SharedPreferencesStore(RuntimeEnvironment.getApplication());
    /**
     * JUnit creates a new instance for every test method, so each test gets its own Realm
     * instance, opened here and closed in resetStore.
     */
    private final Realm realm = Realm.getDefaultInstance();

    @After
    public void resetStore() {
        // the store outlives the test
        realm.executeTransaction(r -> {
            // Relies on a UserPreferences object already existing in the store; nothing in this
            // class creates one, and the setters below would throw on null.
            UserPreferences user = r.where(UserPreferences.class).findFirst();
            user.setCurrentSchedule(null);
            user.setWeeklyGoal(null);
            // Only the session this class creates, with the fixed id "home-today", is removed;
            // other sessions in the store stay.
            r.where(WorkoutSession.class).equalTo("id", "home-today").findAll().deleteAllFromRealm();
        });
        // Closed only after the transaction, which needs the instance open.
        realm.close();
    }

    /**
     * Runs start, which must call startActivity on caller, then builds MainActivity from the
     * recorded intent so the screen receives exactly the extras the start method puts on it.
     */
    private MainActivity open(Runnable start) {
        start.run();
        // getNextStartedActivity also removes the intent from the shadow, so each start method's
        // intent is read once.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets work posted during setup run before the test reads any views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The feed's rows, laid out on a phone-sized area. */
    private static RecyclerView feed(Activity activity) {
        // Idled first so pending adapter updates reach the RecyclerView before it is measured and
        // laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // RecyclerView creates child views only for rows inside its laid-out bounds, and row and
        // texts look only at those children.
        return laidOut(activity.findViewById(R.id.home_recycler_view), 20000);
    }

    /**
     * Returns every visible TextView's text in depth-first order, each followed by '|'; a row
     * showing "A" above "B" gives "A|B|".
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is INVISIBLE or GONE cuts off its whole subtree, so text under a hidden
        // parent is never reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Button extends TextView, so button labels are collected too.
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The feed row with a text view showing exactly the text. */
    private static View row(RecyclerView feed, String text) {
        for (int i = 0; i < feed.getChildCount(); i++) {
            // The leading '|' and the bars around text match one TextView's whole text only: "|1/3
            // this week|" does not contain "|3 this week|". The first matching row wins.
            if (("|" + texts(feed.getChildAt(i))).contains("|" + text + "|")) {
                return feed.getChildAt(i);
            }
        }
        // The message lists all visible feed text, so a failure shows what was there instead.
        throw new AssertionError("no row shows " + text + " in " + texts(feed));
    }

    @Test
    public void startedScheduleAndTheWeekShowOnHomeAndTheStartedCardIsDismissed() {
        // Any seeded schedule with at least one workout, so the workout-name loop below checks
        // something; get() throws if none exists.
        Schedule schedule = realm.where(Schedule.class).findAll().stream()
                .filter(candidate -> candidate.getWorkouts().size() > 0).findFirst().get();
        realm.executeTransaction(r -> {
            UserPreferences user = r.where(UserPreferences.class).findFirst();
            user.setCurrentSchedule(schedule);
            // A goal of 3 plus the one completed session dated now is what the "1/3 this week"
            // check below expects.
            user.setWeeklyGoal(3);
            WorkoutSession today = r.createObject(WorkoutSession.class, "home-today");
            today.setStartDate(System.currentTimeMillis());
            today.setComplete(true);
        });

        MainActivity activity = open(() -> MainActivity.startWithSchedule(caller, schedule.getId()));
        RecyclerView feed = feed(activity);
        String shown = texts(feed);
        // The whole shown text is the failure message, so a failing check prints what the feed
        // displayed.
        assertTrue(shown, shown.contains("1/3 this week"));
        assertTrue(shown, shown.contains(schedule.getName()));
        for (Workout workout : schedule.getWorkouts()) {
            assertTrue(shown, shown.contains(workout.getName()));
        }

        String started = activity.getString(R.string.home_schedule_started_title);
        // The got-it button must clear the flag in preferences, and a fresh read of the feed must
        // no longer show the card.
        row(feed, started).findViewById(R.id.view_model_discovery_card_got_it_button).performClick();
        assertFalse(preferences.isShowScheduleStartedMessage());
        // feed is called again, which idles the looper and lays out the RecyclerView after the
        // dismissal.
        assertFalse(texts(feed(activity)).contains(started));
    }

    @Test
    public void welcomeAndWhatsNewCardsOpenTheirLinksAndAreDismissed() {
        // a version launched before this one: the app was updated
        RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0)
                .edit().putInt(SharedPreferencesStore.KEY_LAST_LAUNCHED_VERSION, 0).commit();
        MainActivity activity = open(() -> MainActivity.start(caller));

        String welcome = activity.getString(R.string.home_welcome_title);
        row(feed(activity), welcome).findViewById(R.id.view_model_discovery_card_got_it_button).performClick();
        assertFalse(preferences.isShowWelcomeMessage());
        assertFalse(texts(feed(activity)).contains(welcome));

        // The what's-new card is found by its first feature string, which the card shows.
        String feature = activity.getResources().getStringArray(R.array.whats_new_features)[0];
        View whatsNew = row(feed(activity), feature);
        // Each click's intent is read straight after it, so an unread intent can't be mistaken for
        // the next button's.
        whatsNew.findViewById(R.id.rateAppButton).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        whatsNew.findViewById(R.id.instagramButton).performClick();
        assertEquals(activity.getString(R.string.link_instagram), shadowOf(activity).getNextStartedActivity().getDataString());
        whatsNew.findViewById(R.id.twitterButton).performClick();
        assertEquals(activity.getString(R.string.link_twitter), shadowOf(activity).getNextStartedActivity().getDataString());
        whatsNew.findViewById(R.id.facebookButton).performClick();
        assertEquals(activity.getString(R.string.link_facebook), shadowOf(activity).getNextStartedActivity().getDataString());

        // Dismissing what's-new must clear the legacy-install flag and remove the card.
        whatsNew.findViewById(R.id.dismissButton).performClick();
        assertFalse(preferences.isLegacyInstall());
        assertFalse(texts(feed(activity)).contains(feature));
    }

    @Test
    public void findScheduleCardSwitchesToTheSchedulesTab() {
        MainActivity activity = open(() -> MainActivity.start(caller));
        // The click goes to the row itself, not to a button inside it.
        row(feed(activity), activity.getString(R.string.home_find_schedule_title)).performClick();
        // Idled so the fragment transaction commits before the container is queried.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.tab_schedules,
                ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SchedulesFragment);
    }

    @Test
    public void findScheduleCardStillSwitchesTabsAfterTheScreenIsRecreated() {
        MainActivity.start(caller);
        // recreate() destroys and rebuilds the activity, so this passes only if the card in the
        // rebuilt screen still reaches the rebuilt activity's tabs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().recreate().get();
        row(feed(activity), activity.getString(R.string.home_find_schedule_title)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.tab_schedules,
                ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }
}
