// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;

/** A selected value: its x and y, the data set it belongs to and where it was drawn. */
public class Highlight {

  private final float mX;
  private final float mY;
  private float mXPx = Float.NaN;
  private float mYPx = Float.NaN;
  private final int mDataSetIndex;
  private YAxis.AxisDependency mAxis;
  private float mDrawX = Float.NaN;
  private float mDrawY = Float.NaN;

  public Highlight(float x, float y, int dataSetIndex) {
    mX = x;
    mY = y;
    mDataSetIndex = dataSetIndex;
  }

  public Highlight(float x, float y, float xPx, float yPx, int dataSetIndex, YAxis.AxisDependency axis) {
    this(x, y, dataSetIndex);
    mXPx = xPx;
    mYPx = yPx;
    mAxis = axis;
  }

  public float getX() {
    return mX;
  }

  public float getY() {
    return mY;
  }

  public float getXPx() {
    return mXPx;
  }

  public float getYPx() {
    return mYPx;
  }

  public int getDataSetIndex() {
    return mDataSetIndex;
  }

  public YAxis.AxisDependency getAxis() {
    return mAxis;
  }

  public void setDraw(float x, float y) {
    mDrawX = x;
    mDrawY = y;
  }

  public float getDrawX() {
    return mDrawX;
  }

  public float getDrawY() {
    return mDrawY;
  }

  /** Same value of the same data set. */
  public boolean equalTo(Highlight h) {
    // This compares x, y and the data set index. The library compares x, the data set index, the
    // stack index and the data index, not y.
    return h != null && mDataSetIndex == h.mDataSetIndex && mX == h.mX && mY == h.mY;
  }

  @Override
  public String toString() {
    return "Highlight, x: " + mX + ", y: " + mY + ", dataSetIndex: " + mDataSetIndex;
  }
}
