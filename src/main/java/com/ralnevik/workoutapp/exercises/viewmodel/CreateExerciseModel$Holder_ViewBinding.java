/*
 * On construction it finds the holder's two views in the inflated row by id and stores them in the
 * holder; unbind clears them, and the binding keeps the holder only until then.
 */
package com.ralnevik.workoutapp.exercises.viewmodel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class CreateExerciseModel$Holder_ViewBinding implements Unbinder {
  private CreateExerciseModel.Holder holder;

  public CreateExerciseModel$Holder_ViewBinding(CreateExerciseModel.Holder holder, View source) {
    this.holder = holder;

    // Fails if the id is missing or the view is not a TextView; the quoted field name is used in
    // that error message.
    holder.exerciseNotFoundTextView = Utils.findRequiredViewAsType(source, R.id.exercise_not_found_text_view, "field 'exerciseNotFoundTextView'", TextView.class);
    holder.createExerciseButton = Utils.findRequiredViewAsType(source, R.id.create_exercise_button, "field 'createExerciseButton'", Button.class);
  }

  @Override
  public void unbind() {
    CreateExerciseModel.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is dropped before the fields are cleared, so a second unbind fails the
    // null check above.
    this.holder = null;

    holder.exerciseNotFoundTextView = null;
    holder.createExerciseButton = null;
  }
}
