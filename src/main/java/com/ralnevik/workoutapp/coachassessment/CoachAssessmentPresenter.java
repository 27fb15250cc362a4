/*
 * The contract the assessment fragment calls to record each answer, change equipment, redraw
 * selections and save the result; onCreate and onDestroy bracket the presenter's lifetime around
 * the fragment's view.
 */
package com.ralnevik.workoutapp.coachassessment;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;
import com.ralnevik.workoutapp.data.model.ExperienceLevel;
import com.ralnevik.workoutapp.data.model.MainGoal;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.MuscleImportanceLevel;
import com.ralnevik.workoutapp.data.model.WorkoutDuration;
import com.ralnevik.workoutapp.data.model.WorkoutsPerWeek;

public interface CoachAssessmentPresenter extends BasePresenter {

    void onCreate();

    void onDestroy();

    void setMuscleImportance(Muscle muscle, MuscleImportanceLevel muscleImportanceLevel);

    void setExperienceLevel(ExperienceLevel experienceLevel);

    void setWorkoutsPerWeek(WorkoutsPerWeek workoutsPerWeek);

    void setWorkoutDuration(WorkoutDuration workoutDuration);

    void setFitnessGoal(MainGoal mainGoals);

    void toggleEquipmentOption(EquipmentType equipmentType);

    /**
     * The fragment calls this from onResume so that the current selections are pushed into the
     * pages again.
     */
    void refreshViews();

    void clearEquipmentOptions();

    /**
     * Called when the user continues from the last page.
     */
    void saveAssessment();
}
