/*
 * Exercises the free-user limit on custom schedules through the schedules list presenter and the
 * schedule detail presenter, each driven against a recording view instead of a real screen. Both
 * tests share the default Realm, which is cleared of custom schedules first. Midway through, each
 * flips the user to paid by writing the premium flag that SharedPreferencesStore reads, so one
 * presenter instance shows both the refused path and the allowed path.
 */
package com.ralnevik.workoutapp.schedules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import analytics.AnalyticsTrackerImpl;
import app.preferences.SharedPreferencesStore;

import com.ralnevik.workoutapp.ScheduleTestData;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.scheduledetail.ScheduleDetailPresenter;
import com.ralnevik.workoutapp.scheduledetail.ScheduleDetailPresenterImpl;
import com.ralnevik.workoutapp.scheduledetail.ScheduleDetailView;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The free limit of one custom schedule and the premium gates of the schedule screens. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleRulesTest {

    private Context context;
    private Realm realm;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        realm = Realm.getDefaultInstance();
        // The default Realm keeps its contents between tests, so custom schedules left by an
        // earlier test would already fill the free allowance; starting from none makes the counts
        // below exact.
        realm.executeTransaction(ScheduleTestData::deleteCustomSchedules);
    }

    @After
    public void tearDown() {
        realm.close();
    }

    @Test
    public void freeUserCreatesOneCustomScheduleThenIsSentToThePurchaseScreen() {
        RecordingSchedulesView view = new RecordingSchedulesView();
        DefaultSchedulesPresenter presenter = new DefaultSchedulesPresenter(
                view, new SharedPreferencesStore(context), new AnalyticsTrackerImpl());
        // The presenter is loaded once, and this same instance then handles all three create
        // calls, so any state it holds carries over between them.
        presenter.loadSchedules();

        presenter.onPause();
        presenter.createSchedule("Push pull legs");
        assertNotNull(view.editedSchedule);
        assertFalse(view.purchaseOpened);
        // With no custom schedules, the first create stores one and opens its editor without the
        // purchase screen, leaving a count of 1.
        assertEquals(1, customSchedules());

        presenter.onPause();
        presenter.createSchedule("Second");
        assertTrue(view.purchaseOpened);
        // The second create is refused: the purchase flag is set and the count stays at 1, so
        // nothing was written.
        assertEquals(1, customSchedules());

        setPaid();
        presenter.createSchedule("Third");
        // After setPaid the third create goes through and the count reaches 2, so the limit
        // applies only while unpaid.
        assertEquals(2, customSchedules());
        presenter.onResume();
    }

    @Test
    public void detailRefusesDuplicateOverTheLimitAndUseOfAPremiumSchedule() {
        // The store gets a schedule from Schedule.newInstance plus a premium schedule holding one
        // workout, so the free user already owns a schedule when the detail screen opens the
        // premium one.
        realm.executeTransaction(r -> {
            Schedule.newInstance(r, "Mine");
            Schedule premium = r.createObject(Schedule.class, "premium-schedule");
            premium.realmSet$name("Premium plan");
            premium.setPremium(true);
            premium.getWorkouts().add(r.createObject(Workout.class, "premium-workout"));
        });
        RecordingDetailView view = new RecordingDetailView();
        ScheduleDetailPresenter presenter = new ScheduleDetailPresenterImpl("premium-schedule", null,
                view, new SharedPreferencesStore(context), new AnalyticsTrackerImpl());
        // openRealms has to come before loadSchedule, which reads the schedule with id
        // premium-schedule; closeRealms at the end releases them.
        presenter.openRealms();
        presenter.loadSchedule();

        presenter.duplicateSchedule();
        // purchaseOpened counts calls, so each refusal shows up on its own: duplicating raises it
        // to 1 and launches no add screen.
        assertEquals(1, view.purchaseOpened);
        assertEquals(null, view.addedSchedule);

        presenter.useSchedule();
        // Using the premium schedule while unpaid raises the count to 2 and never opens the main
        // screen with its id.
        assertEquals(2, view.purchaseOpened);
        assertEquals(null, view.mainScreenScheduleId);

        setPaid();
        presenter.duplicateSchedule();
        assertNotNull(view.addedSchedule);
        assertEquals(2, customSchedules());
        presenter.closeRealms();
    }

    private long customSchedules() {
        // Counts every stored schedule whose custom field is true, whichever test or presenter
        // wrote it.
        return realm.where(Schedule.class).equalTo("custom", true).findAll().size();
    }

    /** Only a test's own call sets paid; billing answers unpaid. */
    private void setPaid() {
        // Writes the premium flag into the app's default preferences file with commit, which
        // stores it before returning, so the presenter's next check already reads paid.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean(SharedPreferencesStore.KEY_PREMIUM, true).commit();
    }

    /**
     * Records only the editor and purchase calls; the other callbacks are empty, so showing the
     * list does nothing here.
     */
    private static class RecordingSchedulesView implements SchedulesView {
        Schedule editedSchedule;
        boolean purchaseOpened;

        @Override public void setPresenter(SchedulesPresenter presenter) { }
        @Override public void showSchedules(SchedulesData schedulesData, boolean premiumEnabled) { }
        @Override public void openEditSchedule(Schedule schedule) { editedSchedule = schedule; }
        @Override public void openWorkoutDetail(Workout workout) { }
        @Override public void openInAppPurchase() { purchaseOpened = true; }
    }

    private static class RecordingDetailView implements ScheduleDetailView {
        int purchaseOpened;
        Schedule addedSchedule;
        String mainScreenScheduleId;

        @Override public void setPresenter(ScheduleDetailPresenter presenter) { }
        @Override public void showSchedule(Schedule schedule) { }
        @Override public void setLoading(boolean isLoading) { }
        @Override public void setShowLoadError(boolean isError) { }
        @Override public void openInAppPurchase() { purchaseOpened++; }
        @Override public void exportSchedule(Schedule schedule, String scheduleJson) { }
        @Override public void launchAddSchedule(Schedule schedule) { addedSchedule = schedule; }
        @Override public void openEditSchedule(Schedule schedule) { }
        @Override public void openMainScreen(String scheduleId) { mainScreenScheduleId = scheduleId; }
        @Override public void finishActivity() { }
        @Override public void showUseButton() { }
        @Override public void showUseButtonAccented() { }
    }
}
