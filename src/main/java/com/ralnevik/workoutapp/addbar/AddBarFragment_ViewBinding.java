/*
 * Fills the four view fields of an AddBarFragment from a source view, and clears them again. The
 * constructor looks up each field by id through ViewFinder.findRequiredView. It passes a field
 * description and the expected class for each lookup. unbind nulls the fields and drops the
 * target, and a second unbind throws IllegalStateException.
 */
package com.ralnevik.workoutapp.addbar;

import binding.ViewFinder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.NumberPicker;

public class AddBarFragment_ViewBinding implements Unbinder {
  private AddBarFragment target;

  public AddBarFragment_ViewBinding(AddBarFragment target, View source) {
    this.target = target;

    target.toolbar = ViewFinder.findRequiredView(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.errorTextView = ViewFinder.findRequiredView(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
    target.weightTextView = ViewFinder.findRequiredView(source, R.id.weightTextView, "field 'weightTextView'", TextView.class);
    target.weightNumberPicker = ViewFinder.findRequiredView(source, R.id.weightNumberPicker, "field 'weightNumberPicker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    AddBarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind call fails the null
    // check above.
    this.target = null;

    target.toolbar = null;
    target.errorTextView = null;
    target.weightTextView = null;
    target.weightNumberPicker = null;
  }
}
