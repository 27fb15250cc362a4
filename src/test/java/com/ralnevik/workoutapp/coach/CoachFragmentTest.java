/*
 * Drives the Coach tab of the main screen in Robolectric against a three-day plan kept in the
 * default Realm. setUp saves an assessment and runs WorkoutPlanGenerator over it with a view that
 * does nothing. It then opens MainActivity through startWithCoachView from a plain caller activity
 * and idles the main looper so the tab is drawn. Each test taps controls on the shown week page
 * and writes session results straight into Realm in place of the screens those taps open. It then
 * pauses and resumes, or rebuilds, the activity so the tab reloads from the store.
 */
package com.ralnevik.workoutapp.coach;

import static com.ralnevik.workoutapp.ScreenTestHelpers.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachupgrade.CoachUpgradeActivity;
import com.ralnevik.workoutapp.data.model.CoachAssessment;
import com.ralnevik.workoutapp.data.model.CoachWorkout;
import com.ralnevik.workoutapp.data.model.ExperienceLevel;
import com.ralnevik.workoutapp.data.model.MainGoal;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.MuscleImportanceLevel;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutDuration;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;
import com.ralnevik.workoutapp.data.model.WorkoutsPerWeek;
import com.ralnevik.workoutapp.exercisedetail.ExerciseDetailActivity;
import com.ralnevik.workoutapp.exercises.ExercisePickerMode;
import com.ralnevik.workoutapp.exercises.ExercisesActivity;
import com.ralnevik.workoutapp.main.MainActivity;
import com.ralnevik.workoutapp.workoutsessiondetail.WorkoutSessionDetailActivity;
import com.ralnevik.workoutapp.workoutsessionsummary.WorkoutSessionSummaryActivity;

import coach.CoachAssessmentLoadingPresenter;
import coach.CoachAssessmentLoadingView;
import coach.WorkoutPlanGenerator;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Following the generated plan on the Coach tab. */
@RunWith(RobolectricTestRunner.class)
public class CoachFragmentTest {

    /**
     * A bare activity used only as a launcher: the intent that startWithCoachView starts from it
     * is read back from its shadow and built into a real MainActivity.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Opened in setUp and closed in tearDown; firstWorkout and every transaction in the tests go
     * through this one instance, so it must stay open until tearDown.
     */
    private Realm realm;
    /**
     * Random for each test, so queries by id find this test's assessment even though the store
     * keeps assessments from earlier tests.
     */
    private String assessmentId;
    /**
     * Kept so tests can pause and resume the same activity, which makes the tab reload its data.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** A three-day plan generated from the bundled exercises, as the loading screen makes it. */
    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        assessmentId = UUID.randomUUID().toString();
        realm.executeTransaction(r -> {
            // The assessment's primary key is assessmentId, which firstWorkout later queries
            // through the "id" field.
            CoachAssessment assessment = r.createObject(CoachAssessment.class, assessmentId);
            assessment.setFitnessGoal(MainGoal.BUILD_MUSCLE);
            assessment.setExperienceLevel(ExperienceLevel.ONE);
            assessment.setWorkoutsPerWeek(WorkoutsPerWeek.THREE);
            assessment.setWorkoutDuration(WorkoutDuration.FORTY_FIVE_MINUTES);
            MuscleImportanceLevel level = MuscleImportanceLevel.IMPORTANT;
            assessment.setChestImportanceLevel(level);
            assessment.setBackImportanceLevel(level);
            assessment.setShouldersImportanceLevel(level);
            assessment.setLegsImportanceLevel(level);
            assessment.setBicepsImportanceLevel(level);
            assessment.setTricepsImportanceLevel(level);
            assessment.setAbsImportanceLevel(level);
            assessment.setCalvesImportanceLevel(level);
            assessment.setGlutesImportanceLevel(level);
            assessment.setForearmsImportanceLevel(MuscleImportanceLevel.NOT_IMPORTANT);
        });
        // Only formatWorkoutSummary returns something, a fixed title; the other callbacks are
        // empty so the plan is made with no screen shown. open, start and close run in that order,
        // and the tests rely on the schedule being in the store once close returns.
        WorkoutPlanGenerator generator = new WorkoutPlanGenerator(new CoachAssessmentLoadingView() {
            @Override
            public void setPresenter(CoachAssessmentLoadingPresenter presenter) {
            }

            @Override
            public void openAssessmentDetail(String coachAssessment) {
            }

            @Override
            public String formatWorkoutSummary(Workout workout) {
                return "Coach workout";
            }
        }, assessmentId);
        generator.open();
        generator.start();
        generator.close();

