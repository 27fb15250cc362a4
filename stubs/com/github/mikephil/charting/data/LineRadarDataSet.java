// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/** A data set drawn as a line, optionally filled below with a colour or a drawable. */
public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T> {

  /**
   * This stub has no setFillColor or setFillAlpha, so a colour fill always uses this colour at
   * alpha 85. The library lets both be set.
   */
  private int mFillColor = Color.rgb(140, 234, 255);
  protected Drawable mFillDrawable;
  private int mFillAlpha = 85;
  private float mLineWidth = Utils.convertDpToPixel(2.5f);
  private boolean mDrawFilled = false;

  public LineRadarDataSet(List<T> entries, String label) {
    super(entries, label);
  }

  public int getFillColor() {
    return mFillColor;
  }

  public void setFillDrawable(Drawable drawable) {
    mFillDrawable = drawable;
  }

  public Drawable getFillDrawable() {
    return mFillDrawable;
  }

  public int getFillAlpha() {
    return mFillAlpha;
  }

  /** Width in dp, kept between 0 and 10. */
  public void setLineWidth(float width) {
    mLineWidth = Utils.convertDpToPixel(Math.max(0f, Math.min(10f, width)));
  }

  public float getLineWidth() {
    return mLineWidth;
  }

  public void setDrawFilled(boolean filled) {
    mDrawFilled = filled;
  }

  public boolean isDrawFilledEnabled() {
    return mDrawFilled;
  }
}
