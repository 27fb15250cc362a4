/*
 * Connects the summary fragment's annotated view fields to views in its inflated layout, and later
 * clears them. The constructor looks up each id in the given root view and assigns the match to
 * the matching field with a type check. unbind nulls every one of those fields and forgets the
 * fragment, so a second unbind fails. ButterKnife.bind in the fragment's onCreateView produces an
 * instance for the inflated layout.
 */
package com.ralnevik.workoutapp.workoutsessionsummary;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.google.android.material.appbar.AppBarLayout;

public class WorkoutSessionSummaryFragment_ViewBinding implements Unbinder {
  private WorkoutSessionSummaryFragment target;

  public WorkoutSessionSummaryFragment_ViewBinding(WorkoutSessionSummaryFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, and the quoted field name goes into
    // the error message.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.workoutSessionSummaryRecyclerView = Utils.findRequiredViewAsType(source, R.id.workout_session_summary_recycler_view, "field 'workoutSessionSummaryRecyclerView'", RecyclerView.class);
    target.bottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'bottomButtonLayout'", LinearLayout.class);
    target.shareWorkoutButton = Utils.findRequiredViewAsType(source, R.id.share_workout_button, "field 'shareWorkoutButton'", Button.class);
    target.primaryActionButton = Utils.findRequiredViewAsType(source, R.id.primary_action_button, "field 'primaryActionButton'", Button.class);
  }

  @Override
  public void unbind() {
    WorkoutSessionSummaryFragment target = this.target;
    // Guards against a second unbind, because the target has already been forgotten.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind call hits the guard above.
    this.target = null;

    target.rootLayout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.workoutSessionSummaryRecyclerView = null;
    target.bottomButtonLayout = null;
    target.shareWorkoutButton = null;
    target.primaryActionButton = null;
  }
}
