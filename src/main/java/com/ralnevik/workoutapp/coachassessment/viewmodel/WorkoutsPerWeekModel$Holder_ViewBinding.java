/*
 * Connects a WorkoutsPerWeekModel.Holder to its view. The constructor finds the RecyclerView under
 * source and stores it in the holder, and unbind clears that field.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class WorkoutsPerWeekModel$Holder_ViewBinding implements Unbinder {
  private WorkoutsPerWeekModel.Holder target;

  public WorkoutsPerWeekModel$Holder_ViewBinding(WorkoutsPerWeekModel.Holder target, View source) {
    this.target = target;

    target.workoutsPerWeekRecyclerView = Utils.findRequiredViewAsType(source, R.id.workoutsPerWeekRecyclerView, "field 'workoutsPerWeekRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkoutsPerWeekModel.Holder target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutsPerWeekRecyclerView = null;
  }
}
