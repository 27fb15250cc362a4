/*
 * Binds the name text view and close button of a workout-session holder and clears both on unbind.
 */
package com.ralnevik.workoutapp.home.viewmodel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class WorkoutSessionModel$Holder_ViewBinding implements Unbinder {
  private WorkoutSessionModel.Holder target;

  public WorkoutSessionModel$Holder_ViewBinding(WorkoutSessionModel.Holder target, View source) {
    this.target = target;

    // Required lookups throw, naming the field, if an id is missing or the view is of another
    // class.
    target.workoutSessionNameTextView = Utils.findRequiredViewAsType(source, R.id.workoutSessionNameTextView, "field 'workoutSessionNameTextView'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    WorkoutSessionModel.Holder target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutSessionNameTextView = null;
    target.closeButton = null;
  }
}
