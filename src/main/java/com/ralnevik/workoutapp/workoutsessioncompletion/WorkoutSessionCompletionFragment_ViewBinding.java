/*
 * Binds the completion fragment's view fields. The constructor looks up each view by id in the
 * inflated root and assigns it, and unbind clears them all. Utils.findRequiredViewAsType throws
 * when a view is missing or of another type, and its message uses the field description. The
 * binding keeps its reference to the fragment until unbind, which can succeed only once.
 */
package com.ralnevik.workoutapp.workoutsessioncompletion;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class WorkoutSessionCompletionFragment_ViewBinding implements Unbinder {
  private WorkoutSessionCompletionFragment target;

  public WorkoutSessionCompletionFragment_ViewBinding(WorkoutSessionCompletionFragment target,
      View source) {
    this.target = target;

    // A missing or mistyped view fails here, at bind time, not later when the fragment first uses
    // the field.
    target.rootConstraintLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootConstraintLayout'", ConstraintLayout.class);
    target.headlineTextView = Utils.findRequiredViewAsType(source, R.id.headline_text_view, "field 'headlineTextView'", TextView.class);
    target.completionImageView = Utils.findRequiredViewAsType(source, R.id.completion_image_view, "field 'completionImageView'", ImageView.class);
    target.weeklyProgressTextView = Utils.findRequiredViewAsType(source, R.id.weekly_goal_text_view, "field 'weeklyProgressTextView'", TextView.class);
    target.weeklyGoalProgressBar = Utils.findRequiredViewAsType(source, R.id.weekly_goal_progress_bar, "field 'weeklyGoalProgressBar'", ProgressBar.class);
    target.weeklyGoalSubheaderTextView = Utils.findRequiredViewAsType(source, R.id.weekly_goal_subheader_text_view, "field 'weeklyGoalSubheaderTextView'", TextView.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", Button.class);
  }

  @Override
  public void unbind() {
    WorkoutSessionCompletionFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any later unbind hits the check above.
    this.target = null;

    target.rootConstraintLayout = null;
    target.headlineTextView = null;
    target.completionImageView = null;
    target.weeklyProgressTextView = null;
    target.weeklyGoalProgressBar = null;
    target.weeklyGoalSubheaderTextView = null;
    target.continueButton = null;
  }
}
