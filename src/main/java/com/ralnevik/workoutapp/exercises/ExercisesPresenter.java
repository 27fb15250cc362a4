/*
 * Declares what the exercise screen calls on its presenter. It covers a lifecycle pair, loading
 * and refreshing the list, and picking exercises by object or by id. It also covers a search query
 * and muscle and equipment filters, each of which can be read back. Finishing actions add the
 * picked exercises or save them as a superset, and getWorkout hands back a Workout.
 */
package com.ralnevik.workoutapp.exercises;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.Workout;

/** The exercise list and picker: search, muscle and equipment filters, and what a pick does. */
public interface ExercisesPresenter extends BasePresenter {
    void open();

    void close();

    void setScrollToExerciseId(String exerciseId);

    void loadExercises();

    void refreshExercises();

    void onViewStopped();

    void toggleExercise(Exercise exercise);

    void checkExerciseById(String exerciseId);

    void checkExercise(Exercise exercise);

    void searchExercises(String query);

    void setMuscleFilter(Muscle muscle);

    void setEquipmentFilter(EquipmentType equipmentType);

    Muscle getMuscleFilter();

    EquipmentType getEquipmentFilter();

    void setWorkoutTitle(String title);

    String getSearchQuery();

    void addSelectedExercises();

    void saveSupersetExercises();

    Workout getWorkout();
}
