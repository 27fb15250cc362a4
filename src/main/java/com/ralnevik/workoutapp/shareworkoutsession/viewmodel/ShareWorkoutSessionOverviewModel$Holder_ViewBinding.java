/*
 * Connects the summary holder's four TextViews to their views in an inflated row, and clears all
 * of them on unbind. The constructor fills the fields in one pass, and unbind is valid only once
 * after it.
 */
package com.ralnevik.workoutapp.shareworkoutsession.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class ShareWorkoutSessionOverviewModel$Holder_ViewBinding implements Unbinder {
  private ShareWorkoutSessionOverviewModel.Holder target;

  public ShareWorkoutSessionOverviewModel$Holder_ViewBinding(ShareWorkoutSessionOverviewModel.Holder target, View source) {
    this.target = target;

    // Each of the four lookups finds a view by id in source and casts it to TextView. The ids must
    // exist in the summary row's layout.
    target.durationValueTextView = binding.ViewFinder.findRequiredViewAsType(source, R.id.share_workout_session_duration_value, "field 'durationValueTextView'", TextView.class);
    target.setsCompletedValueTextView = binding.ViewFinder.findRequiredViewAsType(source, R.id.share_workout_session_sets_completed_value, "field 'setsCompletedValueTextView'", TextView.class);
    target.weightTitleTextView = binding.ViewFinder.findRequiredViewAsType(source, R.id.share_workout_session_weight_lifted_title, "field 'weightTitleTextView'", TextView.class);
    target.weightValueTextView = binding.ViewFinder.findRequiredViewAsType(source, R.id.share_workout_session_weight_lifted_value, "field 'weightValueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareWorkoutSessionOverviewModel.Holder target = this.target;
    // target is cleared before the fields, so a second unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all four fields releases the holder's references to the row's views.
    target.durationValueTextView = null;
    target.setsCompletedValueTextView = null;
    target.weightTitleTextView = null;
    target.weightValueTextView = null;
  }
}
