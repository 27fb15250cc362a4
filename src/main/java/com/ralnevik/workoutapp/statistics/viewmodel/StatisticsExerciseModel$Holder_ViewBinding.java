/*
 * Connects a StatisticsExerciseModel.Holder to its item view. The constructor looks up six views
 * by id and stores them in the holder's fields, and unbind clears those fields again.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;
import com.github.mikephil.charting.charts.LineChart;

public class StatisticsExerciseModel$Holder_ViewBinding implements Unbinder {
  private StatisticsExerciseModel.Holder target;

  public StatisticsExerciseModel$Holder_ViewBinding(StatisticsExerciseModel.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or if its view is not of the
    // given class. The quoted field name goes into that error.
    target.exerciseNameTextView = Utils.findRequiredViewAsType(source, R.id.exercise_name_tv, "field 'exerciseNameTextView'", TextView.class);
    target.exerciseGraphsSpinner = Utils.findRequiredViewAsType(source, R.id.exercise_graphs_spinner, "field 'exerciseGraphsSpinner'", Spinner.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'valueTextView'", TextView.class);
    target.subTextView = Utils.findRequiredViewAsType(source, R.id.sub_tv, "field 'subTextView'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.popupMenuButton = Utils.findRequiredViewAsType(source, R.id.popup_menu_btn, "field 'popupMenuButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    StatisticsExerciseModel.Holder target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this object keeps no reference to the holder
    // afterwards.
    this.target = null;

    target.exerciseNameTextView = null;
    target.exerciseGraphsSpinner = null;
    target.valueTextView = null;
    target.subTextView = null;
    target.lineChart = null;
    target.popupMenuButton = null;
  }
}
