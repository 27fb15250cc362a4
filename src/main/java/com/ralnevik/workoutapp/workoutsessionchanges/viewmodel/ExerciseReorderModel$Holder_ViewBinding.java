/*
 * Butter Knife view binding for ExerciseReorderModel.Holder. The constructor finds the required
 * checkbox in source and stores it, and unbind clears it. A second unbind throws.
 */
package com.ralnevik.workoutapp.workoutsessionchanges.viewmodel;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class ExerciseReorderModel$Holder_ViewBinding implements Unbinder {
  private ExerciseReorderModel.Holder target;

  public ExerciseReorderModel$Holder_ViewBinding(ExerciseReorderModel.Holder target,
      View source) {
    this.target = target;

    // Throws if the checkbox id is missing from source or the view is not a CheckBox.
    target.checkBox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.checkbox_workoutsessionchanges_exercise, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ExerciseReorderModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
