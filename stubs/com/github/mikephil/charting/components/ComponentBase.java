// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

/** What every chart component has: an on/off switch, a text colour and size, and offsets. */
public abstract class ComponentBase {

  protected boolean mEnabled = true;
  protected float mXOffset = Utils.convertDpToPixel(5f);
  protected float mYOffset = Utils.convertDpToPixel(5f);
  protected float mTextSize = Utils.convertDpToPixel(10f);
  protected int mTextColor = Color.BLACK;

  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }

  public boolean isEnabled() {
    return mEnabled;
  }

  public void setTextColor(int color) {
    mTextColor = color;
  }

  public int getTextColor() {
    return mTextColor;
  }

  /** Size in dp, kept between 6 and 24. */
  public void setTextSize(float size) {
    mTextSize = Utils.convertDpToPixel(Math.max(6f, Math.min(24f, size)));
  }

  /** Size in pixels. */
  public float getTextSize() {
    return mTextSize;
  }

  public float getXOffset() {
    return mXOffset;
  }

  public float getYOffset() {
    return mYOffset;
  }
}
