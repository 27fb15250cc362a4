/*
 * Connects a BodyPartsModel.Holder to its layout by finding the pie chart under the given root
 * view. It clears that reference again on unbind.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import android.view.View;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.github.mikephil.charting.charts.PieChart;

public class BodyPartsModel$Holder_ViewBinding implements Unbinder {
  private BodyPartsModel.Holder target;

  public BodyPartsModel$Holder_ViewBinding(BodyPartsModel.Holder target, View source) {
    this.target = target;

    target.bodyPartsPieChart = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.body_parts_pie_chart, "field 'bodyPartsPieChart'", PieChart.class);
  }

  @Override
  public void unbind() {
    BodyPartsModel.Holder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyPartsPieChart = null;
  }
}