        MainActivity.startWithCoachView(caller);
        // setup runs create, start and resume, so the tab is live before the looper is idled.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        activity = controller.get();
        // Draining the main looper lets posted work, such as list layout, finish before any view
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // the store outlives the test: the coach tab starts without a plan elsewhere
        realm.executeTransaction(r -> r.where(UserPreferences.class).findFirst().setCurrentCoachAssessment(null));
        // Closed only after the write above, which needs the instance open.
        realm.close();
    }

    /**
     * Walks assessment, schedule, first week, first workout. The query runs fresh on each call, so
     * after a transaction it sees the new session state. It throws NullPointerException if no
     * schedule was stored.
     */
    private CoachWorkout firstWorkout() {
        return realm.where(CoachAssessment.class).equalTo("id", assessmentId).findFirst()
                .getCoachSchedule().getCoachWeeks().first().getCoachWorkouts().first();
    }

    /** The page of the week now shown. */
    private View weekPage() {
        // idleFor also advances the looper clock by two seconds, so tasks posted with a delay run
        // as well as those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView weeks = activity.findViewById(R.id.coach_recycler_view);
        // Child 0 is read as the shown week, which assumes the list has a single week page
        // attached.
        return weeks.getChildAt(0);
    }

    @Test
    public void weekOneShowsItsWorkoutsStartOpensANewSessionAndTheDoneSessionItsSummary() {
        // Ten weeks with week one shown first; the three tabs match WorkoutsPerWeek.THREE.
        assertEquals("Week 1 of 10", ((TextView) activity.findViewById(R.id.week_number_text_view)).getText().toString());
        View week = weekPage();
        assertEquals(3, ((TabLayout) week.findViewById(R.id.coach_week_tab_layout)).getTabCount());
        RecyclerView exercises = week.findViewById(R.id.coach_workout_recycler_view);
        // Position 0 is not an exercise row (the exercise test reads the first exercise at child
        // 1), so a count above one means at least one exercise is listed.
        assertTrue(exercises.getAdapter().getItemCount() > 1);

        // Start is expected to create the workout session in the store and open its detail screen
        // with that session's id under WORKOUT_SESSION.
        week.findViewById(R.id.start_workout_button).performClick();
        Intent session = nextStartedActivity(activity);
        assertEquals(WorkoutSessionDetailActivity.class.getName(), session.getComponent().getClassName());
        assertNotNull(firstWorkout().getWorkoutSession());
        assertEquals(firstWorkout().getWorkoutSession().getId(), session.getStringExtra("WORKOUT_SESSION"));

        // the session is finished there; back on the tab the workout shows its summary instead of start
        realm.executeTransaction(r -> {
            firstWorkout().getWorkoutSession().setComplete(true);
            firstWorkout().getWorkoutSession().setEndDate(System.currentTimeMillis());
        });
        // Pause then resume makes the tab re-read the store without rebuilding the activity, so
        // the finished session replaces start with view summary.
        controller.pause().resume();
        week = weekPage();
        assertEquals(View.GONE, week.findViewById(R.id.start_workout_button).getVisibility());
        week.findViewById(R.id.view_summary_button).performClick();
        Intent summary = nextStartedActivity(activity);
        assertEquals(WorkoutSessionSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(firstWorkout().getWorkoutSession().getId(), summary.getStringExtra("WORKOUT_SESSION"));
    }

    private LineDataSet volumeChart() {
        return (LineDataSet) ((LineChart) activity.findViewById(R.id.volume_per_week_chart)).getData().getDataSetByIndex(0);
    }

    @Test
    public void theVolumeChartShowsEachWeeksDoneVolumeAndMarksTheWeekShown() {
        // Before any session there are ten points, one per week, all zero, and point 0 is drawn in
        // the accent colour because week one is shown.
        LineDataSet chart = volumeChart();
        assertEquals(10, chart.getEntryCount());
        for (int week = 0; week < 10; week++) assertEquals(0f, chart.getEntryForIndex(week).getY(), 0f);
        assertEquals(activity.getColor(R.color.colorAccent), chart.getCircleColor(0));

        // week 1's first workout is done with two sets of 20 kg x 10 and 30 kg x 5, one left undone
        weekPage().findViewById(R.id.start_workout_button).performClick();
        nextStartedActivity(activity);
        realm.executeTransaction(r -> {
            // Each row is {weight, reps}. Only i < 2 are completed, so the expected volume is 20 x
            // 10 + 30 x 5 = 200 + 150 = 350, and the third set's 100 x 10 = 1000 is left out.
            float[][] sets = {{20, 10}, {30, 5}, {100, 10}};
            List<WorkoutSessionSet> all = new ArrayList<>();
            // Sets are gathered across all exercises in list order, so the three values may land
            // on different exercises. The session must hold at least three sets, or get throws
            // IndexOutOfBoundsException.
            for (WorkoutSessionExercise exercise : firstWorkout().getWorkoutSession().getWorkoutSessionExercises()) {
                all.addAll(exercise.getWorkoutSessionSets());
            }
            for (int i = 0; i < sets.length; i++) {
                WorkoutSessionSet set = all.get(i);
                set.setWeight(sets[i][0]);
                set.setReps((int) sets[i][1]);
                set.setMeasurementUnit(MeasurementUnit.KILOGRAMS);
                set.setIsComplete(i < 2);
            }
            firstWorkout().getWorkoutSession().setComplete(true);
        });
        // the completion screen goes back to a new main screen; its coach tab counts the session
        MainActivity.startWithCoachView(caller);
        // The new activity is assigned to activity, so the chart and buttons below are read from
        // it, while controller still holds the first one.
        activity = Robolectric.buildActivity(MainActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Week one's point holds 350 and week two's holds 0, since only week one's session was
        // completed.
        assertEquals(350f, volumeChart().getEntryForIndex(0).getY(), 0.01f);
        assertEquals(0f, volumeChart().getEntryForIndex(1).getY(), 0f);
        // Moving to week two moves the accent to point 1 and greys point 0 with inactive_tint,
        // while week one's value stays 350.
        activity.findViewById(R.id.next_week_button).performClick();
        assertEquals(activity.getColor(R.color.colorAccent), volumeChart().getCircleColor(1));
        assertEquals(activity.getColor(R.color.inactive_tint), volumeChart().getCircleColor(0));
        assertEquals(350f, volumeChart().getEntryForIndex(0).getY(), 0.01f);
    }

    /** The list of menu items in a shown popup. */
    private static ListView menuList(View view) {
        // A depth-first search that returns the first ListView found under view, or null when
        // there is none. For a view that is not a ViewGroup the loop never runs.
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = menuList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    @Test
    public void anExerciseOpensItsDetailAndItsMenuOpensThePickerToReplaceIt() {
        // Read from the store to match the list row at child 1, the first exercise row.
        WorkoutExercise first = firstWorkout().getWorkout().getExerciseList().first();
        RecyclerView exercises = weekPage().findViewById(R.id.coach_workout_recycler_view);
        View row = exercises.getChildAt(1);
        assertEquals(first.getExercise().getName(),
                ((TextView) row.findViewById(R.id.exercise_name_text_view)).getText().toString());

        row.performClick();
        Intent detail = nextStartedActivity(activity);
        assertEquals(ExerciseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.getExercise().getId(), detail.getStringExtra("EXERCISE"));

        // The popup menu draws in its own popup window, not in the activity's view tree, so its
        // list is searched for in Robolectric's latest popup window.
        row.findViewById(R.id.popup_menu_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = menuList(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView());
        // The item is matched by id rather than position, so menu order does not matter; the
        // action_view item is the one expected to open the picker. If no item matches, nothing is
        // clicked.
        for (int position = 0; position < menu.getAdapter().getCount(); position++) {
            if (((MenuItem) menu.getAdapter().getItem(position)).getItemId() == R.id.action_view) {
                menu.performItemClick(null, position, menu.getAdapter().getItemId(position));
            }
        }
        Intent replace = nextStartedActivity(activity);
        assertEquals(ExercisesActivity.class.getName(), replace.getComponent().getClassName());
        // MODEL carries the WorkoutExercise's id, while the detail screen above got the Exercise's
        // id.
        assertEquals(first.getId(), replace.getStringExtra("MODEL"));
        assertEquals(ExercisePickerMode.REPLACE_WORKOUT_EXERCISE, replace.getSerializableExtra("MODE"));
    }

    /** A coach subscription bought on the upgrade screen unlocks the later weeks. */
    @Test
    public void weekThreeIsLockedUntilTheCoachIsBoughtOnTheUpgradeScreen() throws JSONException {
        activity.findViewById(R.id.next_week_button).performClick();
        // Reading the page between taps lets the first week change settle before the second.
        weekPage();
        activity.findViewById(R.id.next_week_button).performClick();
        View week = weekPage();
        assertEquals("Week 3 of 10", ((TextView) activity.findViewById(R.id.week_number_text_view)).getText().toString());
        // Without the coach bought, week three shows the unlock view and hides start.
        assertEquals(View.VISIBLE, week.findViewById(R.id.unlock_coach_view).getVisibility());
        assertEquals(View.GONE, week.findViewById(R.id.start_workout_button).getVisibility());

        week.findViewById(R.id.unlock_coach_button).performClick();
        Intent upgrade = nextStartedActivity(activity);
        assertEquals(CoachUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // The upgrade screen is built from its intent, and onPurchasesUpdated is called directly
        // with an OK result and one coach_subscription_annual purchase in state 0, as the billing
        // library would report it.
        CoachUpgradeActivity paywall = Robolectric.buildActivity(CoachUpgradeActivity.class, upgrade).setup().get();
        paywall.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"productId\":\"coach_subscription_annual\",\"purchaseState\":0,"
                        + "\"purchaseToken\":\"token\"}", "signature")));
        // After resume the tab is expected to find the coach bought and show week three unlocked.
        controller.pause().resume();
        week = weekPage();
        assertEquals(View.GONE, week.findViewById(R.id.unlock_coach_view).getVisibility());
        assertEquals(View.VISIBLE, week.findViewById(R.id.start_workout_button).getVisibility());
    }
}
