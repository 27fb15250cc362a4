/*
 * Binds the exercise row's image, name, sets-and-reps text and overflow menu button by id from the
 * item view, and clears those four fields on unbind.
 */
package com.ralnevik.workoutapp.coach.viewmodel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.ExerciseImageView;

public class CoachWorkoutExerciseModel$Holder_ViewBinding implements Unbinder {
    private CoachWorkoutExerciseModel.Holder target;

    public CoachWorkoutExerciseModel$Holder_ViewBinding(CoachWorkoutExerciseModel.Holder target, View source) {
        this.target = target;

        // The layout must declare an ExerciseImageView under this id for the typed lookup to
        // match.
        target.exerciseImageView = ViewFinder.findViewAsType(source, R.id.exercise_image_view, "field 'exerciseImageView'", ExerciseImageView.class);
        target.exerciseNameTextView = ViewFinder.findViewAsType(source, R.id.exercise_name_text_view, "field 'exerciseNameTextView'", TextView.class);
        target.setsAndRepsTextView = ViewFinder.findViewAsType(source, R.id.sets_and_reps_text_view, "field 'setsAndRepsTextView'", TextView.class);
        target.popupMenuButton = ViewFinder.findViewAsType(source, R.id.popup_menu_button, "field 'popupMenuButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        CoachWorkoutExerciseModel.Holder target = this.target;
        // Only the first unbind succeeds; later calls throw because target was already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exerciseImageView = null;
        target.exerciseNameTextView = null;
        target.setsAndRepsTextView = null;
        target.popupMenuButton = null;
    }
}
