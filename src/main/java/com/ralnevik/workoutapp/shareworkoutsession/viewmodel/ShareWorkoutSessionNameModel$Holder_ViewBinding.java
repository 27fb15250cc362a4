/*
 * Connects the name holder's TextView to its view in an inflated row, and releases it again on
 * unbind.
 */
package com.ralnevik.workoutapp.shareworkoutsession.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class ShareWorkoutSessionNameModel$Holder_ViewBinding implements Unbinder {
  private ShareWorkoutSessionNameModel.Holder target;

  public ShareWorkoutSessionNameModel$Holder_ViewBinding(ShareWorkoutSessionNameModel.Holder target, View source) {
    this.target = target;

    // Looks up the name view by id in source and casts it to TextView.
    target.workoutSessionNameTextView = binding.ViewFinder.findRequiredViewAsType(source, R.id.workout_name, "field 'workoutSessionNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareWorkoutSessionNameModel.Holder target = this.target;
    // Once target is cleared, any further unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutSessionNameTextView = null;
  }
}
