/*
 * Butter Knife view binding for ExerciseReplaceModel.Holder. The constructor finds the from image
 * and name views, the to image and name views, and the checkbox in source by id and assigns them
 * to the holder. unbind sets all five fields to null.
 */
package com.ralnevik.workoutapp.workoutsessionchanges.viewmodel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.ExerciseImageView;

public class ExerciseReplaceModel$Holder_ViewBinding implements Unbinder {
  private ExerciseReplaceModel.Holder target;

  public ExerciseReplaceModel$Holder_ViewBinding(ExerciseReplaceModel.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type, and the
    // error message names the field.
    target.fromExerciseImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imageview_workoutsessionchanges_fromexerciseimage, "field 'fromExerciseImageView'", ExerciseImageView.class);
    target.fromExerciseNameTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textview_workoutsessionchanges_fromexercisename, "field 'fromExerciseNameTextView'", TextView.class);
    target.toExerciseImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imageview_workoutsessionchanges_toexerciseimage, "field 'toExerciseImageView'", ExerciseImageView.class);
    target.toExerciseNameTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textview_workoutsessionchanges_toexercisename, "field 'toExerciseNameTextView'", TextView.class);
    target.checkBox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.checkbox_workoutsessionchanges_exercise, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ExerciseReplaceModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind fail at the check above.
    this.target = null;

    // Clearing the fields drops the holder's references to the views.
    target.fromExerciseImageView = null;
    target.fromExerciseNameTextView = null;
    target.toExerciseImageView = null;
    target.toExerciseNameTextView = null;
    target.checkBox = null;
  }
}
