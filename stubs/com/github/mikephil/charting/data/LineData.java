// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** The data of a line chart. */
public class LineData extends ChartData<ILineDataSet> {

  public LineData() {
    super();
  }

  public LineData(ILineDataSet... dataSets) {
    super(dataSets);
  }

  public LineData(List<ILineDataSet> dataSets) {
    super(dataSets);
  }
}
