/*
 * Fills the view holder's five view fields from an item layout when constructed and nulls them in
 * unbind. ViewFinder.findViewAsType looks each view up by id within the source view and casts it
 * to the given class. The quoted field names are passed along for use in its error messages.
 * unbind clears its own target reference first, so a second call throws IllegalStateException
 * instead of nulling fields twice.
 */
package com.ralnevik.workoutapp.measurements.viewmodel;

import binding.ViewFinder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class MeasurementViewModel$ViewHolder_ViewBinding implements Unbinder {
  private MeasurementViewModel.ViewHolder target;

  public MeasurementViewModel$ViewHolder_ViewBinding(MeasurementViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // The container's background is later cast to GradientDrawable in ViewHolder.bind, so the
    // layout must give it a shape background.
    target.measurementImageViewContainer = ViewFinder.findViewAsType(source, R.id.measurement_image_view_container, "field 'measurementImageViewContainer'", ViewGroup.class);
    target.measurementImageView = ViewFinder.findViewAsType(source, R.id.measurement_imageview, "field 'measurementImageView'", ImageView.class);
    target.measurementNameTextView = ViewFinder.findViewAsType(source, R.id.measurement_name_textview, "field 'measurementNameTextView'", TextView.class);
    target.checkBox = ViewFinder.findViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.popupMenuButton = ViewFinder.findViewAsType(source, R.id.popup_menu_button, "field 'popupMenuButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MeasurementViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the item views.
    target.measurementImageViewContainer = null;
    target.measurementImageView = null;
    target.measurementNameTextView = null;
    target.checkBox = null;
    target.popupMenuButton = null;
  }
}
