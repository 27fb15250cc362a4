// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/** What charts and renderers read from a data set. */
public interface IDataSet<T extends Entry> {

  float getYMin();

  float getYMax();

  float getXMin();

  float getXMax();

  void calcMinMax();

  int getEntryCount();

  T getEntryForIndex(int index);

  /** The entry whose x is closest to xValue; among equal x, the one whose y is closest to closestToY (unless NaN). */
  T getEntryForXValue(float xValue, float closestToY);

  int getEntryIndex(T e);

  String getLabel();

  YAxis.AxisDependency getAxisDependency();

  List<Integer> getColors();

  int getColor();

  int getColor(int index);

  boolean isHighlightEnabled();

  void setHighlightEnabled(boolean enabled);

  void setValueFormatter(ValueFormatter f);

  ValueFormatter getValueFormatter();

  void setValueTextColor(int color);

  int getValueTextColor();

  void setValueTextSize(float size);

  float getValueTextSize();

  void setDrawValues(boolean enabled);

  boolean isDrawValuesEnabled();
}
