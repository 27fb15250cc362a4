// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size and the content rectangle the data is drawn into. */
public class ViewPortHandler {

  protected final RectF mContentRect = new RectF();
  protected float mChartWidth = 0f;
  protected float mChartHeight = 0f;

  public void setChartDimens(float width, float height) {
    float left = offsetLeft();
    float top = offsetTop();
    float right = offsetRight();
    float bottom = offsetBottom();
    mChartWidth = width;
    mChartHeight = height;
    restrainViewPort(left, top, right, bottom);
  }

  public boolean hasChartDimens() {
    return mChartWidth > 0 && mChartHeight > 0;
  }

  public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
    mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
  }

  public float offsetLeft() {
    return mContentRect.left;
  }

  public float offsetRight() {
    return mChartWidth - mContentRect.right;
  }

  public float offsetTop() {
    return mContentRect.top;
  }

  public float offsetBottom() {
    return mChartHeight - mContentRect.bottom;
  }

  public float contentLeft() {
    return mContentRect.left;
  }

  public float contentRight() {
    return mContentRect.right;
  }

  public float contentTop() {
    return mContentRect.top;
  }

  public float contentBottom() {
    return mContentRect.bottom;
  }

  public float contentWidth() {
    return mContentRect.width();
  }

  public float contentHeight() {
    return mContentRect.height();
  }

  public RectF getContentRect() {
    return mContentRect;
  }

  public MPPointF getContentCenter() {
    return new MPPointF(mContentRect.centerX(), mContentRect.centerY());
  }

  public float getChartWidth() {
    return mChartWidth;
  }

  public float getChartHeight() {
    return mChartHeight;
  }

  /** True if the pixel lies in the content rectangle (one pixel of slack for points on its edge). */
  public boolean isInBounds(float x, float y) {
    return x >= mContentRect.left - 1f && x <= mContentRect.right + 1f
        && y >= mContentRect.top - 1f && y <= mContentRect.bottom + 1f;
  }
}
