// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/** Entries drawn as pie slices, one colour per slice. */
public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {

  private int mValueLineColor = Color.BLACK;

  /**
   * This stub has no slice space or selection shift setters, unlike the library's PieDataSet.
   */
  public PieDataSet(List<PieEntry> entries, String label) {
    super(entries, label);
  }

  /** Colour of the lines to values drawn outside the slices (values are drawn inside here). */
  public void setValueLineColor(int valueLineColor) {
    mValueLineColor = valueLineColor;
  }

  @Override
  public int getValueLineColor() {
    return mValueLineColor;
  }
}
