// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Charts with an x axis and a left and right y axis: computes the axis ranges from the data
 * (unless set), draws grid, axis lines, labels and limit lines, shows a scrollable x window when
 * the visible x range is limited, and selects the entry nearest a tap's x.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

  protected YAxis mAxisLeft;
  protected YAxis mAxisRight;
  protected Transformer mLeftAxisTransformer;
  protected Transformer mRightAxisTransformer;
  protected Paint mAxisLabelPaint;
  protected Paint mGridPaint;
  protected Paint mAxisLinePaint;
  protected Paint mLimitLinePaint;
  protected boolean mScaleXEnabled;
  protected boolean mScaleYEnabled;
  protected boolean mDragEnabled;
  protected float mVisibleXRangeMaximum;
  protected float mLowestVisibleX;
  protected float mHighestVisibleX;
  /** Requested left edge of the visible x window; NaN for the start. */
  protected float mViewLowX;

  public BarLineChartBase(Context context) {
    super(context);
  }

  public BarLineChartBase(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void init() {
    super.init();
    mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    mLeftAxisTransformer = new Transformer(mViewPortHandler);
    mRightAxisTransformer = new Transformer(mViewPortHandler);
    mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mGridPaint.setStyle(Paint.Style.STROKE);
    mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mAxisLinePaint.setStyle(Paint.Style.STROKE);
    mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mLimitLinePaint.setStyle(Paint.Style.STROKE);
    mScaleXEnabled = true;
    mScaleYEnabled = true;
    mDragEnabled = true;
    mVisibleXRangeMaximum = Float.MAX_VALUE;
    mViewLowX = Float.NaN;
  }

  public YAxis getAxisLeft() {
    return mAxisLeft;
  }

  public YAxis getAxisRight() {
    return mAxisRight;
  }

  public YAxis getAxis(YAxis.AxisDependency axis) {
    return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
  }

  public Transformer getTransformer(YAxis.AxisDependency which) {
    return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
  }

  /** Pinch zoom is not offered by this stand-in; the setting is kept. */
  public void setScaleEnabled(boolean enabled) {
    mScaleXEnabled = enabled;
    mScaleYEnabled = enabled;
  }

  /** Shows at most maxXRange x units at a time; the rest is reached by dragging. */
  public void setVisibleXRange(float minXRange, float maxXRange) {
    // Unlike the library, which treats the two values as separate limits on how far the x axis can
    // be zoomed, this stub keeps only the larger one as the fixed width of the visible window, so
    // minXRange matters only when it exceeds maxXRange.
    mVisibleXRangeMaximum = Math.max(maxXRange, minXRange);
    invalidate();
  }

  /** Moves the left edge of the visible x window to xValue (kept inside the data). */
  public void moveViewToX(float xValue) {
    mViewLowX = xValue;
    invalidate();
  }

  public float getLowestVisibleX() {
    // Both getters give the window worked out by the last calculateOffsets, so they stay 0 until
    // that first runs with data, whereas the library reads the current viewport on each call.
    return mLowestVisibleX;
  }

  public float getHighestVisibleX() {
    return mHighestVisibleX;
  }

  /** Sets the axis ranges from the data. */
  protected void calcMinMax() {
    mXAxis.calculate(mData.getXMin(), mData.getXMax());
    mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
    mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
  }

  @Override
  protected void calculateOffsets() {
    mViewPortHandler.setChartDimens(getWidth(), getHeight());
    if (isEmpty()) {
      return;
    }
    calcMinMax();

    float total = mXAxis.mAxisRange;
    float range = mVisibleXRangeMaximum > 0 ? Math.min(total, mVisibleXRangeMaximum) : total;
    float low = mXAxis.mAxisMinimum;
    if (range < total && !Float.isNaN(mViewLowX)) {
      low = Math.max(mXAxis.mAxisMinimum, Math.min(mViewLowX, mXAxis.mAxisMaximum - range));
      mViewLowX = low;
    }
    mLowestVisibleX = low;
    mHighestVisibleX = low + range;
    mXAxis.computeAxisValues(mLowestVisibleX, mHighestVisibleX);
    mAxisLeft.computeAxisValues(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
    mAxisRight.computeAxisValues(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);

    float left = 0f;
    float right = 0f;
    float top = 0f;
    float bottom = 0f;
    if (drawsLabels(mAxisLeft)) {
      left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset();
    }
    if (drawsLabels(mAxisRight)) {
      right += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset();
    }
    if (drawsLabels(mXAxis)) {
      mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
      float h = Utils.calcTextHeight(mAxisLabelPaint, "Q") + mXAxis.getYOffset();
      XAxis.XAxisPosition pos = mXAxis.getPosition();
      if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
        bottom += h;
      }
      if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
        top += h;
      }
    }
    bottom += getLegendHeight();
    float minOffset = Utils.convertDpToPixel(mMinOffset);
    mViewPortHandler.restrainViewPort(Math.max(minOffset, left), Math.max(minOffset, top),
        Math.max(minOffset, right), Math.max(minOffset, bottom));

    mLeftAxisTransformer.prepareMatrixValuePx(mLowestVisibleX, range, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
    mRightAxisTransformer.prepareMatrixValuePx(mLowestVisibleX, range, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
  }

  private static boolean drawsLabels(AxisBase axis) {
    return axis.isEnabled() && axis.isDrawLabelsEnabled();
  }

  private float maxLabelWidth(AxisBase axis) {
    mAxisLabelPaint.setTextSize(axis.getTextSize());
    float max = 0f;
    for (int i = 0; i < axis.mEntryCount; i++) {
      max = Math.max(max, Utils.calcTextWidth(mAxisLabelPaint, axis.getFormattedLabel(i)));
    }
    return max;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // For data with no entries the stub draws no axes, grid or legend and stops here, while the
    // library skips drawing only when no data object is set.
    if (isEmpty()) {
      return;
    }
    calculateOffsets();
    if (mViewPortHandler.contentWidth() <= 0 || mViewPortHandler.contentHeight() <= 0) {
      return;
    }
    drawGridAndAxisLines(canvas);

    int save = canvas.save();
    canvas.clipRect(mViewPortHandler.getContentRect());
    mRenderer.drawData(canvas);
    if (valuesToHighlight()) {
      mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
    }
    canvas.restoreToCount(save);

    // Limit lines always go in front of the data here, and the library's option to draw them
    // behind the data is not read.
    drawLimitLines(canvas);
    mRenderer.drawExtras(canvas);
    mRenderer.drawValues(canvas);
    drawAxisLabels(canvas);
    drawLegend(canvas);
    drawDescription(canvas);
    drawMarkers(canvas);
  }

  private void drawGridAndAxisLines(Canvas c) {
    float l = mViewPortHandler.contentLeft();
    float r = mViewPortHandler.contentRight();
    float t = mViewPortHandler.contentTop();
    float b = mViewPortHandler.contentBottom();

    if (mXAxis.isEnabled()) {
      if (mXAxis.isDrawGridLinesEnabled()) {
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
          float[] pt = {mXAxis.mEntries[i], 0f};
          mLeftAxisTransformer.pointValuesToPixel(pt);
          if (pt[0] >= l - 1 && pt[0] <= r + 1) {
            c.drawLine(pt[0], t, pt[0], b, mGridPaint);
          }
        }
      }
      if (mXAxis.isDrawAxisLineEnabled()) {
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        if (pos != XAxis.XAxisPosition.BOTTOM && pos != XAxis.XAxisPosition.BOTTOM_INSIDE) {
          c.drawLine(l, t, r, t, mAxisLinePaint);
        }
        if (pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE) {
          c.drawLine(l, b, r, b, mAxisLinePaint);
        }
      }
    }
    drawYGridAndLine(c, mAxisLeft, mLeftAxisTransformer, l);
    drawYGridAndLine(c, mAxisRight, mRightAxisTransformer, r);
  }

  private void drawYGridAndLine(Canvas c, YAxis axis, Transformer trans, float lineX) {
    if (!axis.isEnabled()) {
      return;
    }
    float l = mViewPortHandler.contentLeft();
    float r = mViewPortHandler.contentRight();
    if (axis.isDrawGridLinesEnabled()) {
      mGridPaint.setColor(axis.getGridColor());
      mGridPaint.setStrokeWidth(axis.getGridLineWidth());
      for (int i = 0; i < axis.mEntryCount; i++) {
        float[] pt = {0f, axis.mEntries[i]};
        trans.pointValuesToPixel(pt);
        c.drawLine(l, pt[1], r, pt[1], mGridPaint);
      }
    }
    if (axis.isDrawAxisLineEnabled()) {
      mAxisLinePaint.setColor(axis.getAxisLineColor());
      mAxisLinePaint.setStrokeWidth(axis.getAxisLineWidth());
      c.drawLine(lineX, mViewPortHandler.contentTop(), lineX, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }
  }

  private void drawAxisLabels(Canvas c) {
    Paint p = mAxisLabelPaint;
    if (drawsLabels(mXAxis)) {
      p.setTextSize(mXAxis.getTextSize());
      p.setColor(mXAxis.getTextColor());
      p.setTextAlign(Paint.Align.CENTER);
      Paint.FontMetrics fm = p.getFontMetrics();
      XAxis.XAxisPosition pos = mXAxis.getPosition();
      float yOff = mXAxis.getYOffset();
      // X labels are never rotated here, unlike the library, which applies the axis's label
      // rotation angle.
      for (int i = 0; i < mXAxis.mEntryCount; i++) {
        float[] pt = {mXAxis.mEntries[i], 0f};
        mLeftAxisTransformer.pointValuesToPixel(pt);
        if (pt[0] < mViewPortHandler.contentLeft() - 1 || pt[0] > mViewPortHandler.contentRight() + 1) {
          continue;
        }
        String label = mXAxis.getFormattedLabel(i);
        float half = Utils.calcTextWidth(p, label) / 2f;
        float x = Math.max(half, Math.min(getWidth() - half, pt[0]));
        if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
          c.drawText(label, x, mViewPortHandler.contentBottom() + yOff - fm.ascent, p);
        }
        if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE) {
          c.drawText(label, x, mViewPortHandler.contentBottom() - yOff - fm.descent, p);
        }
        if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
          c.drawText(label, x, mViewPortHandler.contentTop() - yOff - fm.descent, p);
        }
        if (pos == XAxis.XAxisPosition.TOP_INSIDE) {
          c.drawText(label, x, mViewPortHandler.contentTop() + yOff - fm.ascent, p);
        }
      }
    }
    // Y labels always sit outside the content area, beside the axis line; the axis's label
    // position, which in the library can put them inside the chart, is not read.
    drawYLabels(c, mAxisLeft, mLeftAxisTransformer, mViewPortHandler.contentLeft() - mAxisLeft.getXOffset(), Paint.Align.RIGHT);
    drawYLabels(c, mAxisRight, mRightAxisTransformer, mViewPortHandler.contentRight() + mAxisRight.getXOffset(), Paint.Align.LEFT);
  }

  private void drawYLabels(Canvas c, YAxis axis, Transformer trans, float x, Paint.Align align) {
    if (!drawsLabels(axis)) {
      return;
    }
    Paint p = mAxisLabelPaint;
    p.setTextSize(axis.getTextSize());
    p.setColor(axis.getTextColor());
    p.setTextAlign(align);
    Paint.FontMetrics fm = p.getFontMetrics();
    for (int i = 0; i < axis.mEntryCount; i++) {
      float[] pt = {0f, axis.mEntries[i]};
      trans.pointValuesToPixel(pt);
      if (pt[1] < mViewPortHandler.contentTop() - 1 || pt[1] > mViewPortHandler.contentBottom() + 1) {
        continue;
      }
      c.drawText(axis.getFormattedLabel(i), x, pt[1] - (fm.ascent + fm.descent) / 2f, p);
    }
  }

  private void drawLimitLines(Canvas c) {
    for (LimitLine line : mXAxis.getLimitLines()) {
      float[] pt = {line.getLimit(), 0f};
      mLeftAxisTransformer.pointValuesToPixel(pt);
      if (pt[0] < mViewPortHandler.contentLeft() - 1 || pt[0] > mViewPortHandler.contentRight() + 1) {
        continue;
      }
      drawLimitLine(c, line, pt[0], pt[0], mViewPortHandler.contentTop(), mViewPortHandler.contentBottom(), true);
    }
    for (YAxis axis : new YAxis[] {mAxisLeft, mAxisRight}) {
      Transformer trans = getTransformer(axis.getAxisDependency());
      for (LimitLine line : axis.getLimitLines()) {
        float[] pt = {0f, line.getLimit()};
        trans.pointValuesToPixel(pt);
        if (pt[1] < mViewPortHandler.contentTop() - 1 || pt[1] > mViewPortHandler.contentBottom() + 1) {
          continue;
        }
        drawLimitLine(c, line, mViewPortHandler.contentLeft(), mViewPortHandler.contentRight(), pt[1], pt[1], false);
      }
    }
  }

  private void drawLimitLine(Canvas c, LimitLine line, float x1, float x2, float y1, float y2, boolean vertical) {
    // A disabled limit line is still drawn here and only its label is left out, whereas the
    // library skips disabled limit lines entirely.
    mLimitLinePaint.setStyle(Paint.Style.STROKE);
    mLimitLinePaint.setColor(line.getLineColor());
    mLimitLinePaint.setStrokeWidth(line.getLineWidth());
    mLimitLinePaint.setPathEffect(line.getDashPathEffect());
    Path path = new Path();
    path.moveTo(x1, y1);
    path.lineTo(x2, y2);
    c.drawPath(path, mLimitLinePaint);
    mLimitLinePaint.setPathEffect(null);

    String label = line.getLabel();
    if (label == null || label.isEmpty() || !line.isEnabled()) {
      return;
    }
    mLimitLinePaint.setStyle(Paint.Style.FILL);
    mLimitLinePaint.setColor(line.getTextColor());
    mLimitLinePaint.setTextSize(line.getTextSize());
    Paint.FontMetrics fm = mLimitLinePaint.getFontMetrics();
    LimitLine.LimitLabelPosition pos = line.getLabelPosition();
    boolean right = pos == LimitLine.LimitLabelPosition.RIGHT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
    boolean above = pos == LimitLine.LimitLabelPosition.LEFT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_TOP;
    float x;
    float y;
    if (vertical) {
      mLimitLinePaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
      x = right ? x1 + line.getLineWidth() + line.getXOffset() : x1 - line.getLineWidth() - line.getXOffset();
      y = above ? y1 + line.getYOffset() - fm.ascent : y2 - line.getYOffset() - fm.descent;
    } else {
      mLimitLinePaint.setTextAlign(right ? Paint.Align.RIGHT : Paint.Align.LEFT);
      x = right ? x2 - line.getXOffset() : x1 + line.getXOffset();
      y = above ? y1 - line.getLineWidth() / 2f - line.getYOffset() - fm.descent
          : y1 + line.getLineWidth() / 2f + line.getYOffset() - fm.ascent;
    }
    c.drawText(label, x, y, mLimitLinePaint);
  }

  // ---- touch

  @Override
  protected boolean canDrag() {
    return mDragEnabled && mHighestVisibleX - mLowestVisibleX < mXAxis.mAxisRange;
  }

  @Override
  protected void onDrag(float dx) {
    float width = mViewPortHandler.contentWidth();
    if (width <= 0) {
      return;
    }
    float range = mHighestVisibleX - mLowestVisibleX;
    mViewLowX = mLowestVisibleX - dx * range / width;
    invalidate();
  }

  /** The entry whose x is nearest the touched x (then nearest in y) over all selectable data sets. */
  @Override
  public Highlight getHighlightByTouchPoint(float x, float y) {
    if (isEmpty()) {
      return null;
    }
    calculateOffsets();
    if (mViewPortHandler.contentWidth() <= 0 || mViewPortHandler.contentHeight() <= 0) {
      return null;
    }
    Highlight best = null;
    float bestDx = Float.MAX_VALUE;
    float bestDy = Float.MAX_VALUE;
    for (int i = 0; i < mData.getDataSetCount(); i++) {
      IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
      if (!set.isHighlightEnabled() || set.getEntryCount() == 0) {
        continue;
      }
      Transformer trans = getTransformer(set.getAxisDependency());
      float[] value = {x, y};
      trans.pixelsToValue(value);
      Entry e = set.getEntryForXValue(value[0], value[1]);
      if (e == null) {
        continue;
      }
      float[] px = {e.getX(), e.getY()};
      trans.pointValuesToPixel(px);
      float dx = Math.abs(px[0] - x);
      float dy = Math.abs(px[1] - y);
      if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
        bestDx = dx;
        bestDy = dy;
        best = new Highlight(e.getX(), e.getY(), px[0], px[1], i, set.getAxisDependency());
        best.setDraw(px[0], px[1]);
      }
    }
    return best;
  }
}
