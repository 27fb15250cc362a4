// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws a chart's data, its value texts and its highlights. */
public abstract class DataRenderer {

  protected ChartAnimator mAnimator;
  protected ViewPortHandler mViewPortHandler;
  protected Paint mRenderPaint;
  protected Paint mHighlightPaint;
  protected Paint mValuePaint;

  public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
    mAnimator = animator;
    mViewPortHandler = viewPortHandler;
    mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mRenderPaint.setStyle(Paint.Style.FILL);
    mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mHighlightPaint.setStyle(Paint.Style.STROKE);
    mHighlightPaint.setColor(Color.rgb(255, 187, 115));
    // The value paint gets no colour or text size here, unlike the library's grey, 9dp default.
    // The renderers in this stub set the size from each data set before drawing values.
    mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mValuePaint.setTextAlign(Paint.Align.CENTER);
  }

  public Paint getPaintRender() {
    return mRenderPaint;
  }

  public Paint getPaintValues() {
    return mValuePaint;
  }

  public abstract void drawData(Canvas c);

  public abstract void drawValues(Canvas c);

  public abstract void drawHighlighted(Canvas c, Highlight[] indices);

  /** Drawn over everything else (the pie's hole and centre text). */
  public void drawExtras(Canvas c) {}

  /** Draws one value text centred at x with its baseline at y. */
  public void drawValue(Canvas c, String valueText, float x, float y, int color) {
    mValuePaint.setColor(color);
    c.drawText(valueText, x, y, mValuePaint);
  }
}
