// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** A data set holding its entries and their x and y extremes. */
public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {

  protected List<T> mEntries;
  protected float mYMax = -Float.MAX_VALUE;
  protected float mYMin = Float.MAX_VALUE;
  protected float mXMax = -Float.MAX_VALUE;
  protected float mXMin = Float.MAX_VALUE;

  public DataSet(List<T> entries, String label) {
    super(label);
    mEntries = entries != null ? entries : new ArrayList<T>();
    calcMinMax();
  }

  @Override
  public void calcMinMax() {
    mYMax = -Float.MAX_VALUE;
    mYMin = Float.MAX_VALUE;
    mXMax = -Float.MAX_VALUE;
    mXMin = Float.MAX_VALUE;
    for (T e : mEntries) {
      if (e == null) {
        continue;
      }
      mYMin = Math.min(mYMin, e.getY());
      mYMax = Math.max(mYMax, e.getY());
      mXMin = Math.min(mXMin, e.getX());
      mXMax = Math.max(mXMax, e.getX());
    }
  }

  @Override
  public float getYMin() {
    return mYMin;
  }

  @Override
  public float getYMax() {
    return mYMax;
  }

  @Override
  public float getXMin() {
    return mXMin;
  }

  @Override
  public float getXMax() {
    return mXMax;
  }

  @Override
  public int getEntryCount() {
    return mEntries.size();
  }

  public List<T> getValues() {
    return mEntries;
  }

  @Override
  public T getEntryForIndex(int index) {
    return mEntries.get(index);
  }

  /**
   * This is a linear scan over every entry, so the entries need not be sorted by x. The library
   * binary-searches instead and expects the entries to be sorted by x.
   */
  @Override
  public T getEntryForXValue(float xValue, float closestToY) {
    T best = null;
    float bestDx = Float.MAX_VALUE;
    for (T e : mEntries) {
      if (e == null) {
        continue;
      }
      float dx = Math.abs(e.getX() - xValue);
      if (best == null || dx < bestDx) {
        best = e;
        bestDx = dx;
      } else if (dx == bestDx && !Float.isNaN(closestToY)
          && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY)) {
        best = e;
      }
    }
    return best;
  }

  @Override
  public int getEntryIndex(T e) {
    return mEntries.indexOf(e);
  }

  @Override
  public String toString() {
    return "DataSet, label: " + getLabel() + ", entries: " + mEntries.size();
  }
}
