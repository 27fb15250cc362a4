/*
 * Runs coach setup from a saved assessment to the plan review in Robolectric. savedAssessment
 * writes an assessment with a fresh id, the loading activity is launched for it and run on an
 * advanced main looper clock, and the test checks the schedule left in the store and the review
 * screen that opens. The review is then built from that intent, and its continue button is checked
 * for the two screens it starts.
 */
package com.ralnevik.workoutapp.coachassessmentloading;

import static com.ralnevik.workoutapp.ScreenTestHelpers.nextStartedActivity;
import static com.ralnevik.workoutapp.ScreenTestHelpers.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachassessmentdetail.CoachAssessmentDetailActivity;
import com.ralnevik.workoutapp.coachupgrade.CoachUpgradeActivity;
import com.ralnevik.workoutapp.data.model.CoachAssessment;
import com.ralnevik.workoutapp.data.model.ExperienceLevel;
import com.ralnevik.workoutapp.data.model.MainGoal;
import com.ralnevik.workoutapp.data.model.MuscleImportanceLevel;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.WorkoutDuration;
import com.ralnevik.workoutapp.data.model.WorkoutsPerWeek;
import com.ralnevik.workoutapp.main.MainActivity;

import io.realm.Realm;

import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The loading screen generates the plan from the bundled exercises, then the plan is reviewed. */
@RunWith(RobolectricTestRunner.class)
public class CoachAssessmentLoadingActivityTest {

    /**
     * A bare launcher; intents it starts are read back from its shadow and built into real
     * activities.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each call makes a new id, so assessments other tests left in the shared store never match;
     * only workouts per week is a parameter.
     */
    private String savedAssessment(WorkoutsPerWeek perWeek) {
        String id = UUID.randomUUID().toString();
        // try-with-resources closes the instance after the write, so the helper leaves no Realm
        // open.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                CoachAssessment assessment = r.createObject(CoachAssessment.class, id);
                assessment.setFitnessGoal(MainGoal.BUILD_MUSCLE);
                assessment.setExperienceLevel(ExperienceLevel.TWO);
                assessment.setWorkoutsPerWeek(perWeek);
                assessment.setWorkoutDuration(WorkoutDuration.SIXTY_MINUTES);
                assessment.setChestImportanceLevel(MuscleImportanceLevel.IMPORTANT);
                assessment.setBackImportanceLevel(MuscleImportanceLevel.IMPORTANT);
                assessment.setShouldersImportanceLevel(MuscleImportanceLevel.IMPORTANT);
                assessment.setLegsImportanceLevel(MuscleImportanceLevel.IMPORTANT);
                assessment.setBicepsImportanceLevel(MuscleImportanceLevel.SOMEWHAT_IMPORTANT);
                assessment.setTricepsImportanceLevel(MuscleImportanceLevel.SOMEWHAT_IMPORTANT);
                assessment.setAbsImportanceLevel(MuscleImportanceLevel.SOMEWHAT_IMPORTANT);
                assessment.setCalvesImportanceLevel(MuscleImportanceLevel.SOMEWHAT_IMPORTANT);
                assessment.setGlutesImportanceLevel(MuscleImportanceLevel.SOMEWHAT_IMPORTANT);
                assessment.setForearmsImportanceLevel(MuscleImportanceLevel.NOT_IMPORTANT);
            });
        }
        return id;
    }

    @After
    public void tearDown() {
        // the store outlives the test: the coach tab starts without a plan elsewhere
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(UserPreferences.class).findFirst().setCurrentCoachAssessment(null));
        }
    }

    @Test
    public void loadingGeneratesThePlanAndOpensItsReviewWhoseContinueOpensTheCoachAndTheUpgrade() {
        String id = savedAssessment(WorkoutsPerWeek.FOUR);
        CoachAssessmentLoadingActivity.launch(caller, id);
        // launch only starts an intent from caller; building that intent with setup gives the
        // running loading screen.
        CoachAssessmentLoadingActivity loading =
                Robolectric.buildActivity(CoachAssessmentLoadingActivity.class, nextStartedActivity(caller)).setup().get();
        // the window manager shows the window on a device; the check mark plays only in a shown window
        ReflectionHelpers.callInstanceMethod(loading.getWindow().getDecorView().getParent(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Thirty seconds of looper time lets delayed steps and the check mark run until the detail
        // screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        Intent detail = nextStartedActivity(loading);
        assertEquals(CoachAssessmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("COACH_ASSESSMENT"));
        try (Realm realm = Realm.getDefaultInstance()) {
            CoachAssessment plan = realm.where(CoachAssessment.class).equalTo("id", id).findFirst();
            assertNotNull(plan.getCoachSchedule());
            // Week one holds four workouts, matching WorkoutsPerWeek.FOUR, and the first has at
            // least one exercise.
            assertEquals(4, plan.getCoachSchedule().getCoachWeeks().first().getCoachWorkouts().size());
            assertTrue(plan.getCoachSchedule().getCoachWeeks().first().getCoachWorkouts().first()
                    .getWorkout().getExerciseList().size() > 0);
            // Loading is expected to make this assessment the current plan, which tearDown resets.
            assertEquals(id, realm.where(UserPreferences.class).findFirst().getCurrentCoachAssessment().getId());
        }

        CoachAssessmentDetailActivity review =
                Robolectric.buildActivity(CoachAssessmentDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = review.findViewById(R.id.coachAssessmentDetailRecyclerView);
        assertTrue(rows.getAdapter().getItemCount() > 10);
        // texts gathers the rows' text, and passing it as the assertion message shows everything
        // that was listed when the check fails.
        String shown = texts(rows);
        assertTrue(shown, shown.contains("10 weeks") && shown.contains("4 workouts a week"));

        review.findViewById(R.id.button_continue).performClick();
        // the coach is not bought, so the upgrade screen opens over the coach tab (latest first)
        assertEquals(CoachUpgradeActivity.class.getName(), nextStartedActivity(review).getComponent().getClassName());
        // A second call returns the earlier start, the main screen with the coach tab.
        assertEquals(MainActivity.class.getName(), nextStartedActivity(review).getComponent().getClassName());
    }
}
