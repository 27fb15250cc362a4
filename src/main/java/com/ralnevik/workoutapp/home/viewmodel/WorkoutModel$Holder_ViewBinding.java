/*
 * Binds the position, name and exercise-count text views of a workout holder and clears them on
 * unbind.
 */
package com.ralnevik.workoutapp.home.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class WorkoutModel$Holder_ViewBinding implements Unbinder {
  private WorkoutModel.Holder target;

  public WorkoutModel$Holder_ViewBinding(WorkoutModel.Holder target, View source) {
    this.target = target;

    // Required typed lookups throw with the field name if the layout lacks an id or uses another
    // view class.
    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.positionTextView, "field 'positionTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.numberOfExercisesTextView = Utils.findRequiredViewAsType(source, R.id.numberOfExercisesTextView, "field 'numberOfExercisesTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkoutModel.Holder target = this.target;
    // Calling unbind twice throws, as the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionTextView = null;
    target.nameTextView = null;
    target.numberOfExercisesTextView = null;
  }
}
