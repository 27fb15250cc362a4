/*
 * Tests StatisticsPresenterImpl against the default Realm and a recording view that keeps the last
 * summary and exercise list it was shown. setUp clears sessions and statistics exercises, adds two
 * statistics exercises at positions 1 and 2, builds the presenter and opens its Realm. Sessions
 * are logged only for the first statistics exercise. The tests step the period window through
 * presenter callbacks as they stand and read the summary after each step; they also cover removing
 * a card, storing a graph type and the purchase gate.
 */
package com.ralnevik.workoutapp.statistics;

import static com.ralnevik.workoutapp.StatisticsTestData.addStatisticsExercise;
import static com.ralnevik.workoutapp.StatisticsTestData.clearSessionsAndStatisticsExercises;
import static com.ralnevik.workoutapp.StatisticsTestData.logCompleteSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.format.DateUtils;

import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.StatisticsExercise;
import com.ralnevik.workoutapp.data.model.UserPreferences;

import analytics.AnalyticsTrackerImpl;
import app.preferences.SharedPreferencesStore;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The statistics rules: the period window and its moves, the aggregation, and the exercise cards. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsPresenterImplTest {

    private final RecordingView view = new RecordingView();
    private Realm realm;
    private StatisticsPresenterImpl presenter;
    private StatisticsExercise firstStatisticsExercise;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // the store outlives a test: start each one with no sessions and two statistics exercises
        realm.executeTransaction(r -> {
            clearSessionsAndStatisticsExercises(r);
            // exercises.get(0) and get(1) need at least two seeded exercises in the store; with
            // fewer, this throws.
            List<Exercise> exercises = r.where(Exercise.class).findAll();
            for (int i = 0; i < 2; i++) {
                // i + 1 gives positions 1 and 2, which the removal test expects to close up.
                addStatisticsExercise(r, exercises.get(i), i + 1);
            }
        });
        presenter = new StatisticsPresenterImpl(view, new AnalyticsTrackerImpl(),
                new SharedPreferencesStore(RuntimeEnvironment.getApplication()));
        // The presenter's Realm must be open before any callback reads statistics.
        presenter.openRealm();
        // The first entry in the UserPreferences list is the exercise that every logged session
        // uses.
        firstStatisticsExercise = realm.where(UserPreferences.class).findFirst().getStatisticsExercises().first();
    }

    @After
    public void tearDown() {
        // onDestroy runs before the test's own Realm closes, so the presenter releases its Realm
        // first.
        presenter.onDestroy();
        realm.close();
    }

    private void logSession(long startDate, float... weights) {
        Exercise exercise = firstStatisticsExercise.getExercise();
        // Each call logs one complete session at startDate for the first statistics exercise, with
        // one set per weight.
        realm.executeTransaction(r -> logCompleteSession(r, exercise, startDate, weights));
    }

    @Test
    public void countsTheSessionsSetsAndBestsOfTheChosenPeriod() {
        long now = System.currentTimeMillis();
        logSession(now, 60f, 80f);
        // This week gets one session with sets of 60 and 80; exactly seven days back gets one
        // session with a single set of 100.
        logSession(now - 7 * DateUtils.DAY_IN_MILLIS, 100f);

        presenter.onTimeRangeSelected(StatisticsPeriod.WEEK);
        assertEquals(1, view.summary.getTotalWorkoutSessions());
        // WEEK counts only the current session: one session, two sets, both on the main body part,
        // best weight 80, and no week chart points.
        assertEquals(2, view.summary.getSetsCompleted());
        assertEquals(2f, view.summary.getBodyParts().get(firstStatisticsExercise.getExercise().getMainBodyPart()), 0f);
        assertEquals(80f, view.summary.getExerciseDataList().get(0).getBestWeightSet().getWeight(), 0f);
        assertTrue(view.summary.getWorkoutWeeks().isEmpty());

        // one week back holds only the older session
        presenter.onAddWorkoutClicked();
        assertEquals(1, view.summary.getTotalWorkoutSessions());
        assertEquals(1, view.summary.getSetsCompleted());
        // One week back, the best set is the older session's 100.
        assertEquals(100f, view.summary.getExerciseDataList().get(0).getBestWeightSet().getWeight(), 0f);

        // and forward again, past this week, holds none
        presenter.onViewPaused();
        // Two calls: the first returns to this week, the second moves a week past it.
        presenter.onViewPaused();
        assertEquals(0, view.summary.getTotalWorkoutSessions());
        // With no sessions in range, the best weight set is null rather than a zero-weight set.
        assertNull(view.summary.getExerciseDataList().get(0).getBestWeightSet());

        presenter.onTimeRangeSelected(StatisticsPeriod.ALL);
        assertEquals(2, view.summary.getTotalWorkoutSessions());
        assertEquals("2", view.summary.getTotalTime());
        List<StatisticsChartPoint> weeks = view.summary.getWorkoutWeeks();
        int total = 0;
        for (StatisticsChartPoint point : weeks) {
            total += point.getCount();
        }
        // Summing every week point gives back the two sessions, and the last point, the current
        // week, holds one.
        assertEquals(2, total);
        assertEquals(1, weeks.get(weeks.size() - 1).getCount());
        // ALL keeps two best weight sets, one entry for each of the two sessions.
        assertEquals(2, view.summary.getExerciseDataList().get(0).getBestWeightSets().size());
    }

    @Test
    public void removingAnExerciseDeletesItAndClosesTheGapInPositions() {
        presenter.onViewResumed();
        int before = realm.where(StatisticsExercise.class).findAll().size();
        ExerciseStatistics first = view.summary.getExerciseDataList().get(0);

        // Selecting the first card deletes its statistics exercise.
        presenter.onExerciseDataSelected(first);

        List<Integer> positions = new ArrayList<>();
        for (StatisticsExercise exercise : realm.where(UserPreferences.class).findFirst().getStatisticsExercises()) {
            positions.add(exercise.getPosition());
        }
        assertEquals(before - 1, realm.where(StatisticsExercise.class).findAll().size());
        // The remaining exercise moved from position 2 to 1, so positions stay contiguous, and the
        // list shown to the view no longer holds the removed card.
        assertEquals(List.of(1), positions);
        assertFalse(view.exerciseData.contains(first));
    }

    @Test
    public void changingTheGraphTypeIsStored() {
        presenter.onExerciseStatisticSelected(firstStatisticsExercise, StatisticType.BEST_REPS);

        // The type is read back through a fresh query, so it must have been written to Realm, not
        // only held by the presenter.
        assertEquals(StatisticType.BEST_REPS,
                realm.where(StatisticsExercise.class).equalTo("id", firstStatisticsExercise.getId()).findFirst().getExerciseGraph());
    }

    @Test
    public void addingExercisesAsAFreeUserOpensThePurchaseScreen() {
        presenter.onAddExerciseClicked();

        // No premium flag is set, so the purchase screen opens and the exercise picker does not.
        assertTrue(view.purchaseOpened);
        assertFalse(view.exercisesOpened);
    }

    /**
     * Keeps only the last values passed in; each show call replaces what came before.
     */
    private static class RecordingView implements StatisticsView {
        StatisticsSummary summary;
        List<ExerciseStatistics> exerciseData;
        boolean purchaseOpened;
        boolean exercisesOpened;

        @Override
        public void setPresenter(StatisticsPresenter presenter) {
        }

        @Override
        public void openInAppPurchase() {
            purchaseOpened = true;
        }

        @Override
        public void showExerciseData(List<ExerciseStatistics> exerciseDataList) {
            exerciseData = exerciseDataList;
        }

        @Override
        public void showStatistics(DateSelectionData dateSelectionData, StatisticsSummary statisticsSummary) {
            summary = statisticsSummary;
        }

        @Override
        public void openExercises() {
            exercisesOpened = true;
        }
    }
}
