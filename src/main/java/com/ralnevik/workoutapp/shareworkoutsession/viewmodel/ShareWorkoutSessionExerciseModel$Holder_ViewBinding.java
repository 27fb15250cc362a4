/*
 * Connects the exercise row holder's image, name and sets views to an inflated row, and clears all
 * three on unbind. The constructor fills the fields, and unbind may run only once afterwards.
 */
package com.ralnevik.workoutapp.shareworkoutsession.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.ExerciseImageView;

public class ShareWorkoutSessionExerciseModel$Holder_ViewBinding implements Unbinder {

  private ShareWorkoutSessionExerciseModel.Holder target;

  public ShareWorkoutSessionExerciseModel$Holder_ViewBinding(ShareWorkoutSessionExerciseModel.Holder target, View source) {
    this.target = target;

    // Each lookup finds a view by id in source and casts it to the stated type. The ids must match
    // those in the exercise row layout.
    target.exerciseImageView = binding.ViewFinder.findRequiredViewAsType(source, R.id.exercise_image, "field 'exerciseImageView'", ExerciseImageView.class);
    target.exerciseNameTextView = binding.ViewFinder.findRequiredViewAsType(source, R.id.exercise_name, "field 'exerciseNameTextView'", TextView.class);
    target.setsTextView = binding.ViewFinder.findRequiredViewAsType(source, R.id.sets, "field 'setsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareWorkoutSessionExerciseModel.Holder target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row's views.
    target.exerciseImageView = null;
    target.exerciseNameTextView = null;
    target.setsTextView = null;
  }
}
