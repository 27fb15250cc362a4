/*
 * Hosts the experience page. The holder builds a vertical list backed by its own
 * ExperienceLevelController once per view. Each bind hands that controller the page's listener,
 * requests a rebuild, and wires Next to a separate click listener.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

/** Assessment page: the training experience, then Next. */
public abstract class ExperienceLevelModel extends EpoxyModelWithHolder<ExperienceLevelModel.Holder> {

  ExperienceLevelController.ExperienceLevelListener listener;

  View.OnClickListener nextClickListener;

  @Override
  public void bind(ExperienceLevelModel.Holder holder) {
    holder.controller.setListener(listener);
    // Requests the controller's build so the selector appears in the nested list.
    holder.controller.requestModelBuild();
    holder.nextButton.setOnClickListener(nextClickListener);
  }

  /** Epoxy's check that the model is not changed once added (the builders' setters call it). */
  protected void validateMutability() {
    onMutation();
  }

  static class Holder extends BaseHolder {
    ExperienceLevelController controller;
    View nextButton;

    @Override
    protected void bindView(View itemView) {
      super.bindView(itemView);
      RecyclerView recyclerView = itemView.findViewById(R.id.experience_level_recycler_view);
      recyclerView.setLayoutManager(new LinearLayoutManager(context()));
      // There is one controller per holder, so a recycled view reuses it instead of creating
      // another.
      controller = new ExperienceLevelController();
      recyclerView.setAdapter(controller.getAdapter());
      nextButton = itemView.findViewById(R.id.next_button);
    }
  }
}
