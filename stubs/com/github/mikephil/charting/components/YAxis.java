// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/** A vertical axis on the left or right; a range taken from the data gets 10% room above and below. */
public class YAxis extends AxisBase {

  public enum AxisDependency {
    LEFT, RIGHT
  }

  private final AxisDependency mAxisDependency;
  protected float mSpacePercentTop = 10f;
  protected float mSpacePercentBottom = 10f;

  public YAxis() {
    this(AxisDependency.LEFT);
  }

  public YAxis(AxisDependency position) {
    mAxisDependency = position;
    mXOffset = Utils.convertDpToPixel(6f);
  }

  public AxisDependency getAxisDependency() {
    return mAxisDependency;
  }

  @Override
  public void calculate(float dataMin, float dataMax) {
    float min = mCustomAxisMin ? mAxisMinimum : dataMin;
    float max = mCustomAxisMax ? mAxisMaximum : dataMax;
    if (max - min == 0f) {
      max = max + 1f;
      min = min - 1f;
    }
    float range = Math.abs(max - min);
    mAxisMinimum = mCustomAxisMin ? min : min - range / 100f * mSpacePercentBottom;
    mAxisMaximum = mCustomAxisMax ? max : max + range / 100f * mSpacePercentTop;
    mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
  }
}
