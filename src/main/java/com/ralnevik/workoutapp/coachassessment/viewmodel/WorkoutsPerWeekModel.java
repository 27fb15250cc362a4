/*
 * Shows a nested list. Each holder owns a RecyclerView with its own controller, and bind hands the
 * model's listener to that controller and asks it to rebuild its rows.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class WorkoutsPerWeekModel extends EpoxyModelWithHolder<WorkoutsPerWeekModel.Holder> {

  WorkoutsPerWeekController.WorkoutsPerWeekListener listener;

  @Override
  public void bind(WorkoutsPerWeekModel.Holder holder) {
    // holder.controller exists only after the holder's bindView has run, so bind relies on the
    // holder being set up first.
    holder.controller.setListener(listener);
    holder.controller.requestModelBuild();
  }

  /** Epoxy's check that the model is not changed once added (the builder's setter calls it). */
  protected void validateMutability() {
    onMutation();
  }

  static class Holder extends BaseHolder {
    @BindView(R.id.workoutsPerWeekRecyclerView) RecyclerView workoutsPerWeekRecyclerView;

    WorkoutsPerWeekController controller;

    @Override
    protected void bindView(View itemView) {
      super.bindView(itemView);
      // super.bindView runs first because the RecyclerView field is used right after it.
      workoutsPerWeekRecyclerView.setLayoutManager(new LinearLayoutManager(context()));
      controller = new WorkoutsPerWeekController(context());
      workoutsPerWeekRecyclerView.setAdapter(controller.getAdapter());
    }
  }
}
