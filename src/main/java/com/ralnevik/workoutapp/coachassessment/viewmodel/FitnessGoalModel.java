/*
 * Hosts the fitness goal page. The holder sets up a vertical list with its own
 * FitnessGoalController, and each bind passes in the listener and requests a build of the goal
 * rows. There is no Next button here; choosing a goal is the only action.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

/** Assessment page: which fitness goal the plan is for. */
public abstract class FitnessGoalModel extends EpoxyModelWithHolder<FitnessGoalModel.Holder> {

  FitnessGoalController.FitnessGoalListener listener;

  @Override
  public void bind(FitnessGoalModel.Holder holder) {
    holder.controller.setListener(listener);
    holder.controller.requestModelBuild();
  }

  /** Epoxy's check that the model is not changed once added (the builders' setters call it). */
  protected void validateMutability() {
    onMutation();
  }

  static class Holder extends BaseHolder {
    FitnessGoalController controller;

    @Override
    protected void bindView(View itemView) {
      super.bindView(itemView);
      RecyclerView recyclerView = itemView.findViewById(R.id.fitness_goal_recycler_view);
      recyclerView.setLayoutManager(new LinearLayoutManager(context()));
      // The controller takes the holder's context so it can format the goal names.
      controller = new FitnessGoalController(context());
      recyclerView.setAdapter(controller.getAdapter());
    }
  }
}
