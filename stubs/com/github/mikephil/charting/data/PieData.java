// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/** The one data set of a pie chart. */
public class PieData extends ChartData<IPieDataSet> {

  public PieData() {
    super();
  }

  public PieData(IPieDataSet dataSet) {
    super(dataSet);
  }

  public IPieDataSet getDataSet() {
    return mDataSets.isEmpty() ? null : mDataSets.get(0);
  }

  /** Sum of the absolute slice values. */
  public float getYValueSum() {
    IPieDataSet set = getDataSet();
    float sum = 0f;
    if (set != null) {
      for (int i = 0; i < set.getEntryCount(); i++) {
        sum += Math.abs(set.getEntryForIndex(i).getY());
      }
    }
    return sum;
  }

  /** A pie highlight's x is the slice index. */
  @Override
  public Entry getEntryForHighlight(Highlight highlight) {
    IPieDataSet set = getDataSet();
    int index = (int) highlight.getX();
    return set == null || index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
  }
}
