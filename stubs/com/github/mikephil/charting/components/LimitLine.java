// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.Utils;

/** A line across the content at one axis value, with an optional label. */
public class LimitLine extends ComponentBase {

  public enum LimitLabelPosition {
    LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
  }

  private final float mLimit;
  private final String mLabel;
  /**
   * The line width starts here at 2 dp converted to pixels; MPAndroidChart starts it at an
   * unconverted 2 and converts only widths passed to setLineWidth.
   */
  private float mLineWidth = Utils.convertDpToPixel(2f);
  private int mLineColor = Color.rgb(237, 91, 91);
  private DashPathEffect mDashPathEffect = null;
  private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_TOP;

  public LimitLine(float limit) {
    this(limit, "");
  }

  public LimitLine(float limit, String label) {
    mLimit = limit;
    mLabel = label;
    mTextSize = Utils.convertDpToPixel(9f);
    mYOffset = Utils.convertDpToPixel(2f);
  }

  public float getLimit() {
    return mLimit;
  }

  public String getLabel() {
    return mLabel;
  }

  /** Width in dp, kept between 0.2 and 12. */
  public void setLineWidth(float width) {
    mLineWidth = Utils.convertDpToPixel(Math.max(0.2f, Math.min(12f, width)));
  }

  public float getLineWidth() {
    return mLineWidth;
  }

  public void setLineColor(int color) {
    mLineColor = color;
  }

  public int getLineColor() {
    return mLineColor;
  }

  public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    mDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
  }

  public DashPathEffect getDashPathEffect() {
    return mDashPathEffect;
  }

  public void setLabelPosition(LimitLabelPosition pos) {
    mLabelPosition = pos;
  }

  public LimitLabelPosition getLabelPosition() {
    return mLabelPosition;
  }
}
