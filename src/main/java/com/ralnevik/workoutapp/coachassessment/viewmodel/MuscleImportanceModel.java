/*
 * Hosts the muscle priorities page. The holder creates a vertical list with its own
 * MuscleImportanceController once per view. Each bind passes the listener and the current
 * muscle-to-level map into that controller, requests a rebuild, and wires Next to a separate
 * listener.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.MuscleImportanceLevel;

import java.util.Map;

import base.BaseHolder;

/** Assessment page: how much each muscle matters, then Next. */
public abstract class MuscleImportanceModel extends EpoxyModelWithHolder<MuscleImportanceModel.Holder> {

  MuscleImportanceController.MuscleImportanceListener listener;

  Map<Muscle, MuscleImportanceLevel> muscleImportanceMap;

  View.OnClickListener nextClickListener;

  @Override
  public void bind(MuscleImportanceModel.Holder holder) {
    holder.controller.setListener(listener);
    holder.controller.setMuscleImportanceMap(muscleImportanceMap);
    // Rebuild after both setters so the rows show this bind's map. The controller holds the map by
    // reference, so later edits to the map appear at the next build.
    holder.controller.requestModelBuild();
    holder.nextButton.setOnClickListener(nextClickListener);
  }

  /** Epoxy's check that the model is not changed once added (the builders' setters call it). */
  protected void validateMutability() {
    onMutation();
  }

  static class Holder extends BaseHolder {
    MuscleImportanceController controller;
    View nextButton;

    @Override
    protected void bindView(View itemView) {
      super.bindView(itemView);
      RecyclerView recyclerView = itemView.findViewById(R.id.muscle_importance_recycler_view);
      recyclerView.setLayoutManager(new LinearLayoutManager(context()));
      controller = new MuscleImportanceController();
      recyclerView.setAdapter(controller.getAdapter());
      nextButton = itemView.findViewById(R.id.next_button);
    }
  }
}
