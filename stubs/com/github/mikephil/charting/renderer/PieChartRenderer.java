// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the slices in their colours (as ring segments around the hole), the hole, the translucent
 * ring around it, the centre text, and each slice's value and label.
 */
public class PieChartRenderer extends DataRenderer {

  protected PieChart mChart;
  protected Paint mHolePaint;
  protected Paint mTransparentCirclePaint;
  protected Paint mCenterTextPaint;
  protected Paint mEntryLabelsPaint;

  public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
    super(animator, viewPortHandler);
    mChart = chart;
    mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mHolePaint.setColor(Color.WHITE);
    mHolePaint.setStyle(Paint.Style.FILL);
    mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mTransparentCirclePaint.setColor(Color.WHITE);
    mTransparentCirclePaint.setAlpha(105);
    mTransparentCirclePaint.setStyle(Paint.Style.FILL);
    mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mCenterTextPaint.setColor(Color.BLACK);
    mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
    mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
    mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mEntryLabelsPaint.setColor(Color.WHITE);
    mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
    mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
  }

  public Paint getPaintHole() {
    return mHolePaint;
  }

  public Paint getPaintTransparentCircle() {
    return mTransparentCirclePaint;
  }

  public Paint getPaintCenterText() {
    return mCenterTextPaint;
  }

  public Paint getPaintEntryLabels() {
    return mEntryLabelsPaint;
  }

  private float holeRadius() {
    return mChart.isDrawHoleEnabled() ? mChart.getRadius() * mChart.getHoleRadius() / 100f : 0f;
  }

  private static RectF box(float cx, float cy, float r) {
    return new RectF(cx - r, cy - r, cx + r, cy + r);
  }

  @Override
  public void drawData(Canvas c) {
    PieData data = mChart.getData();
    IPieDataSet set = data == null ? null : data.getDataSet();
    if (set == null) {
      return;
    }
    float[] drawAngles = mChart.getDrawAngles();
    float[] absoluteAngles = mChart.getAbsoluteAngles();
    float cx = mChart.getCircleBox().centerX();
    float cy = mChart.getCircleBox().centerY();
    float radius = mChart.getRadius();
    float hole = holeRadius();
    RectF outer = box(cx, cy, radius);
    RectF inner = box(cx, cy, hole);
    for (int j = 0; j < drawAngles.length; j++) {
      float sweep = drawAngles[j];
      if (sweep <= 0f) {
        continue;
      }
      // The library scales each start and sweep by the animator's Y phase and insets slices by the
      // data set's slice space; neither happens here, so slices always draw at full size with no
      // gaps.
      float start = mChart.getRotationAngle() + absoluteAngles[j] - sweep;
      Path path = new Path();
      if (sweep >= 360f) {
        path.addCircle(cx, cy, radius, Path.Direction.CW);
        if (hole > 0f) {
          path.addCircle(cx, cy, hole, Path.Direction.CCW);
          path.setFillType(Path.FillType.EVEN_ODD);
        }
      } else {
        path.arcTo(outer, start, sweep);
        if (hole > 0f) {
          path.arcTo(inner, start + sweep, -sweep);
        } else {
          path.lineTo(cx, cy);
        }
        path.close();
      }
      mRenderPaint.setStyle(Paint.Style.FILL);
      mRenderPaint.setColor(set.getColor(j));
      c.drawPath(path, mRenderPaint);
    }
  }

  /** The hole, the translucent ring around it and the centre text. */
  @Override
  public void drawExtras(Canvas c) {
    float cx = mChart.getCircleBox().centerX();
    float cy = mChart.getCircleBox().centerY();
    float hole = holeRadius();
    if (mChart.isDrawHoleEnabled()) {
      if (Color.alpha(mHolePaint.getColor()) > 0) {
        c.drawCircle(cx, cy, hole, mHolePaint);
      }
      float ring = mChart.getRadius() * mChart.getTransparentCircleRadius() / 100f;
      if (ring > hole && Color.alpha(mTransparentCirclePaint.getColor()) > 0) {
        Path path = new Path();
        path.addCircle(cx, cy, ring, Path.Direction.CW);
        path.addCircle(cx, cy, hole, Path.Direction.CCW);
        path.setFillType(Path.FillType.EVEN_ODD);
        c.drawPath(path, mTransparentCirclePaint);
      }
    }
    CharSequence text = mChart.getCenterText();
    // The library wraps the centre text with a StaticLayout sized by the centre text radius
    // percent and shifts it by the centre text offset; here it is only split at newlines and drawn
    // unwrapped.
    if (mChart.isDrawCenterTextEnabled() && text != null && text.length() > 0) {
      String[] lines = text.toString().split("\n");
      Paint.FontMetrics fm = mCenterTextPaint.getFontMetrics();
      float lineHeight = fm.descent - fm.ascent;
      float y = cy - lineHeight * lines.length / 2f - fm.ascent;
      for (String line : lines) {
        c.drawText(line, cx, y, mCenterTextPaint);
        y += lineHeight;
      }
    }
  }

  @Override
  public void drawValues(Canvas c) {
    PieData data = mChart.getData();
    IPieDataSet set = data == null ? null : data.getDataSet();
    if (set == null) {
      return;
    }
    boolean drawValues = set.isDrawValuesEnabled();
    boolean drawLabels = mChart.isDrawEntryLabelsEnabled();
    if (!drawValues && !drawLabels) {
      return;
    }
    float[] drawAngles = mChart.getDrawAngles();
    float[] absoluteAngles = mChart.getAbsoluteAngles();
    float cx = mChart.getCircleBox().centerX();
    float cy = mChart.getCircleBox().centerY();
    float radius = mChart.getRadius();
    float hole = holeRadius();
    // Values and labels always sit inside the slice here. The data set's outside-slice value
    // positions and value lines from the library are not used.
    float dist = hole > 0f ? hole + (radius - hole) / 2f : radius * 0.6f;
    float sum = data.getYValueSum();
    mValuePaint.setTextSize(set.getValueTextSize());
    Paint.FontMetrics vfm = mValuePaint.getFontMetrics();
    Paint.FontMetrics lfm = mEntryLabelsPaint.getFontMetrics();
    for (int j = 0; j < drawAngles.length; j++) {
      if (drawAngles[j] <= 0f) {
        continue;
      }
      PieEntry e = set.getEntryForIndex(j);
      double rad = Math.toRadians(mChart.getRotationAngle() + absoluteAngles[j] - drawAngles[j] / 2f);
      float x = (float) (cx + dist * Math.cos(rad));
      float y = (float) (cy + dist * Math.sin(rad));
      boolean label = drawLabels && e.getLabel() != null && !e.getLabel().isEmpty();
      if (drawValues) {
        float value = mChart.isUsePercentValuesEnabled() && sum != 0f ? e.getY() / sum * 100f : e.getY();
        float baseline = label ? y - vfm.descent : y - (vfm.ascent + vfm.descent) / 2f;
        drawValue(c, set.getValueFormatter().getPieLabel(value, e), x, baseline, set.getValueTextColor());
      }
      if (label) {
        float baseline = drawValues ? y - lfm.ascent : y - (lfm.ascent + lfm.descent) / 2f;
        c.drawText(e.getLabel(), x, baseline, mEntryLabelsPaint);
      }
    }
  }

  /** Outlines each highlighted slice and places its marker point. */
  @Override
  public void drawHighlighted(Canvas c, Highlight[] indices) {
    if (indices == null) {
      return;
    }
    float[] drawAngles = mChart.getDrawAngles();
    float[] absoluteAngles = mChart.getAbsoluteAngles();
    RectF outer = mChart.getCircleBox();
    // The library redraws a highlighted slice filled in its colour and pushed out by the selection
    // shift; this draws only a white 2dp arc along the outer edge.
    mHighlightPaint.setColor(Color.WHITE);
    mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(2f));
    for (Highlight high : indices) {
      int j = (int) high.getX();
      if (j < 0 || j >= drawAngles.length || drawAngles[j] <= 0f) {
        continue;
      }
      float start = mChart.getRotationAngle() + absoluteAngles[j] - drawAngles[j];
      c.drawArc(outer, start, Math.min(drawAngles[j], 359.9f), false, mHighlightPaint);
    }
  }
}
