/*
 * Wires WorkoutListModel.Holder to its views. The constructor looks up the workout RecyclerView in
 * the given item view and stores it on the holder, and unbind releases that reference.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class WorkoutListModel$Holder_ViewBinding implements Unbinder {
  private WorkoutListModel.Holder target;

  public WorkoutListModel$Holder_ViewBinding(WorkoutListModel.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, so a
    // layout without it fails here at binding time.
    target.workoutListRecyclerView = Utils.findRequiredViewAsType(source, R.id.coachAssessmentDetailWorkoutListRecyclerView, "field 'workoutListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkoutListModel.Holder target = this.target;
    // Clearing target makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutListRecyclerView = null;
  }
}
