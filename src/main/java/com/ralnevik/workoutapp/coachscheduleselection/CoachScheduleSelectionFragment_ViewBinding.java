/*
 * Attaches a CoachScheduleSelectionFragment to its inflated root view. The constructor fills the
 * toolbar and RecyclerView fields from the view by id, and unbind clears them, failing if it is
 * called a second time.
 */
package com.ralnevik.workoutapp.coachscheduleselection;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class CoachScheduleSelectionFragment_ViewBinding implements Unbinder {
  private CoachScheduleSelectionFragment target;

  public CoachScheduleSelectionFragment_ViewBinding(CoachScheduleSelectionFragment target,
      View source) {
    this.target = target;

    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.coachScheduleSelectionRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.coachScheduleSelectionRecyclerView, "field 'coachScheduleSelectionRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoachScheduleSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call hit the check above.
    this.target = null;

    target.toolbar = null;
    // Both fields are left null, so the fragment must not touch them after unbinding.
    target.coachScheduleSelectionRecyclerView = null;
  }
}
