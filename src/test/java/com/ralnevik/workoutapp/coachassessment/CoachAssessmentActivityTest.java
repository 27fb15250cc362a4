/*
 * Walks CoachAssessmentActivity's paged questions in Robolectric by tapping rows and moving seek
 * bars as a user would. It checks the page index after each answer and after stepping back, then
 * checks the CoachAssessment saved at the end. The pages sit in a RecyclerView with a
 * LinearLayoutManager, so the shown page is its first visible position, read only after the main
 * looper is idled. The onboarding test hosts CoachOnboardingFragment in a bare AppCompatActivity
 * and checks only which screen get started opens.
 */
package com.ralnevik.workoutapp.coachassessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachassessmentloading.CoachAssessmentLoadingActivity;
import com.ralnevik.workoutapp.coachonboarding.CoachOnboardingFragment;
import com.ralnevik.workoutapp.data.model.CoachAssessment;
import com.ralnevik.workoutapp.data.model.Equipment;
import com.ralnevik.workoutapp.data.model.ExperienceLevel;
import com.ralnevik.workoutapp.data.model.MainGoal;
import com.ralnevik.workoutapp.data.model.MuscleImportanceLevel;
import com.ralnevik.workoutapp.data.model.WorkoutDuration;
import com.ralnevik.workoutapp.data.model.WorkoutsPerWeek;

import app.text.WorkoutTextFormatter;
import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The assessment's pages, answered in turn, stepped back through, and saved. */
@RunWith(RobolectricTestRunner.class)
public class CoachAssessmentActivityTest {

    /**
     * Set by the test that builds the activity; the helpers below read from it, so they only work
     * after that.
     */
    private CoachAssessmentActivity activity;

    private RecyclerView pages() {
        return activity.findViewById(R.id.coach_assessment_recycler_view);
    }

    private int page() {
        // Idling first applies any page change posted by the last tap.
        // findFirstVisibleItemPosition returns -1 when no item is shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ((LinearLayoutManager) pages().getLayoutManager()).findFirstVisibleItemPosition();
    }

    private View shownPage() {
        // This first call only idles the looper; the position is read again on the next line.
        page();
        return pages().getLayoutManager().findViewByPosition(page());
    }

    /** Taps the row of the page's option list that shows the text, scrolling the list to it. */
    private void tapOption(int listId, String text) {
        // Rows off screen have no view, so the list is scrolled to each position before its row is
        // read. The first matching row is clicked. If none matches, an AssertionError names the
        // text.
        RecyclerView options = shownPage().findViewById(listId);
        for (int position = 0; position < options.getAdapter().getItemCount(); position++) {
            options.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            View row = options.getLayoutManager().findViewByPosition(position);
            TextView rowText = row.findViewById(R.id.view_model_single_line_text_view);
            if (text.equals(rowText.getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no option " + text);
    }

    @Test
    public void onboardingShowsTheBenefitsAndGetStartedOpensTheAssessment() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CoachOnboardingFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView benefits = host.findViewById(R.id.coach_onboarding_recycler_view);
        // Eight benefit rows are expected.
        assertEquals(8, benefits.getAdapter().getItemCount());

        host.findViewById(R.id.get_started_button).performClick();
        assertEquals(CoachAssessmentActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answersStepThroughThePagesBackReturnsAndTheLastPageSavesAndOpensTheLoading() throws IOException {
        ActivityController<CoachAssessmentActivity> controller = Robolectric.buildActivity(CoachAssessmentActivity.class).setup();
        activity = controller.get();
        // Equipment has to be in the store before the last page is saved, because the saved
        // assessment's equipment is checked by name.
        InputStream bundled = activity.getAssets().open("equipment.json");
        try (Realm realm = Realm.getDefaultInstance()) { // the equipment the splash screen loads at start
            realm.executeTransaction(r -> r.createOrUpdateAllFromJson(Equipment.class, bundled));
        }
        assertEquals(0, page());

        // Labels come from WorkoutTextFormatter so they match the text the rows show. Tapping a
        // goal moves on by itself, and after back the second tap replaces the first, as the saved
        // BUILD_MUSCLE shows.
        tapOption(R.id.fitness_goal_recycler_view, WorkoutTextFormatter.mainGoalName(activity, MainGoal.GAIN_STRENGTH));
        assertEquals(1, page());
        activity.onBackPressed();
        assertEquals(0, page());
        tapOption(R.id.fitness_goal_recycler_view, WorkoutTextFormatter.mainGoalName(activity, MainGoal.BUILD_MUSCLE));
        assertEquals(1, page());

        RecyclerView selector = shownPage().findViewById(R.id.experience_level_recycler_view);
        ((SeekBar) selector.getChildAt(0).findViewById(R.id.experience_level_seek_bar)).setProgress(2);
        shownPage().findViewById(R.id.next_button).performClick();
        assertEquals(2, page());

        // Like the goal page, these option pages advance on the tap itself, with no next button.
        tapOption(R.id.workoutsPerWeekRecyclerView, "4 workouts a week");
        assertEquals(3, page());
        tapOption(R.id.workout_duration_recycler_view, "60 minutes");
        assertEquals(4, page());

        RecyclerView muscles = shownPage().findViewById(R.id.muscle_importance_recycler_view);
        ((SeekBar) muscles.getChildAt(0).findViewById(R.id.muscle_importance_seek_bar)).setProgress(3);
        // Next on the last page saves the answers, opens the loading screen and finishes this
        // activity.
        shownPage().findViewById(R.id.next_button).performClick();

        Intent loading = shadowOf(activity).getNextStartedActivity();
        assertEquals(CoachAssessmentLoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        try (Realm realm = Realm.getDefaultInstance()) {
            // The saved assessment is found by the id handed to the loading screen under
            // COACH_ASSESSMENT.
            CoachAssessment saved = realm.where(CoachAssessment.class)
                    .equalTo("id", loading.getStringExtra("COACH_ASSESSMENT")).findFirst();
            assertEquals(MainGoal.BUILD_MUSCLE, saved.getFitnessGoal());
            assertEquals(ExperienceLevel.THREE, saved.getExperienceLevel());
            assertEquals(WorkoutsPerWeek.FOUR, saved.getWorkoutsPerWeek());
            assertEquals(WorkoutDuration.SIXTY_MINUTES, saved.getWorkoutDuration());
            assertEquals(MuscleImportanceLevel.VERY_IMPORTANT.getValue(), saved.getChestImportanceLevel());
            // the equipment page is left out, so the preset choice is kept: barbells, dumbbells and machines
            Set<String> equipment = new TreeSet<>();
            for (Equipment item : saved.getEquipment()) {
                equipment.add(item.realmGet$name());
            }
            assertEquals("[Barbells, Cable Crossover, Dumbbells, EZ Bar, Leg Press, Trap Bar]", equipment.toString());
        }
    }
}
