/*
 * Connects a CurrentMeasurementModel.Holder to its six views. The constructor looks each one up by
 * id under the source view and requires it to exist with the stated type, and unbind sets all six
 * fields back to null. The holder's bindMeasurement reads these fields, so it can only run between
 * construction and unbind.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class CurrentMeasurementModel$Holder_ViewBinding implements Unbinder {
  private CurrentMeasurementModel.Holder target;

  public CurrentMeasurementModel$Holder_ViewBinding(CurrentMeasurementModel.Holder target, View source) {
    this.target = target;

    // The container is typed as ViewGroup here, but bindMeasurement later casts its background to
    // GradientDrawable, so the layout must give it one.
    target.measurementImageViewContainer = Utils.findRequiredViewAsType(source, R.id.measurement_image_view_container, "field 'measurementImageViewContainer'", ViewGroup.class);
    target.measurementImageView = Utils.findRequiredViewAsType(source, R.id.measurement_image_view, "field 'measurementImageView'", ImageView.class);
    target.measurementNameTextView = Utils.findRequiredViewAsType(source, R.id.measurement_name_text_view, "field 'measurementNameTextView'", TextView.class);
    target.measurementDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.measurement_description_text_view, "field 'measurementDescriptionTextView'", TextView.class);
    target.currentMeasurementTextView = Utils.findRequiredViewAsType(source, R.id.current_measurement_text_view, "field 'currentMeasurementTextView'", TextView.class);
    target.measurementChangeTextView = Utils.findRequiredViewAsType(source, R.id.measurement_change_text_view, "field 'measurementChangeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CurrentMeasurementModel.Holder target = this.target;
    // A second unbind fails fast instead of silently nulling a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.measurementImageViewContainer = null;
    target.measurementImageView = null;
    target.measurementNameTextView = null;
    target.measurementDescriptionTextView = null;
    target.currentMeasurementTextView = null;
    target.measurementChangeTextView = null;
  }
}
