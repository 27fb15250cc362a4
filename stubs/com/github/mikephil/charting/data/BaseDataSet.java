// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** Styling shared by all data sets: colours, label, value text and highlighting. */
public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {

  protected List<Integer> mColors = new ArrayList<>();
  protected int mValueTextColor = Color.BLACK;
  protected float mValueTextSize = Utils.convertDpToPixel(12f);
  protected ValueFormatter mValueFormatter;
  protected boolean mDrawValues = true;
  protected boolean mHighlightEnabled = true;
  protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
  private String mLabel = "DataSet";

  private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    @Override
    public String getFormattedValue(float value) {
      return Utils.formatNumber(value, 1, true);
    }
  };

  public BaseDataSet() {
    mColors.add(Color.rgb(140, 234, 255));
  }

  public BaseDataSet(String label) {
    this();
    mLabel = label;
  }

  /** Recomputes the minimum and maximum after the entries changed. */
  public void notifyDataSetChanged() {
    calcMinMax();
  }

  @Override
  public List<Integer> getColors() {
    return mColors;
  }

  @Override
  public int getColor() {
    return mColors.get(0);
  }

  /** The colour of entry index; the colours repeat when there are fewer colours than entries. */
  @Override
  public int getColor(int index) {
    // The absolute value lets a negative index pick a colour here; the library takes the index
    // modulo the colour count without it, so a negative index fails there.
    return mColors.get(Math.abs(index) % mColors.size());
  }

  public void setColor(int color) {
    mColors.clear();
    mColors.add(color);
  }

  /** Colours given as colour resource ids, resolved through the context. */
  public void setColors(int[] colors, Context c) {
    mColors.clear();
    for (int id : colors) {
      mColors.add(c.getResources().getColor(id, c.getTheme()));
    }
    // An empty array falls back to the default colour in this stub, whereas the library leaves the
    // colour list empty.
    if (mColors.isEmpty()) {
      mColors.add(Color.rgb(140, 234, 255));
    }
  }

  @Override
  public String getLabel() {
    return mLabel;
  }

  public void setLabel(String label) {
    mLabel = label;
  }

  @Override
  public YAxis.AxisDependency getAxisDependency() {
    return mAxisDependency;
  }

  public void setAxisDependency(YAxis.AxisDependency dependency) {
    mAxisDependency = dependency;
  }

  @Override
  public boolean isHighlightEnabled() {
    return mHighlightEnabled;
  }

  @Override
  public void setHighlightEnabled(boolean enabled) {
    mHighlightEnabled = enabled;
  }

  @Override
  public void setValueFormatter(ValueFormatter f) {
    mValueFormatter = f;
  }

  @Override
  public ValueFormatter getValueFormatter() {
    return mValueFormatter != null ? mValueFormatter : DEFAULT_FORMATTER;
  }

  @Override
  public void setValueTextColor(int color) {
    mValueTextColor = color;
  }

  @Override
  public int getValueTextColor() {
    return mValueTextColor;
  }

  /** Size in dp. */
  @Override
  public void setValueTextSize(float size) {
    mValueTextSize = Utils.convertDpToPixel(size);
  }

  /** Size in pixels. */
  @Override
  public float getValueTextSize() {
    return mValueTextSize;
  }

  @Override
  public void setDrawValues(boolean enabled) {
    mDrawValues = enabled;
  }

  @Override
  public boolean isDrawValuesEnabled() {
    return mDrawValues;
  }
}
