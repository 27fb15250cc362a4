/*
 * Connects a StatisticsWorkoutsPerWeekModel.Holder to its view. The constructor finds the bar
 * chart by id and stores it in barChart, and unbind clears it once, failing on any later call.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;
import com.github.mikephil.charting.charts.BarChart;

public class StatisticsWorkoutsPerWeekModel$Holder_ViewBinding implements Unbinder {
  private StatisticsWorkoutsPerWeekModel.Holder target;

  public StatisticsWorkoutsPerWeekModel$Holder_ViewBinding(
      StatisticsWorkoutsPerWeekModel.Holder target, View source) {
    this.target = target;

    // Throws if workouts_per_month_chart is missing or is not a BarChart.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.workouts_per_month_chart, "field 'barChart'", BarChart.class);
  }

  @Override
  public void unbind() {
    StatisticsWorkoutsPerWeekModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
  }
}
