// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * An axis: its range (from the data unless set), the label values at granularity steps, the
 * formatter that turns them into text, and its limit lines.
 */
public abstract class AxisBase extends ComponentBase {

  /** Label values computed for the current range. */
  public float[] mEntries = new float[0];
  public int mEntryCount;
  public int mDecimals;

  public float mAxisMaximum = 0f;
  public float mAxisMinimum = 0f;
  public float mAxisRange = 0f;

  protected ValueFormatter mAxisValueFormatter;
  protected boolean mCustomAxisMin = false;
  protected boolean mCustomAxisMax = false;
  protected boolean mDrawGridLines = true;
  protected boolean mDrawAxisLine = true;
  protected boolean mDrawLabels = true;
  protected float mGranularity = 1f;
  protected boolean mGranularityEnabled = false;
  protected int mLabelCount = 6;
  protected int mGridColor = Color.rgb(200, 200, 200);
  protected float mGridLineWidth = Utils.convertDpToPixel(1f);
  protected int mAxisLineColor = Color.GRAY;
  protected float mAxisLineWidth = Utils.convertDpToPixel(1f);
  protected final List<LimitLine> mLimitLines = new ArrayList<>();

  private final ValueFormatter mDefaultFormatter = new ValueFormatter() {
    @Override
    public String getFormattedValue(float value) {
      return Utils.formatNumber(value, mDecimals, true);
    }
  };

  public void setDrawGridLines(boolean enabled) {
    mDrawGridLines = enabled;
  }

  public boolean isDrawGridLinesEnabled() {
    return mDrawGridLines;
  }

  public void setDrawAxisLine(boolean enabled) {
    mDrawAxisLine = enabled;
  }

  public boolean isDrawAxisLineEnabled() {
    return mDrawAxisLine;
  }

  public boolean isDrawLabelsEnabled() {
    return mDrawLabels;
  }

  public int getGridColor() {
    return mGridColor;
  }

  public float getGridLineWidth() {
    return mGridLineWidth;
  }

  public int getAxisLineColor() {
    return mAxisLineColor;
  }

  public float getAxisLineWidth() {
    return mAxisLineWidth;
  }

  /** Smallest step between two labels; setting it turns the granularity on. */
  public void setGranularity(float granularity) {
    mGranularity = granularity;
    mGranularityEnabled = true;
  }

  public float getGranularity() {
    return mGranularity;
  }

  public boolean isGranularityEnabled() {
    return mGranularityEnabled;
  }

  public void setValueFormatter(ValueFormatter f) {
    mAxisValueFormatter = f;
  }

  public ValueFormatter getValueFormatter() {
    return mAxisValueFormatter != null ? mAxisValueFormatter : mDefaultFormatter;
  }

  /** The text of label index, through the formatter's getAxisLabel. */
  public String getFormattedLabel(int index) {
    if (index < 0 || index >= mEntryCount) {
      return "";
    }
    return getValueFormatter().getAxisLabel(mEntries[index], this);
  }

  public void addLimitLine(LimitLine l) {
    mLimitLines.add(l);
  }

  public void removeAllLimitLines() {
    mLimitLines.clear();
  }

  public List<LimitLine> getLimitLines() {
    return mLimitLines;
  }

  public void setAxisMaximum(float max) {
    mCustomAxisMax = true;
    mAxisMaximum = max;
    mAxisRange = Math.abs(max - mAxisMinimum);
  }

  public void setAxisMinimum(float min) {
    mCustomAxisMin = true;
    mAxisMinimum = min;
    mAxisRange = Math.abs(mAxisMaximum - min);
  }

  public void resetAxisMaximum() {
    mCustomAxisMax = false;
  }

  public void resetAxisMinimum() {
    mCustomAxisMin = false;
  }

  public boolean isAxisMaxCustom() {
    return mCustomAxisMax;
  }

  public boolean isAxisMinCustom() {
    return mCustomAxisMin;
  }

  public float getAxisMaximum() {
    return mAxisMaximum;
  }

  public float getAxisMinimum() {
    return mAxisMinimum;
  }

  /** Sets the range from the data's minimum and maximum, keeping a set minimum or maximum. */
  public void calculate(float dataMin, float dataMax) {
    float min = mCustomAxisMin ? mAxisMinimum : dataMin;
    float max = mCustomAxisMax ? mAxisMaximum : dataMax;
    if (max - min == 0f) {
      max = max + 1f;
      min = min - 1f;
    }
    mAxisMinimum = min;
    mAxisMaximum = max;
    mAxisRange = Math.abs(max - min);
  }

  /**
   * Computes the label values between min and max: about six steps rounded to 1, 2 or 5 times a
   * power of ten, never finer than the granularity when it is on.
   */
  public void computeAxisValues(float min, float max) {
    double range = Math.abs((double) max - min);
    if (mLabelCount <= 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
      mEntries = new float[0];
      mEntryCount = 0;
      mDecimals = 0;
      return;
    }
    double raw = range / mLabelCount;
    double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
    double sig = raw / magnitude;
    // Here the step is always 1, 2, 5 or 10 times a power of ten; the library keeps a leading
    // digit up to 5 (a raw step of 3 stays 3), rounds only larger digits up to 10, and applies the
    // granularity before that rounding.
    double interval = sig <= 1 ? magnitude : sig <= 2 ? 2 * magnitude : sig <= 5 ? 5 * magnitude : 10 * magnitude;
    if (mGranularityEnabled && interval < mGranularity) {
      interval = mGranularity;
    }
    double lo = Math.min(min, max);
    double hi = Math.max(min, max);
    double eps = interval * 1e-6;
    double first = Math.ceil((lo - eps) / interval) * interval;
    double last = Math.floor((hi + eps) / interval) * interval;
    int n = first <= last ? (int) Math.min(1000, Math.round((last - first) / interval) + 1) : 0;
    if (n == 0) {
      // No step fits in the range (a single value, or a granularity wider than the range): one
      // label in the middle.
      mEntries = new float[] {(float) ((lo + hi) / 2)};
      mEntryCount = 1;
    } else {
      mEntries = new float[n];
      for (int i = 0; i < n; i++) {
        float v = (float) (first + i * interval);
        mEntries[i] = v == 0f ? 0f : v;
      }
      mEntryCount = n;
    }
    mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
  }
}
