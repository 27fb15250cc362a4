/*
 * Binds one equipment tile's image, label and checked state from fields set through the builder.
 * The same click listener is attached to both the checkbox and the whole tile.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

/** One equipment tile: its picture, its name and whether it is chosen. */
public abstract class EquipmentOptionModel extends EpoxyModelWithHolder<EquipmentOptionModel.Holder> {

  String equipmentName;

  int equipmentImageResource;

  boolean selected;

  View.OnClickListener clickListener;

  @Override
  public void bind(EquipmentOptionModel.Holder holder) {
    holder.imageView.setImageResource(equipmentImageResource);
    holder.checkBox.setText(equipmentName);
    // The checked state is taken from the model on each bind, so it shows the controller's
    // selection list.
    holder.checkBox.setChecked(selected);
    holder.checkBox.setOnClickListener(clickListener);
    // Registering on the root too means a tap anywhere on the tile reports the same selection as a
    // tap on the box.
    holder.getView().setOnClickListener(clickListener);
  }

  /** Epoxy's check that the model is not changed once added (the builders' setters call it). */
  protected void validateMutability() {
    onMutation();
  }

  static class Holder extends BaseHolder {
    ImageView imageView;
    CheckBox checkBox;

    @Override
    protected void bindView(View itemView) {
      super.bindView(itemView);
      imageView = itemView.findViewById(R.id.equipment_image_view);
      checkBox = itemView.findViewById(R.id.equipment_check_box);
    }
  }
}
