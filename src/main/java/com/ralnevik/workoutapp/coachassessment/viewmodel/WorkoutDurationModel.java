/*
 * Hosts the workout duration page. The holder sets up a vertical list with its own
 * WorkoutDurationController once per view, and each bind hands that controller the listener and
 * requests a build of the duration rows. There is no Next button, so picking a row is the page's
 * only action.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

/** Assessment page: how long each workout may take. */
public abstract class WorkoutDurationModel extends EpoxyModelWithHolder<WorkoutDurationModel.Holder> {

  WorkoutDurationController.WorkoutDurationListener listener;

  @Override
  public void bind(WorkoutDurationModel.Holder holder) {
    holder.controller.setListener(listener);
    holder.controller.requestModelBuild();
  }

  /** Epoxy's check that the model is not changed once added (the builders' setters call it). */
  protected void validateMutability() {
    onMutation();
  }

  static class Holder extends BaseHolder {
    WorkoutDurationController controller;

    @Override
    protected void bindView(View itemView) {
      super.bindView(itemView);
      RecyclerView recyclerView = itemView.findViewById(R.id.workout_duration_recycler_view);
      recyclerView.setLayoutManager(new LinearLayoutManager(context()));
      // The context is passed so the controller can format the minute labels.
      controller = new WorkoutDurationController(context());
      recyclerView.setAdapter(controller.getAdapter());
    }
  }
}
