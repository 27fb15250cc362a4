// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

/** What a bar renderer reads from its chart. */
public interface BarDataProvider {

  /**
   * The library's interface also reports the value-above-bar, bar-shadow and full-bar-highlight
   * settings; this stub has none.
   */
  BarData getBarData();

  Transformer getTransformer(YAxis.AxisDependency axis);
}
