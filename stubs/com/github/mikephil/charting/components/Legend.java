// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/** The legend under the chart: a colour square and the label of each data set (each slice for pies). */
public class Legend extends ComponentBase {

  public enum LegendHorizontalAlignment {
    LEFT, CENTER, RIGHT
  }

  private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
  private boolean mWordWrapEnabled = false;
  private final float mFormSize = Utils.convertDpToPixel(8f);
  private final float mFormToTextSpace = Utils.convertDpToPixel(3f);
  private final float mXEntrySpace = Utils.convertDpToPixel(8f);
  private final float mYEntrySpace = Utils.convertDpToPixel(2f);

  public Legend() {
    mYOffset = Utils.convertDpToPixel(3f);
  }

  public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    mHorizontalAlignment = value;
  }

  public LegendHorizontalAlignment getHorizontalAlignment() {
    return mHorizontalAlignment;
  }

  /** With word wrap on, entries that do not fit the width go on a new line. */
  public void setWordWrapEnabled(boolean enabled) {
    mWordWrapEnabled = enabled;
  }

  public boolean isWordWrapEnabled() {
    return mWordWrapEnabled;
  }

  public float getFormSize() {
    return mFormSize;
  }

  public float getFormToTextSpace() {
    return mFormToTextSpace;
  }

  public float getXEntrySpace() {
    return mXEntrySpace;
  }

  public float getYEntrySpace() {
    return mYEntrySpace;
  }
}
