/*
 * Builds one tile per EquipmentType each time a build is requested. A tile is checked when its
 * type is in the current selection list, and taps go to the listener. The page model sets the
 * listener and the selection before requesting a build; the controller keeps no selection state of
 * its own.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;

import java.util.Collections;
import java.util.List;

import app.text.EquipmentIcons;
import app.text.WorkoutTextFormatter;

/** The equipment page's tiles: one per equipment type, marked when chosen; a tap toggles it. */
public class EquipmentController extends EpoxyController {
  private final Context context;
  private EquipmentListener listener;
  /**
   * Starts empty, so a build before any selection shows every tile unchecked.
   */
  private List<EquipmentType> selectedEquipmentOptions = Collections.emptyList();

  public EquipmentController(Context context) {
    this.context = context;
  }

  @Override
  protected void buildModels() {
    for (EquipmentType type : EquipmentType.values()) {
      // The type name is the model id, so each tile keeps the same identity across rebuilds.
      new EquipmentOptionModelBuilder()
          .withId(type.name())
          .setEquipmentName(WorkoutTextFormatter.equipmentName(context, type))
          .setEquipmentImageResource(EquipmentIcons.iconFor(type))
          .setSelected(selectedEquipmentOptions.contains(type))
          .setClickListener(v -> listener.onEquipmentSelected(type))
          .addTo(this);
    }
  }

  public void setListener(EquipmentListener listener) {
    this.listener = listener;
  }

  public void setSelectedEquipmentOptions(List<EquipmentType> selectedEquipmentOptions) {
    this.selectedEquipmentOptions = selectedEquipmentOptions;
  }

  public interface EquipmentListener {
    void onEquipmentSelected(EquipmentType equipmentType);

    void onEquipmentCleared();
  }
}
