/*
 * Connects an EquipmentFragment's toolbar and recycler view fields to the views with matching ids
 * inside an inflated layout, and clears them again on unbind.
 */
package com.ralnevik.workoutapp.equipment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralnevik.workoutapp.R;

import butterknife.internal.Utils;

public class EquipmentFragment_ViewBinding implements Unbinder {
  private EquipmentFragment target;

  public EquipmentFragment_ViewBinding(EquipmentFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.equipmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.equipmentRecyclerView, "field 'equipmentRecyclerView'", EpoxyRecyclerView.class);
  }

  @Override
  public void unbind() {
    EquipmentFragment target = this.target;
    // Unbinding works once: target is nulled below, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.equipmentRecyclerView = null;
  }
}
