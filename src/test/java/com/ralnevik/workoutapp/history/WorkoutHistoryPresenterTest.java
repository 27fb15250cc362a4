/*
 * Drives the History presenter with a recording view and sessions written to the default Realm
 * store, checking the rules behind the tab without any screen. Each test adds sessions and calls
 * onStop, which is the call that pushes the history to the view here. selectDate and
 * setRateAppResponse then report through the view's other methods. The recording view keeps only
 * the latest value of each call, so a test that must see a call do nothing clears those fields
 * first.
 */
package com.ralnevik.workoutapp.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.preferences.AppPreferences;
import app.preferences.SharedPreferencesStore;

import analytics.AnalyticsTrackerImpl;

import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.history.viewmodel.RateAppModel;
import com.ralnevik.workoutapp.settings.Weekday;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the History tab rests on: what it lists, what a date opens, when the rate prompt shows. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutHistoryPresenterTest {

    private final RecordingView view = new RecordingView();
    private AppPreferences preferences;
    private WorkoutHistoryPresenter presenter;
    private Realm realm;

    @Before
    public void setUp() {
        preferences = new SharedPreferencesStore(RuntimeEnvironment.getApplication());
        presenter = new WorkoutHistoryPresenter(view, preferences, new AnalyticsTrackerImpl());
        // The presenter opens its own realm; the test keeps a separate instance for writing
        // sessions.
        presenter.openRealm();
        realm = Realm.getDefaultInstance();
        // the store lives as long as the process, so each test starts without sessions
        realm.executeTransaction(r -> r.where(WorkoutSession.class).findAll().deleteAllFromRealm());
    }

    @After
    public void tearDown() {
        presenter.close();
        realm.close();
    }

    @Test
    public void listsOnlyCompletedSessionsNewestFirst() {
        addSession("old", at(2024, 3, 4, 9), true);
        addSession("new", at(2024, 3, 6, 9), true);
        // This session isn't complete, so it must be left out even though it starts latest.
        addSession("running", at(2024, 3, 7, 9), false);

        presenter.onStop();

        assertEquals(2, view.sessions.size());
        assertEquals("new", view.sessions.get(0).getName());
        assertEquals("old", view.sessions.get(1).getName());
        // The start dates handed to the view line up with the sessions, the first date with the
        // newest session.
        assertEquals(view.sessions.get(0).getStartDate(), (long) view.startDates.get(0));
    }

    @Test
    public void aDateOpensItsOnlySessionOffersAPickerForSeveralAndNothingWhenEmpty() {
        addSession("monday", at(2024, 3, 4, 9), true);
        addSession("tuesday am", at(2024, 3, 5, 8), true);
        addSession("tuesday pm", at(2024, 3, 5, 18), true);

        // day() gives midnight of that day, as picking a date on a calendar would.
        presenter.selectDate(day(2024, 3, 4));
        assertEquals("monday", view.opened.getName());

        presenter.selectDate(day(2024, 3, 5));
        assertEquals(2, view.picked.size());

        // Cleared so the empty day's call can be seen to set neither field.
        view.opened = null;
        view.picked = null;
        presenter.selectDate(day(2024, 3, 6));
        assertNull(view.opened);
        assertNull(view.picked);
    }

    @Test
    public void ratePromptNeedsThreeSessionsAndAnyAnswerEndsIt() {
        addSession("1", at(2024, 3, 4, 9), true);
        addSession("2", at(2024, 3, 5, 9), true);
        // With two completed sessions no prompt stage is shown; adding a third makes it appear.
        presenter.onStop();
        assertNull(view.stage);

        addSession("3", at(2024, 3, 6, 9), true);
        presenter.onStop();
        assertEquals(RateAppModel.Stage.INITIAL_PROMPT, view.stage);

        // Answering no leads to the feedback stage. Any answer there ends the prompt and turns it
        // off in the preferences.
        presenter.setRateAppResponse(false);
        assertEquals(RateAppModel.Stage.FEEDBACK, view.stage);
        presenter.setRateAppResponse(true);
        assertTrue(view.feedbackShown);
        assertNull(view.stage);
        assertFalse(preferences.isRatingPromptEnabled());

        // Once turned off, the prompt stays hidden on the next refresh even though the sessions
        // haven't changed.
        presenter.onStop();
        assertNull(view.stage);
    }

    @Test
    public void sayingYesLeadsToRatingTheApp() {
        for (int i = 1; i <= 3; i++) {
            // Three completed sessions, on days 1 to 3 of month 3, are enough for the prompt to
            // appear.
            addSession("s" + i, at(2024, 3, i, 9), true);
        }
        presenter.onStop();

        // Yes at the first question moves to the rating stage; a second yes opens the rating
        // screen and ends the prompt.
        presenter.setRateAppResponse(true);
        assertEquals(RateAppModel.Stage.RATING, view.stage);
        presenter.setRateAppResponse(true);
        assertTrue(view.rateAppOpened);
        assertNull(view.stage);
    }

    private void addSession(String name, long startDate, boolean complete) {
        realm.executeTransaction(r -> {
            // The name is also the primary key, so names must be distinct within a test, since
            // Realm rejects a second object with the same key.
            WorkoutSession session = r.createObject(WorkoutSession.class, name);
            session.setName(name);
            session.setStartDate(startDate);
            session.setEndDate(startDate + 3_600_000L);
            session.setComplete(complete);
        });
    }

    /**
     * Sets the hour on a cleared calendar, so minutes, seconds and milliseconds are zero. For
     * example, at(2024, 3, 5, 18) is 18:00 on the 5th of the third month.
     */
    private static long at(int year, int month, int day, int hour) {
        Calendar calendar = day(year, month, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTimeInMillis();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months start at 0, so month 3 is stored as 2.
        calendar.set(year, month - 1, day);
        return calendar;
    }

    /**
     * Fields stay null or false until their call comes. The stage is set both by
     * updateRateAppStage and by showHistory.
     */
    private static class RecordingView implements HistoryView {
        List<WorkoutSession> sessions;
        List<Long> startDates;
        RateAppModel.Stage stage;
        WorkoutSession opened;
        List<WorkoutSession> picked;
        boolean feedbackShown;
        boolean rateAppOpened;

        @Override
        public void setPresenter(HistoryPresenter presenter) {
        }

        @Override
        public void updateRateAppStage(RateAppModel.Stage stage) {
            this.stage = stage;
        }

        @Override
        public void showHistory(Weekday firstDayOfWeek, List<Long> startDates, RateAppModel.Stage stage,
                                List<WorkoutSession> sessions) {
            this.startDates = startDates;
            this.stage = stage;
            // Copies the sessions into a list of its own, so the test reads what was passed at
            // that call.
            this.sessions = new ArrayList<>(sessions);
        }

        @Override
        public void showWorkoutSessionPicker(List<WorkoutSession> workoutSessions) {
            picked = workoutSessions;
        }

        @Override
        public void openWorkoutSession(WorkoutSession workoutSession) {
            opened = workoutSession;
        }

        @Override
        public void showFeedbackScreen() {
            feedbackShown = true;
        }

        @Override
        public void openRateApp() {
            rateAppOpened = true;
        }
    }
}
