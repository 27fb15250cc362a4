// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.PieEntry;

/** Turns values into the texts drawn on axes and slices; subclasses override what they need. */
public abstract class ValueFormatter {

  public String getFormattedValue(float value) {
    return String.valueOf(value);
  }

  /** Label of an axis value; the axes draw their labels through this. */
  public String getAxisLabel(float value, AxisBase axis) {
    return getFormattedValue(value);
  }

  /** Text drawn on a pie slice; value is a percentage when the chart uses percent values. */
  public String getPieLabel(float value, PieEntry pieEntry) {
    // The library's ValueFormatter also has getBarLabel and getPointLabel, which its bar and line
    // renderers call for value texts. This stub has neither, and its renderers call
    // getFormattedValue directly.
    return getFormattedValue(value);
  }
}
