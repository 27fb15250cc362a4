/*
 * Callbacks a presenter uses to drive the exercise screen. showExercises delivers everything to
 * draw in one call: recent, similar and all exercises, the picks keyed by string in insertion
 * order, the query and an exercise id to scroll to. The other methods update the picked count, the
 * filter labels, the search text and the snackbars, or close the screen.
 */
package com.ralnevik.workoutapp.exercises;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.Muscle;

import java.util.LinkedHashMap;
import java.util.List;

/** Screen side of the exercise list and picker. */
public interface ExercisesView extends BaseView<ExercisesPresenter> {
    void showExercises(List<Exercise> recentExercises, List<Exercise> similarExercises, List<Exercise> exercises,
                       LinkedHashMap<String, Exercise> selectedExercises, String query, String scrollToExerciseId);

    void showSelectedCount(int count);

    void showMuscle(Muscle muscle);

    void showEquipment(EquipmentType equipmentType);

    void setQuery2(String query);

    void showWarningSnackbar();

    void showNoticeSnackbar();

    void closeScreen();
}
