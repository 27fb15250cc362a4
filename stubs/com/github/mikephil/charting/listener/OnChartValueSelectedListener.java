// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Told when a tap selects a value or selects nothing. */
public interface OnChartValueSelectedListener {

  void onValueSelected(Entry e, Highlight h);

  void onNothingSelected();
}
