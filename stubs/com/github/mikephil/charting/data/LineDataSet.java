// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** Entries joined by a line, with a circle (and a hole in it) at each entry. */
public class LineDataSet extends LineRadarDataSet<Entry> implements ILineDataSet {

  private final List<Integer> mCircleColors = new ArrayList<>();
  /**
   * This stub has no setter for the hole colour or for whether holes are drawn, so every hole is
   * white and drawn. The library offers setCircleHoleColor and setDrawCircleHole.
   */
  private int mCircleHoleColor = Color.WHITE;
  private float mCircleRadius = Utils.convertDpToPixel(4f);
  private float mCircleHoleRadius = Utils.convertDpToPixel(2f);
  private boolean mDrawCircles = true;
  private boolean mDrawCircleHole = true;

  /**
   * This stub has no line mode setter, unlike the library's setMode, so lines are always straight.
   */
  public LineDataSet(List<Entry> entries, String label) {
    super(entries, label);
    mCircleColors.add(Color.rgb(140, 234, 255));
  }

  public void setCircleColor(int color) {
    mCircleColors.clear();
    mCircleColors.add(color);
  }

  /** One colour per circle; they repeat when there are fewer colours than entries. */
  public void setCircleColors(int... colors) {
    mCircleColors.clear();
    for (int c : colors) {
      mCircleColors.add(c);
    }
    if (mCircleColors.isEmpty()) {
      mCircleColors.add(Color.rgb(140, 234, 255));
    }
  }

  /** One colour per circle, as a list. */
  public void setCircleColors(List<Integer> colors) {
    mCircleColors.clear();
    mCircleColors.addAll(colors);
    if (mCircleColors.isEmpty()) {
      mCircleColors.add(Color.rgb(140, 234, 255));
    }
  }

  @Override
  public int getCircleColor(int index) {
    return mCircleColors.get(Math.abs(index) % mCircleColors.size());
  }

  /** Radius in dp; values below 1 are ignored. */
  public void setCircleRadius(float radius) {
    if (radius >= 1f) {
      mCircleRadius = Utils.convertDpToPixel(radius);
    }
  }

  @Override
  public float getCircleRadius() {
    return mCircleRadius;
  }

  /** Radius in dp; values below 0.5 are ignored. */
  public void setCircleHoleRadius(float holeRadius) {
    if (holeRadius >= 0.5f) {
      mCircleHoleRadius = Utils.convertDpToPixel(holeRadius);
    }
  }

  @Override
  public float getCircleHoleRadius() {
    return mCircleHoleRadius;
  }

  public void setDrawCircles(boolean enabled) {
    mDrawCircles = enabled;
  }

  @Override
  public boolean isDrawCirclesEnabled() {
    return mDrawCircles;
  }

  @Override
  public boolean isDrawCircleHoleEnabled() {
    return mDrawCircleHole;
  }

  @Override
  public int getCircleHoleColor() {
    return mCircleHoleColor;
  }
}
