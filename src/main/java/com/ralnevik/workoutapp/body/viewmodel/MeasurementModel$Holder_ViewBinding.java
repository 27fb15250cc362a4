/*
 * Fills in a MeasurementModel.Holder's name label, line chart and two buttons by id lookup under
 * the source view, and nulls all four on unbind. The holder's bindView configures lineChart and
 * bindMeasurement redraws it, so both depend on this lookup. A second unbind throws because the
 * target reference is already cleared.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;
import com.github.mikephil.charting.charts.LineChart;

public class MeasurementModel$Holder_ViewBinding implements Unbinder {
  private MeasurementModel.Holder target;

  public MeasurementModel$Holder_ViewBinding(MeasurementModel.Holder target, View source) {
    this.target = target;

    target.measurementNameTextView = Utils.findRequiredViewAsType(source, R.id.measurement_name_text_view, "field 'measurementNameTextView'", TextView.class);
    // The view under this id must be a LineChart, or the lookup fails at construction.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.setGoalButton = Utils.findRequiredViewAsType(source, R.id.set_goal_button, "field 'setGoalButton'", Button.class);
    target.viewHistoryButton = Utils.findRequiredViewAsType(source, R.id.view_history_button, "field 'viewHistoryButton'", Button.class);
  }

  @Override
  public void unbind() {
    MeasurementModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.measurementNameTextView = null;
    target.lineChart = null;
    target.setGoalButton = null;
    target.viewHistoryButton = null;
  }
}
