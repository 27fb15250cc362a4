/*
 * Hosts the equipment page. The holder creates a nested grid and its own EquipmentController once
 * per view. Each bind pushes the listener and the current selection into that controller and
 * requests a rebuild. Clear goes to the listener's clear callback, while Next uses a separate
 * click listener supplied by the page.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import java.util.List;

import base.BaseHolder;

/** Assessment page: the equipment at hand (tiles, Clear and Next). */
public abstract class EquipmentModel extends EpoxyModelWithHolder<EquipmentModel.Holder> {

  EquipmentController.EquipmentListener listener;

  View.OnClickListener nextClickListener;

  List<EquipmentType> selectedEquipmentOptions;

  @Override
  public void bind(EquipmentModel.Holder holder) {
    holder.controller.setListener(listener);
    holder.controller.setSelectedEquipmentOptions(selectedEquipmentOptions);
    // The rebuild must come after both setters so the tiles show this model's selection.
    holder.controller.requestModelBuild();
    holder.clearButton.setOnClickListener(v -> listener.onEquipmentCleared());
    holder.nextButton.setOnClickListener(nextClickListener);
  }

  /** Epoxy's check that the model is not changed once added (the builders' setters call it). */
  protected void validateMutability() {
    onMutation();
  }

  static class Holder extends BaseHolder {
    EquipmentController controller;
    View clearButton;
    View nextButton;

    @Override
    protected void bindView(View itemView) {
      super.bindView(itemView);
      RecyclerView recyclerView = itemView.findViewById(R.id.equipment_recycler_view);
      // Two columns, so the tiles fill in pairs, row by row.
      recyclerView.setLayoutManager(new GridLayoutManager(context(), 2));
      controller = new EquipmentController(context());
      recyclerView.setAdapter(controller.getAdapter());
      clearButton = itemView.findViewById(R.id.clear_button);
      nextButton = itemView.findViewById(R.id.next_button);
    }
  }
}
