// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each line data set: the fill below the line (drawable or colour), the straight line
 * through its entries and, over them, a circle at each entry.
 */
public class LineChartRenderer extends DataRenderer {

  protected LineDataProvider mChart;
  private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
    super(animator, viewPortHandler);
    mChart = chart;
    mCirclePaint.setStyle(Paint.Style.FILL);
    mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
  }

  @Override
  public void drawData(Canvas c) {
    LineData lineData = mChart.getLineData();
    if (lineData == null) {
      return;
    }
    // The library also skips data sets that are not visible. This stub has no visibility, so it
    // draws every data set that has entries.
    for (ILineDataSet set : lineData.getDataSets()) {
      if (set.getEntryCount() > 0) {
        drawDataSet(c, set);
      }
    }
  }

  /** The pixel positions of the data set's entries, as x, y pairs. */
  private float[] pixels(ILineDataSet dataSet) {
    int count = dataSet.getEntryCount();
    float[] pts = new float[count * 2];
    for (int i = 0; i < count; i++) {
      Entry e = dataSet.getEntryForIndex(i);
      pts[2 * i] = e.getX();
      pts[2 * i + 1] = e.getY() * mAnimator.getPhaseY();
    }
    mChart.getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(pts);
    return pts;
  }

  protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
    float[] pts = pixels(dataSet);
    int count = pts.length / 2;

    if (dataSet.isDrawFilledEnabled()) {
      drawFilled(c, dataSet, pts);
    }

    // This draws only straight segments in the set's single colour. The library also supports
    // stepped and cubic modes, dashed lines and per-segment colours, and it applies the animator's
    // x phase, which this stub ignores.
    if (count > 1) {
      Path line = new Path();
      line.moveTo(pts[0], pts[1]);
      for (int i = 1; i < count; i++) {
        line.lineTo(pts[2 * i], pts[2 * i + 1]);
      }
      mRenderPaint.setStyle(Paint.Style.STROKE);
      mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
      mRenderPaint.setColor(dataSet.getColor());
      c.drawPath(line, mRenderPaint);
      mRenderPaint.setStyle(Paint.Style.FILL);
    }
  }

  /** The circles, drawn outside the content clip so the ones on its edge stay whole. */
  @Override
  public void drawExtras(Canvas c) {
    LineData lineData = mChart.getLineData();
    if (lineData == null) {
      return;
    }
    for (ILineDataSet dataSet : lineData.getDataSets()) {
      if (!dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0) {
        continue;
      }
      float[] pts = pixels(dataSet);
      float radius = dataSet.getCircleRadius();
      float hole = dataSet.getCircleHoleRadius();
      for (int i = 0; i < pts.length / 2; i++) {
        float x = pts[2 * i];
        float y = pts[2 * i + 1];
        if (!mViewPortHandler.isInBounds(x, y)) {
          continue;
        }
        mCirclePaint.setColor(dataSet.getCircleColor(i));
        c.drawCircle(x, y, radius, mCirclePaint);
        if (dataSet.isDrawCircleHoleEnabled() && hole < radius) {
          mCirclePaint.setColor(dataSet.getCircleHoleColor());
          c.drawCircle(x, y, hole, mCirclePaint);
        }
      }
    }
  }

  /** Fills between the line and the axis bottom (or zero when the data crosses it). */
  protected void drawFilled(Canvas c, ILineDataSet dataSet, float[] pts) {
    int count = pts.length / 2;
    float fillValue;
    float axisMin = mChart.getAxis(dataSet.getAxisDependency()).getAxisMinimum();
    float axisMax = mChart.getAxis(dataSet.getAxisDependency()).getAxisMaximum();
    if (dataSet.getYMin() >= 0 || dataSet.getYMax() <= 0) {
      fillValue = dataSet.getYMin() >= 0 ? axisMin : axisMax;
    } else {
      fillValue = 0f;
    }
    float[] base = {0f, fillValue};
    mChart.getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(base);
    float fillY = base[1];

    Path fill = new Path();
    fill.moveTo(pts[0], fillY);
    for (int i = 0; i < count; i++) {
      fill.lineTo(pts[2 * i], pts[2 * i + 1]);
    }
    fill.lineTo(pts[2 * (count - 1)], fillY);
    fill.close();

    Drawable drawable = dataSet.getFillDrawable();
    if (drawable != null) {
      int save = c.save();
      c.clipPath(fill);
      drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
          (int) Math.ceil(mViewPortHandler.contentRight()), (int) Math.ceil(mViewPortHandler.contentBottom()));
      drawable.draw(c);
      c.restoreToCount(save);
    } else {
      mRenderPaint.setStyle(Paint.Style.FILL);
      mRenderPaint.setColor(dataSet.getFillColor());
      mRenderPaint.setAlpha(dataSet.getFillAlpha());
      c.drawPath(fill, mRenderPaint);
      mRenderPaint.setAlpha(255);
    }
  }

  @Override
  public void drawValues(Canvas c) {
    LineData lineData = mChart.getLineData();
    if (lineData == null) {
      return;
    }
    for (ILineDataSet set : lineData.getDataSets()) {
      // This stub has no limit on how many values are drawn, unlike the library, which stops
      // drawing values once the entry count exceeds the chart's maximum visible value count times
      // its x scale.
      if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
        continue;
      }
      mValuePaint.setTextSize(set.getValueTextSize());
      // The library lifts values by 1.75 times the circle radius, halved when circles are off.
      // Here the lift is the radius plus 4dp; for example, a radius of 8px with a density of 2
      // gives 8 + 8 = 16px.
      float lift = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + Utils.convertDpToPixel(4f);
      float[] pts = pixels(set);
      for (int i = 0; i < set.getEntryCount(); i++) {
        float x = pts[2 * i];
        float y = pts[2 * i + 1];
        if (!mViewPortHandler.isInBounds(x, y)) {
          continue;
        }
        Entry e = set.getEntryForIndex(i);
        drawValue(c, set.getValueFormatter().getFormattedValue(e.getY()), x, y - lift, set.getValueTextColor());
      }
    }
  }

  /** A vertical line through each highlighted entry; the entry's pixel becomes the marker point. */
  @Override
  public void drawHighlighted(Canvas c, Highlight[] indices) {
    LineData lineData = mChart.getLineData();
    if (lineData == null || indices == null) {
      return;
    }
    for (Highlight high : indices) {
      ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
      if (set == null || !set.isHighlightEnabled()) {
        continue;
      }
      Entry e = set.getEntryForXValue(high.getX(), high.getY());
      if (e == null) {
        continue;
      }
      float[] pt = {e.getX(), e.getY() * mAnimator.getPhaseY()};
      Transformer trans = mChart.getTransformer(set.getAxisDependency());
      trans.pointValuesToPixel(pt);
      high.setDraw(pt[0], pt[1]);
      // The library also draws a horizontal line by default, and it uses the data set's highlight
      // colour and line width. This stub draws only the vertical line, with the renderer's fixed
      // paint.
      c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mHighlightPaint);
    }
  }
}
