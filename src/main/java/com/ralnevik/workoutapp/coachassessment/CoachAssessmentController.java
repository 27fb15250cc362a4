/*
 * Builds the coach assessment questionnaire as an Epoxy list and turns each view event into one
 * call on a CoachAssessmentListener. The generated helper fills the six model fields before every
 * build. buildModels then configures them and adds them in a fixed order, which sets the order of
 * the steps on screen. Equipment selections and muscle importance values come in through two
 * setters, which copy the values and request a rebuild, so the next buildModels feeds the copies
 * into their models. The nested Listener interface uses default methods to map each event to a
 * step-specific screen method.
 */
package com.ralnevik.workoutapp.coachassessment;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentController;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentModelBuilder;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;
import com.ralnevik.workoutapp.coachassessment.viewmodel.ExperienceLevelController;
import com.ralnevik.workoutapp.coachassessment.viewmodel.ExperienceLevelModelBuilder;
import com.ralnevik.workoutapp.coachassessment.viewmodel.FitnessGoalController;
import com.ralnevik.workoutapp.coachassessment.viewmodel.FitnessGoalModelBuilder;
import com.ralnevik.workoutapp.coachassessment.viewmodel.MuscleImportanceController;
import com.ralnevik.workoutapp.coachassessment.viewmodel.MuscleImportanceModelBuilder;
import com.ralnevik.workoutapp.coachassessment.viewmodel.WorkoutDurationController;
import com.ralnevik.workoutapp.coachassessment.viewmodel.WorkoutDurationModelBuilder;
import com.ralnevik.workoutapp.coachassessment.viewmodel.WorkoutsPerWeekController;
import com.ralnevik.workoutapp.coachassessment.viewmodel.WorkoutsPerWeekModelBuilder;
import com.ralnevik.workoutapp.data.model.ExperienceLevel;
import com.ralnevik.workoutapp.data.model.MainGoal;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.MuscleImportanceLevel;
import com.ralnevik.workoutapp.data.model.WorkoutDuration;
import com.ralnevik.workoutapp.data.model.WorkoutsPerWeek;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CoachAssessmentController extends EpoxyController {

    /**
     * Package-private and non-final so the helper can replace each field with a new model holding
     * a fixed id before every build. Assigning these fields anywhere else makes the helper throw
     * on the next reset.
     */
    ExperienceLevelModelBuilder experienceLevelModel;
    FitnessGoalModelBuilder fitnessGoalModel;
    WorkoutsPerWeekModelBuilder workoutsPerWeekModel;
    EquipmentModelBuilder equipmentModel;
    MuscleImportanceModelBuilder muscleImportanceModel;
    WorkoutDurationModelBuilder workoutDurationModel;

    /**
     * Empty defaults give the first build non-null values before either setter has been called.
     */
    private List<EquipmentType> selectedEquipmentOptions = Collections.emptyList();
    private Map<Muscle, MuscleImportanceLevel> muscleImportanceMap = Collections.emptyMap();
    private CoachAssessmentListener listener;

    /**
     * The listener must not be null. Every callback below uses it without a check, so a null
     * listener only fails when a view event fires.
     */
    public CoachAssessmentController(CoachAssessmentListener listener) {
        this.listener = listener;
    }

    @Override
    protected void buildModels() {
        // Models are added in this order: fitness goal, experience level, workouts per week,
        // workout duration, then muscle importance.
        fitnessGoalModel
                .setListener(new FitnessGoalController.FitnessGoalListener() {
                    @Override
                    public void onFitnessGoalSelected(MainGoal mainGoal) {
                        listener.onFitnessGoalSelected(mainGoal);
                    }
                })
                .addTo(this);

        experienceLevelModel
                .setNextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onExperienceLevelContinue();
                    }
                })
                .setListener(new ExperienceLevelController.ExperienceLevelListener() {
                    @Override
                    public void onExperienceLevelSelected(ExperienceLevel experienceLevel) {
                        listener.onExperienceLevelSelected(experienceLevel);
                    }
                })
                .addTo(this);

        workoutsPerWeekModel
                .setListener(new WorkoutsPerWeekController.WorkoutsPerWeekListener() {
                    @Override
                    public void onWorkoutsPerWeekSelected(WorkoutsPerWeek workoutsPerWeek) {
                        listener.onWorkoutsPerWeekSelected(workoutsPerWeek);
                    }
                })
                .addTo(this);

        workoutDurationModel
                .setListener(new WorkoutDurationController.WorkoutDurationListener() {
                    @Override
                    public void onWorkoutDurationSelected(WorkoutDuration workoutDuration) {
                        listener.onWorkoutDurationSelected(workoutDuration);
                    }
                })
                .addTo(this);

        // addIf(false, this) configures this model but never adds it, so the equipment step is
        // missing from the list even though its selections are still passed in.
        equipmentModel
                .setSelectedEquipmentOptions(selectedEquipmentOptions)
                .setNextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onEquipmentContinue();
                    }
                })
                .setListener(new EquipmentController.EquipmentListener() {
                    @Override
                    public void onEquipmentSelected(EquipmentType equipmentType) {
                        listener.onEquipmentSelected(equipmentType);
                    }

                    @Override
                    public void onEquipmentCleared() {
                        listener.onEquipmentCleared();
                    }
                })
                .addIf(false, this);

        muscleImportanceModel
                .setMuscleImportanceMap(muscleImportanceMap)
                .setNextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onMuscleImportanceContinue();
                    }
                })
                .setListener(new MuscleImportanceController.MuscleImportanceListener() {
                    @Override
                    public void onMuscleImportanceChanged(Muscle muscle, MuscleImportanceLevel muscleImportanceLevel) {
                        listener.onMuscleImportanceChanged(muscle, muscleImportanceLevel);
                    }
                })
                .addTo(this);
    }

    public void setSelectedEquipmentOptions(List<EquipmentType> selectedEquipmentOptions) {
        // The list is copied, so later changes by the caller do not reach the model until this
        // setter runs again. requestModelBuild then schedules a buildModels call that reads the
        // copy.
        this.selectedEquipmentOptions = new ArrayList<>(selectedEquipmentOptions);
        requestModelBuild();
    }

    public void setMuscleImportanceMap(Map<Muscle, MuscleImportanceLevel> muscleImportanceMap) {
        // The LinkedHashMap copy keeps the caller's iteration order of muscles.
        this.muscleImportanceMap = new LinkedHashMap<>(muscleImportanceMap);
        requestModelBuild();
    }

    /**
     * Events raised by the list's views, one for each user action on a step.
     */
    interface CoachAssessmentListener {
        void onEquipmentSelected(EquipmentType equipmentType);

        void onEquipmentCleared();

        void onWorkoutsPerWeekSelected(WorkoutsPerWeek workoutsPerWeek);

        void onWorkoutDurationSelected(WorkoutDuration workoutDuration);

        void onEquipmentContinue();

        void onMuscleImportanceContinue();

        void onMuscleImportanceChanged(Muscle muscle, MuscleImportanceLevel muscleImportanceLevel);

        void onExperienceLevelSelected(ExperienceLevel experienceLevel);

        void onExperienceLevelContinue();

        void onFitnessGoalSelected(MainGoal mainGoal);
    }

    /**
     * The assessment screen's side of the events: each controller event is handed to the screen
     * method of the same step.
     */
    interface Listener extends CoachAssessmentListener {
        void setFitnessGoal(MainGoal fitnessGoal);

        void setExperienceLevel(ExperienceLevel experienceLevel);

        void onExperienceLevelSelected();

        void setWorkoutsPerWeek(WorkoutsPerWeek workoutsPerWeek);

        void setWorkoutDuration(WorkoutDuration workoutDuration);

        void toggleEquipmentOption(EquipmentType equipmentType);

        void clearEquipmentOptions();

        void onContinue();

        void setMuscleImportance(Muscle muscle, MuscleImportanceLevel muscleImportanceLevel);

        void onMuscleImportanceSelected();

        /**
         * Each default forwards one event to a screen method, so an implementer only supplies the
         * setters and the continue handlers.
         */
        default void onFitnessGoalSelected(MainGoal mainGoal) { setFitnessGoal(mainGoal); }

        default void onExperienceLevelSelected(ExperienceLevel experienceLevel) { setExperienceLevel(experienceLevel); }

        /**
         * Calls the no-argument overload, not the one taking an ExperienceLevel, so continuing and
         * selecting remain separate actions.
         */
        default void onExperienceLevelContinue() { onExperienceLevelSelected(); }

        default void onWorkoutsPerWeekSelected(WorkoutsPerWeek workoutsPerWeek) { setWorkoutsPerWeek(workoutsPerWeek); }

        default void onWorkoutDurationSelected(WorkoutDuration workoutDuration) { setWorkoutDuration(workoutDuration); }

        default void onEquipmentSelected(EquipmentType equipmentType) { toggleEquipmentOption(equipmentType); }

        default void onEquipmentCleared() { clearEquipmentOptions(); }

        /**
         * Equipment's continue goes to the generic onContinue. The experience level and muscle
         * importance steps have their own continue methods instead.
         */
        default void onEquipmentContinue() { onContinue(); }

        default void onMuscleImportanceChanged(Muscle muscle, MuscleImportanceLevel level) { setMuscleImportance(muscle, level); }

        default void onMuscleImportanceContinue() { onMuscleImportanceSelected(); }
    }
}
