/*
 * Attaches the nested grid RecyclerView of a SetsPerMuscleGroupModel.Holder by its id and detaches
 * it on unbind.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class SetsPerMuscleGroupModel$Holder_ViewBinding implements Unbinder {
  private SetsPerMuscleGroupModel.Holder target;

  public SetsPerMuscleGroupModel$Holder_ViewBinding(SetsPerMuscleGroupModel.Holder target,
      View source) {
    this.target = target;

    target.setsPerMuscleGroupRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view_sets_per_muscle_group, "field 'setsPerMuscleGroupRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetsPerMuscleGroupModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any later unbind throw straight away.
    this.target = null;

    target.setsPerMuscleGroupRecyclerView = null;
  }
}
