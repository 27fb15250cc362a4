/*
 * Connects the six view fields of WorkoutSessionExerciseHeaderModel.Holder to views found by id
 * under a given root view, and sets them back to null on unbind. The constructor has to run before
 * the header model's bind reads those fields. unbind may run only once per binding.
 */
package com.ralnevik.workoutapp.workoutsessionexercise.viewmodel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.ExerciseImageView;

public class WorkoutSessionExerciseHeaderModel$Holder_ViewBinding implements Unbinder {
  private WorkoutSessionExerciseHeaderModel.Holder target;

  /**
   * Each lookup checks that the id exists under source and that the view has the expected type.
   * The quoted field text is what ButterKnife puts in the error it raises when either check fails.
   */
  public WorkoutSessionExerciseHeaderModel$Holder_ViewBinding(WorkoutSessionExerciseHeaderModel.Holder target, View source) {
    this.target = target;

    target.exerciseImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.exercise_image_view, "field 'exerciseImageView'", ExerciseImageView.class);
    target.exerciseNameLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.exercise_name_layout, "field 'exerciseNameLayout'", LinearLayout.class);
    target.exerciseNameTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.exercise_name_text_view, "field 'exerciseNameTextView'", TextView.class);
    target.restTimeTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rest_time_text_view, "field 'restTimeTextView'", TextView.class);
    target.exerciseHistoryButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.exercise_history_button, "field 'exerciseHistoryButton'", Button.class);
    target.exerciseNotesButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.exercise_notes_button, "field 'exerciseNotesButton'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released, so a
    // second unbind throws instead of passing without effect.
    WorkoutSessionExerciseHeaderModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference means the holder keeps no views once the binding is cleared.
    target.exerciseImageView = null;
    target.exerciseNameLayout = null;
    target.exerciseNameTextView = null;
    target.restTimeTextView = null;
    target.exerciseHistoryButton = null;
    target.exerciseNotesButton = null;
  }
}
