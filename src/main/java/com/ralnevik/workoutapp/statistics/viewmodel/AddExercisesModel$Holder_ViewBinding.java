/*
 * Connects an AddExercisesModel.Holder to its layout by finding the add-exercises button under the
 * given root view. It clears that reference again on unbind.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import com.ralnevik.workoutapp.R;

public class AddExercisesModel$Holder_ViewBinding implements Unbinder {
  private AddExercisesModel.Holder target;

  public AddExercisesModel$Holder_ViewBinding(AddExercisesModel.Holder target, View source) {
    this.target = target;

    target.addExercisesButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.add_exercises_button, "field 'addExercisesButton'", Button.class);
  }

  @Override
  public void unbind() {
    AddExercisesModel.Holder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addExercisesButton = null;
  }
}
