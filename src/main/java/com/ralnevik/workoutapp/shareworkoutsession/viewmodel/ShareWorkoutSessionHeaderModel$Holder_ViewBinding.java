/*
 * Connects the header holder's start-date TextView to its view in an inflated row, and clears it
 * on unbind.
 */
package com.ralnevik.workoutapp.shareworkoutsession.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class ShareWorkoutSessionHeaderModel$Holder_ViewBinding implements Unbinder {
  private ShareWorkoutSessionHeaderModel.Holder target;

  public ShareWorkoutSessionHeaderModel$Holder_ViewBinding(ShareWorkoutSessionHeaderModel.Holder target, View source) {
    this.target = target;

    // Finds the start-date view by id in source and assigns it as a TextView.
    target.startDateTextView = binding.ViewFinder.findRequiredViewAsType(source, R.id.start_date, "field 'startDateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareWorkoutSessionHeaderModel.Holder target = this.target;
    // Nulling target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDateTextView = null;
  }
}
