// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each bar from 0 to its value, bar width wide, in the data set's colour for its index.
 * Subclasses may override drawDataSet to colour bars differently.
 */
public class BarChartRenderer extends DataRenderer {

  protected BarDataProvider mChart;
  protected RectF mBarRect = new RectF();

  public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
    super(animator, viewPortHandler);
    mChart = chart;
    mHighlightPaint.setStyle(Paint.Style.FILL);
    mHighlightPaint.setColor(Color.BLACK);
    mHighlightPaint.setAlpha(120);
  }

  @Override
  public void drawData(Canvas c) {
    BarData barData = mChart.getBarData();
    if (barData == null) {
      return;
    }
    // The library skips data sets that are not visible. This stub has no visibility, so it draws
    // every data set that has entries.
    for (int i = 0; i < barData.getDataSetCount(); i++) {
      IBarDataSet set = barData.getDataSetByIndex(i);
      if (set.getEntryCount() > 0) {
        drawDataSet(c, set, i);
      }
    }
  }

  /**
   * This draws only plain bars. The library also draws stacked entries, shadows and borders, and
   * it applies the animator's x phase, which this stub ignores.
   */
  protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
    Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
    float barWidthHalf = mChart.getBarData().getBarWidth() / 2f;
    float phaseY = mAnimator.getPhaseY();
    for (int j = 0; j < dataSet.getEntryCount(); j++) {
      BarEntry e = dataSet.getEntryForIndex(j);
      prepareBarHighlight(e.getX(), e.getY() * phaseY, 0f, barWidthHalf, trans);
      if (mBarRect.right < mViewPortHandler.contentLeft() || mBarRect.left > mViewPortHandler.contentRight()) {
        continue;
      }
      mRenderPaint.setColor(dataSet.getColor(j));
      c.drawRect(mBarRect, mRenderPaint);
    }
  }

  /** Sets mBarRect to the pixels of the bar at x between the values y1 and y2. */
  protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
    mBarRect.set(x - barWidthHalf, y1, x + barWidthHalf, y2);
    trans.rectValueToPixel(mBarRect);
  }

  @Override
  public void drawValues(Canvas c) {
    BarData barData = mChart.getBarData();
    if (barData == null) {
      return;
    }
    float barWidthHalf = barData.getBarWidth() / 2f;
    float space = Utils.convertDpToPixel(4.5f);
    // This stub has no limit on how many values are drawn. The library draws no values once the
    // entry count exceeds the chart's maximum visible value count times its x scale.
    for (int i = 0; i < barData.getDataSetCount(); i++) {
      IBarDataSet set = barData.getDataSetByIndex(i);
      if (!set.isDrawValuesEnabled()) {
        continue;
      }
      mValuePaint.setTextSize(set.getValueTextSize());
      Transformer trans = mChart.getTransformer(set.getAxisDependency());
      for (int j = 0; j < set.getEntryCount(); j++) {
        BarEntry e = set.getEntryForIndex(j);
        prepareBarHighlight(e.getX(), e.getY() * mAnimator.getPhaseY(), 0f, barWidthHalf, trans);
        float x = mBarRect.centerX();
        if (x < mViewPortHandler.contentLeft() || x > mViewPortHandler.contentRight()) {
          continue;
        }
        // Positive values always go 4.5dp above the bar and negative ones below it. The library
        // can also place them inside the bar through its value-above-bar setting.
        float y = e.getY() >= 0 ? mBarRect.top - space : mBarRect.bottom + space + mValuePaint.getTextSize();
        drawValue(c, set.getValueFormatter().getFormattedValue(e.getY()), x, y, set.getValueTextColor());
      }
    }
  }

  @Override
  public void drawHighlighted(Canvas c, Highlight[] indices) {
    BarData barData = mChart.getBarData();
    if (barData == null || indices == null) {
      return;
    }
    for (Highlight high : indices) {
      IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
      if (set == null || !set.isHighlightEnabled()) {
        continue;
      }
      BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
      if (e == null) {
        continue;
      }
      Transformer trans = mChart.getTransformer(set.getAxisDependency());
      prepareBarHighlight(e.getX(), e.getY() * mAnimator.getPhaseY(), 0f, barData.getBarWidth() / 2f, trans);
      c.drawRect(mBarRect, mHighlightPaint);
      high.setDraw(mBarRect.centerX(), e.getY() >= 0 ? mBarRect.top : mBarRect.bottom);
    }
  }
}
