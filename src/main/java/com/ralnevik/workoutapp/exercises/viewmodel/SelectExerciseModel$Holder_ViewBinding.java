/*
 * On construction it finds the holder's four row views by id and type in the inflated view and
 * stores them in the holder. unbind clears them and drops the holder, so a second unbind throws.
 */
package com.ralnevik.workoutapp.exercises.viewmodel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.ExerciseImageView;

public class SelectExerciseModel$Holder_ViewBinding implements Unbinder {
  private SelectExerciseModel.Holder holder;

  public SelectExerciseModel$Holder_ViewBinding(SelectExerciseModel.Holder holder, View source) {
    this.holder = holder;

    holder.exerciseNameTextView = Utils.findRequiredViewAsType(source, R.id.exercise_name_text_view, "field 'exerciseNameTextView'", TextView.class);
    holder.mainMuscleWorkedTextView = Utils.findRequiredViewAsType(source, R.id.main_muscle_worked_text_view, "field 'mainMuscleWorkedTextView'", TextView.class);
    // The exercise_image id must be an ExerciseImageView, or this lookup fails and names field
    // 'exerciseImageView' in the error.
    holder.exerciseImageView = Utils.findRequiredViewAsType(source, R.id.exercise_image, "field 'exerciseImageView'", ExerciseImageView.class);
    holder.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SelectExerciseModel.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is cleared before the view fields, so any later unbind fails the null
    // check above.
    this.holder = null;

    // Clearing all four fields releases the view references the holder kept.
    holder.exerciseNameTextView = null;
    holder.mainMuscleWorkedTextView = null;
    holder.exerciseImageView = null;
    holder.checkBox = null;
  }
}
