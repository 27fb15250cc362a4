/*
 * Butter Knife view binding for ExerciseChangeModel.Holder. The constructor finds each required
 * child view of source by id and assigns it to the matching holder field, and unbind clears those
 * fields again.
 */
package com.ralnevik.workoutapp.workoutsessionchanges.viewmodel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.ExerciseImageView;

public class ExerciseChangeModel$Holder_ViewBinding implements Unbinder {
  private ExerciseChangeModel.Holder target;

  public ExerciseChangeModel$Holder_ViewBinding(ExerciseChangeModel.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.exerciseImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imageview_workoutsessionchanges_exerciseimage, "field 'exerciseImageView'", ExerciseImageView.class);
    target.exerciseNameTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textview_workoutsessionchanges_exercisename, "field 'exerciseNameTextView'", TextView.class);
    target.descriptionTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textview_workoutsessionchanges_description, "field 'descriptionTextView'", TextView.class);
    target.checkBox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.checkbox_workoutsessionchanges_exercise, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ExerciseChangeModel.Holder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exerciseImageView = null;
    target.exerciseNameTextView = null;
    target.descriptionTextView = null;
    target.checkBox = null;
  }
}
