/*
 * Finds the ten views the plate calculator fragment declares and writes them into its fields, then
 * clears them in unbind. The constructor needs a view whose layout contains every listed id. Each
 * lookup throws if an id is absent or its view has another type, and the error names the field.
 * unbind nulls the target first, so a second call fails with the already-cleared state error, and
 * then sets each view field back to null.
 */
package com.ralnevik.workoutapp.platecalculator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.NumberPicker;

public class PlateCalculatorFragment_ViewBinding implements Unbinder {
  private PlateCalculatorFragment target;

  public PlateCalculatorFragment_ViewBinding(PlateCalculatorFragment target, View source) {
    this.target = target;

    // Lookups run in field order, so a missing id fails at that field before any later field is
    // set.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.goPremiumLayout =
        Utils.findRequiredViewAsType(source, R.id.layout_go_premium, "field 'goPremiumLayout'", ViewGroup.class);
    target.usageTextView = Utils.findRequiredViewAsType(source, R.id.text_usage, "field 'usageTextView'", TextView.class);
    target.goPremiumButton =
        Utils.findRequiredViewAsType(source, R.id.button_go_premium, "field 'goPremiumButton'", Button.class);
    target.weightTextView = Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'weightTextView'", TextView.class);
    target.weightNumberPicker =
        Utils.findRequiredViewAsType(source, R.id.number_picker_weight, "field 'weightNumberPicker'", NumberPicker.class);
    target.platesPerSideLayout =
        Utils.findRequiredViewAsType(source, R.id.layout_plates_per_side, "field 'platesPerSideLayout'", ViewGroup.class);
    target.platesPerSideRecyclerView =
        Utils.findRequiredViewAsType(
            source,
            R.id.recycler_view_plates_per_side,
            "field 'platesPerSideRecyclerView'",
            RecyclerView.class);
    target.emptyMessageTextView =
        Utils.findRequiredViewAsType(source, R.id.text_empty_message, "field 'emptyMessageTextView'", TextView.class);
    target.plateCalculatorRecyclerView =
        Utils.findRequiredViewAsType(
            source, R.id.recycler_view_plate_calculator, "field 'plateCalculatorRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlateCalculatorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, which leaves the check above to reject any later call.
    this.target = null;

    // After this the fragment's view fields are null, so code that reads them must not run until a
    // new binding is made.
    target.toolbar = null;
    target.goPremiumLayout = null;
    target.usageTextView = null;
    target.goPremiumButton = null;
    target.weightTextView = null;
    target.weightNumberPicker = null;
    target.platesPerSideLayout = null;
    target.platesPerSideRecyclerView = null;
    target.emptyMessageTextView = null;
    target.plateCalculatorRecyclerView = null;
  }
}
