/*
 * Fills the three view fields of an AddMeasurementFragment from a source view, and clears them
 * again. The constructor looks up each field by id through ViewFinder.findRequiredView. It passes
 * a field description and the expected class for each lookup. unbind nulls the fields and drops
 * the target, and a second unbind throws IllegalStateException.
 */
package com.ralnevik.workoutapp.addmeasurement;

import binding.ViewFinder;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.google.android.material.textfield.TextInputLayout;

public class AddMeasurementFragment_ViewBinding implements Unbinder {
  private AddMeasurementFragment target;

  public AddMeasurementFragment_ViewBinding(AddMeasurementFragment target, View source) {
    this.target = target;

    target.toolbar = ViewFinder.findRequiredView(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.measurementNameTextInputLayout = ViewFinder.findRequiredView(source, R.id.measurementNameTextInputLayout, "field 'measurementNameTextInputLayout'", TextInputLayout.class);
    target.measurementTypeTextView = ViewFinder.findRequiredView(source, R.id.measurementTypeTextView, "field 'measurementTypeTextView'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    AddMeasurementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind call fails the null
    // check above.
    this.target = null;

    target.toolbar = null;
    target.measurementNameTextInputLayout = null;
    target.measurementTypeTextView = null;
  }
}
