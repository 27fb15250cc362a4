// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of one chart and their combined extremes, per y axis. */
public class ChartData<T extends IDataSet<? extends Entry>> {

  protected float mYMax = -Float.MAX_VALUE;
  protected float mYMin = Float.MAX_VALUE;
  protected float mXMax = -Float.MAX_VALUE;
  protected float mXMin = Float.MAX_VALUE;
  protected float mLeftAxisMax = -Float.MAX_VALUE;
  protected float mLeftAxisMin = Float.MAX_VALUE;
  protected float mRightAxisMax = -Float.MAX_VALUE;
  protected float mRightAxisMin = Float.MAX_VALUE;
  /**
   * This stub keeps the data sets only in this list and has no methods to add or remove sets or
   * entries, unlike the library's ChartData, so any change made to the list directly needs
   * notifyDataChanged afterwards.
   */
  protected List<T> mDataSets;

  public ChartData() {
    mDataSets = new ArrayList<>();
  }

  @SafeVarargs
  public ChartData(T... dataSets) {
    mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    notifyDataChanged();
  }

  public ChartData(List<T> sets) {
    mDataSets = sets != null ? sets : new ArrayList<T>();
    notifyDataChanged();
  }

  /** Recomputes every set's extremes and the combined ones. */
  public void notifyDataChanged() {
    for (T set : mDataSets) {
      set.calcMinMax();
    }
    calcMinMax();
  }

  protected void calcMinMax() {
    mYMax = -Float.MAX_VALUE;
    mYMin = Float.MAX_VALUE;
    mXMax = -Float.MAX_VALUE;
    mXMin = Float.MAX_VALUE;
    mLeftAxisMax = -Float.MAX_VALUE;
    mLeftAxisMin = Float.MAX_VALUE;
    mRightAxisMax = -Float.MAX_VALUE;
    mRightAxisMin = Float.MAX_VALUE;
    for (T set : mDataSets) {
      if (set.getEntryCount() == 0) {
        continue;
      }
      mYMax = Math.max(mYMax, set.getYMax());
      mYMin = Math.min(mYMin, set.getYMin());
      mXMax = Math.max(mXMax, set.getXMax());
      mXMin = Math.min(mXMin, set.getXMin());
      if (set.getAxisDependency() == YAxis.AxisDependency.LEFT) {
        mLeftAxisMax = Math.max(mLeftAxisMax, set.getYMax());
        mLeftAxisMin = Math.min(mLeftAxisMin, set.getYMin());
      } else {
        mRightAxisMax = Math.max(mRightAxisMax, set.getYMax());
        mRightAxisMin = Math.min(mRightAxisMin, set.getYMin());
      }
    }
    // An axis with no data set of its own follows the other one.
    if (mLeftAxisMin == Float.MAX_VALUE) {
      mLeftAxisMin = mRightAxisMin;
      mLeftAxisMax = mRightAxisMax;
    }
    if (mRightAxisMin == Float.MAX_VALUE) {
      mRightAxisMin = mLeftAxisMin;
      mRightAxisMax = mLeftAxisMax;
    }
  }

  public float getYMin() {
    return mYMin;
  }

  public float getYMax() {
    return mYMax;
  }

  public float getYMin(YAxis.AxisDependency axis) {
    return axis == YAxis.AxisDependency.LEFT ? mLeftAxisMin : mRightAxisMin;
  }

  public float getYMax(YAxis.AxisDependency axis) {
    return axis == YAxis.AxisDependency.LEFT ? mLeftAxisMax : mRightAxisMax;
  }

  public float getXMin() {
    return mXMin;
  }

  public float getXMax() {
    return mXMax;
  }

  public int getDataSetCount() {
    return mDataSets.size();
  }

  public List<T> getDataSets() {
    return mDataSets;
  }

  public T getDataSetByIndex(int index) {
    return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
  }

  /** The entry a highlight points at, or null. */
  public Entry getEntryForHighlight(Highlight highlight) {
    T set = getDataSetByIndex(highlight.getDataSetIndex());
    return set == null ? null : set.getEntryForXValue(highlight.getX(), highlight.getY());
  }

  public int getEntryCount() {
    int count = 0;
    for (T set : mDataSets) {
      count += set.getEntryCount();
    }
    return count;
  }

  /** Turns tap selection on or off for every data set. */
  public void setHighlightEnabled(boolean enabled) {
    for (T set : mDataSets) {
      set.setHighlightEnabled(enabled);
    }
  }

  /** True if any data set can be selected. */
  public boolean isHighlightEnabled() {
    for (T set : mDataSets) {
      if (set.isHighlightEnabled()) {
        return true;
      }
    }
    return false;
  }

  public void setDrawValues(boolean enabled) {
    for (T set : mDataSets) {
      set.setDrawValues(enabled);
    }
  }
}
