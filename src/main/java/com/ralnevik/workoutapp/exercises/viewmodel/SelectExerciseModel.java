/*
 * Fills one exercise row in the picker list: name, formatted main muscle, image and a checkbox
 * showing whether the exercise is in the selection map. It attaches one listener to the checkbox
 * and another to the whole row. The fields are package-private so that the subclass setters can
 * write them before bind reads them.
 */
package com.ralnevik.workoutapp.exercises.viewmodel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.ExerciseImageView;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.exercises.ExercisePickerMode;

import app.text.WorkoutTextFormatter;

import base.BaseHolder;

import java.util.HashMap;

public abstract class SelectExerciseModel extends EpoxyModelWithHolder<SelectExerciseModel.Holder> {

    String exerciseName;
    Muscle mainMuscleWorked;
    String thumbnailUrl;
    String standardResolutionUrl;
    HashMap<String, Exercise> selectedExercises;
    Exercise exercise;
    ExercisePickerMode mode;
    View.OnClickListener checkBoxClickListener;
    View.OnClickListener exerciseClickListener;

    @Override
    public void bind(Holder holder) {
        holder.exerciseNameTextView.setText(exerciseName);
        // The muscle name is produced by WorkoutTextFormatter using the holder's context, not by
        // the Muscle value itself.
        holder.mainMuscleWorkedTextView.setText(WorkoutTextFormatter.muscleName(holder.getContext(), mainMuscleWorked));
        holder.exerciseImageView.setExercise(exercise);

        // Needs a non-null map and exercise. The row is checked when the map has a key equal to
        // exercise.getId(); a map holding that id gives a ticked box.
        holder.checkBox.setChecked(selectedExercises.containsKey(exercise.getId()));
        holder.checkBox.setOnClickListener(checkBoxClickListener);

        // Only VIEW mode hides the checkbox.
        if (mode == ExercisePickerMode.VIEW) {
            holder.checkBox.setVisibility(View.GONE);
        }

        // The whole row gets the exercise listener, separate from the checkbox listener set above.
        holder.getView().setOnClickListener(exerciseClickListener);
    }

    /**
     * Its view fields are filled by SelectExerciseModel$Holder_ViewBinding and read in bind.
     */
    static class Holder extends BaseHolder {

        @BindView(R.id.exercise_name_text_view)
        TextView exerciseNameTextView;
        @BindView(R.id.main_muscle_worked_text_view)
        TextView mainMuscleWorkedTextView;
        @BindView(R.id.exercise_image)
        ExerciseImageView exerciseImageView;
        @BindView(R.id.checkbox)
        CheckBox checkBox;
    }
}
