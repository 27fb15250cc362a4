/*
 * ButterKnife binding for AddPlateFragment. The constructor looks up each annotated view inside
 * the inflated root and assigns it straight to the fragment's package-visible fields. unbind
 * clears those fields and can be called only once.
 */
package com.ralnevik.workoutapp.addplate;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.NumberPicker;

public class AddPlateFragment_ViewBinding implements Unbinder {
  private AddPlateFragment target;

  public AddPlateFragment_ViewBinding(AddPlateFragment target, View source) {
    this.target = target;

    // The quoted name is used only in the error message when the view is missing or has the wrong
    // type. In that case findRequired fails instead of leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_text_view, "field 'errorTextView'", TextView.class);
    target.weightTextView = Utils.findRequiredViewAsType(source, R.id.weight_text_view, "field 'weightTextView'", TextView.class);
    target.weightNumberPicker = Utils.findRequiredViewAsType(source, R.id.weight_number_picker, "field 'weightNumberPicker'", NumberPicker.class);
    target.numberOfPlatesNumberPicker = Utils.findRequiredViewAsType(source, R.id.number_of_plates_number_picker, "field 'numberOfPlatesNumberPicker'", NumberPicker.class);
    // The field is a plain View, so this lookup checks only that the view exists, not its type.
    target.plateColorView = Utils.findRequiredView(source, R.id.plate_color_view, "field 'plateColorView'");
  }

  @Override
  public void unbind() {
    AddPlateFragment target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment keeps no references to views from a destroyed layout.
    target.toolbar = null;
    target.errorTextView = null;
    target.weightTextView = null;
    target.weightNumberPicker = null;
    target.numberOfPlatesNumberPicker = null;
    target.plateColorView = null;
  }
}
