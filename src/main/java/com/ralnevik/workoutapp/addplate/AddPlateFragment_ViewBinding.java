package com.ralnevik.workoutapp.addplate;

import L1.a_2;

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

    target.toolbar = a_2.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.errorTextView = a_2.findRequiredViewAsType(source, R.id.error_text_view, "field 'errorTextView'", TextView.class);
    target.weightTextView = a_2.findRequiredViewAsType(source, R.id.weight_text_view, "field 'weightTextView'", TextView.class);
    target.weightNumberPicker = a_2.findRequiredViewAsType(source, R.id.weight_number_picker, "field 'weightNumberPicker'", NumberPicker.class);
    target.numberOfPlatesNumberPicker = a_2.findRequiredViewAsType(source, R.id.number_of_plates_number_picker, "field 'numberOfPlatesNumberPicker'", NumberPicker.class);
    target.plateColorView = a_2.findRequiredView(source, R.id.plate_color_view, "field 'plateColorView'");
  }
}
