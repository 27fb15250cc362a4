/*
 * Binds and releases the marker's text field. The constructor looks up the required TextView by id
 * and fails if it is missing or of the wrong type. unbind clears both the field and the target,
 * and throws if called twice.
 */
package com.ralnevik.workoutapp.body;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import binding.ViewFinder;

import com.ralnevik.workoutapp.R;

public class MeasurementMarkerView_ViewBinding implements Unbinder {
  private MeasurementMarkerView target;

  public MeasurementMarkerView_ViewBinding(MeasurementMarkerView target, View source) {
    this.target = target;

    target.markerTextView = ViewFinder.findRequiredViewAsType(source, R.id.measurement_marker_text_view, "field 'markerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MeasurementMarkerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.markerTextView = null;
  }
}
