// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

/** A line data set: the line, its fill and its circles. */
public interface ILineDataSet extends IDataSet<Entry> {

  /**
   * This stub has no line mode, cubic intensity or dash settings, unlike the library's interface.
   */
  float getLineWidth();

  boolean isDrawFilledEnabled();

  Drawable getFillDrawable();

  int getFillColor();

  int getFillAlpha();

  boolean isDrawCirclesEnabled();

  float getCircleRadius();

  float getCircleHoleRadius();

  int getCircleColor(int index);

  boolean isDrawCircleHoleEnabled();

  int getCircleHoleColor();
}
