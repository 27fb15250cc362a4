// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Maps chart values to pixels of the content rectangle and back: x grows to the right from the
 * visible minimum, y grows upwards from the axis minimum.
 */
public class Transformer {

  protected ViewPortHandler mViewPortHandler;

  private double mXMin = 0;
  private double mYMin = 0;
  private double mScaleX = 1;
  private double mScaleY = 1;

  public Transformer(ViewPortHandler viewPortHandler) {
    mViewPortHandler = viewPortHandler;
  }

  /** Fits the value range [xChartMin, xChartMin + deltaX] x [yChartMin, yChartMin + deltaY] into the content. */
  public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
    mXMin = xChartMin;
    mYMin = yChartMin;
    // A zero range gives a scale of 1 here; the library turns the resulting infinite scale into 0.
    mScaleX = deltaX == 0f ? 1 : mViewPortHandler.contentWidth() / (double) deltaX;
    mScaleY = deltaY == 0f ? 1 : mViewPortHandler.contentHeight() / (double) deltaY;
  }

  /** Converts (x, y) value pairs in place to pixels. */
  public void pointValuesToPixel(float[] pts) {
    for (int i = 0; i + 1 < pts.length; i += 2) {
      // The library also applies the viewport's zoom and drag matrix; only scale and content
      // offset apply here.
      pts[i] = (float) (mViewPortHandler.contentLeft() + (pts[i] - mXMin) * mScaleX);
      pts[i + 1] = (float) (mViewPortHandler.contentBottom() - (pts[i + 1] - mYMin) * mScaleY);
    }
  }

  /** Converts a rectangle in values (top holding the larger y) to pixels, sorted. */
  public void rectValueToPixel(RectF r) {
    float[] pts = {r.left, r.top, r.right, r.bottom};
    pointValuesToPixel(pts);
    r.set(Math.min(pts[0], pts[2]), Math.min(pts[1], pts[3]), Math.max(pts[0], pts[2]), Math.max(pts[1], pts[3]));
  }

  /** Converts (x, y) pixel pairs in place to values. */
  public void pixelsToValue(float[] pixels) {
    for (int i = 0; i + 1 < pixels.length; i += 2) {
      pixels[i] = (float) (mXMin + (pixels[i] - mViewPortHandler.contentLeft()) / mScaleX);
      pixels[i + 1] = (float) (mYMin + (mViewPortHandler.contentBottom() - pixels[i + 1]) / mScaleY);
    }
  }
}
