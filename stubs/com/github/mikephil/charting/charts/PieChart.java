// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * A pie (a ring when the hole is on) with one slice per entry, starting at the top and going
 * clockwise; the legend lists the slices' labels.
 */
public class PieChart extends Chart<PieData> {

  private RectF mCircleBox;
  private float[] mDrawAngles;
  private float[] mAbsoluteAngles;
  private boolean mDrawEntryLabels;
  private boolean mDrawHole;
  private boolean mUsePercentValues;
  private boolean mDrawCenterText;
  private CharSequence mCenterText;
  private float mHoleRadiusPercent;
  private float mTransparentCircleRadiusPercent;
  private float mRotationAngle;

  public PieChart(Context context) {
    super(context);
  }

  public PieChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PieChart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void init() {
    super.init();
    mCircleBox = new RectF();
    mDrawAngles = new float[0];
    mAbsoluteAngles = new float[0];
    mDrawEntryLabels = true;
    mDrawHole = true;
    mUsePercentValues = false;
    mDrawCenterText = true;
    mCenterText = "";
    mHoleRadiusPercent = 50f;
    mTransparentCircleRadiusPercent = 55f;
    mRotationAngle = 270f;
    mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
  }

  private PieChartRenderer pieRenderer() {
    return mRenderer instanceof PieChartRenderer ? (PieChartRenderer) mRenderer : null;
  }

  // ---- settings

  /** Slice values are shown as percentages of the total. */
  public void setUsePercentValues(boolean enabled) {
    mUsePercentValues = enabled;
  }

  public boolean isUsePercentValuesEnabled() {
    return mUsePercentValues;
  }

  public void setDrawEntryLabels(boolean enabled) {
    mDrawEntryLabels = enabled;
  }

  public boolean isDrawEntryLabelsEnabled() {
    return mDrawEntryLabels;
  }

  public void setDrawHoleEnabled(boolean enabled) {
    mDrawHole = enabled;
  }

  public boolean isDrawHoleEnabled() {
    return mDrawHole;
  }

  public void setHoleColor(int color) {
    if (pieRenderer() != null) {
      pieRenderer().getPaintHole().setColor(color);
    }
  }

  /** Hole radius in percent of the pie radius. */
  public void setHoleRadius(float percent) {
    mHoleRadiusPercent = percent;
  }

  public float getHoleRadius() {
    return mHoleRadiusPercent;
  }

  /** Radius, in percent of the pie radius, of the translucent ring drawn around the hole. */
  public void setTransparentCircleRadius(float percent) {
    mTransparentCircleRadiusPercent = percent;
  }

  public float getTransparentCircleRadius() {
    return mTransparentCircleRadiusPercent;
  }

  public void setCenterText(CharSequence text) {
    mCenterText = text == null ? "" : text;
  }

  public CharSequence getCenterText() {
    return mCenterText;
  }

  public boolean isDrawCenterTextEnabled() {
    return mDrawCenterText;
  }

  public void setCenterTextColor(int color) {
    if (pieRenderer() != null) {
      pieRenderer().getPaintCenterText().setColor(color);
    }
  }

  /** Size in dp. */
  public void setCenterTextSize(float sizeDp) {
    if (pieRenderer() != null) {
      pieRenderer().getPaintCenterText().setTextSize(Utils.convertDpToPixel(sizeDp));
    }
  }

  public float getRotationAngle() {
    return mRotationAngle;
  }

  // ---- geometry

  public RectF getCircleBox() {
    return mCircleBox;
  }

  public float getRadius() {
    return mCircleBox.width() / 2f;
  }

  public MPPointF getCenterCircleBox() {
    return new MPPointF(mCircleBox.centerX(), mCircleBox.centerY());
  }

  /** Sweep of each slice, in degrees. */
  public float[] getDrawAngles() {
    return mDrawAngles;
  }

  /** End angle of each slice from the start, in degrees. */
  public float[] getAbsoluteAngles() {
    return mAbsoluteAngles;
  }

  @Override
  protected void calculateOffsets() {
    mViewPortHandler.setChartDimens(getWidth(), getHeight());
    float min = Utils.convertDpToPixel(mMinOffset);
    mViewPortHandler.restrainViewPort(min, min, min, min + getLegendHeight());
    RectF content = mViewPortHandler.getContentRect();
    float radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f);
    mCircleBox.set(content.centerX() - radius, content.centerY() - radius,
        content.centerX() + radius, content.centerY() + radius);
    calcAngles();
  }

  private void calcAngles() {
    IPieDataSet set = mData == null ? null : mData.getDataSet();
    int count = set == null ? 0 : set.getEntryCount();
    mDrawAngles = new float[count];
    mAbsoluteAngles = new float[count];
    float sum = mData == null ? 0f : mData.getYValueSum();
    float acc = 0f;
    for (int j = 0; j < count; j++) {
      // The stored sweep is already scaled by the animator's phaseY here; in the library the draw
      // angles hold the full sweep, and the renderer applies phaseY when it draws.
      float angle = sum == 0f ? 0f : Math.abs(set.getEntryForIndex(j).getY()) / sum * 360f * mAnimator.getPhaseY();
      mDrawAngles[j] = angle;
      acc += angle;
      mAbsoluteAngles[j] = acc;
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (isEmpty()) {
      return;
    }
    // Offsets and angles are recomputed on every draw here, whereas the library computes them when
    // the data or the view size changes, not in onDraw.
    calculateOffsets();
    mRenderer.drawData(canvas);
    if (valuesToHighlight()) {
      mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
    }
    mRenderer.drawExtras(canvas);
    mRenderer.drawValues(canvas);
    drawLegend(canvas);
    drawDescription(canvas);
    drawMarkers(canvas);
  }

  @Override
  protected void computeLegendEntries(List<String> labels, List<Integer> colors) {
    IPieDataSet set = mData.getDataSet();
    if (set == null) {
      return;
    }
    // Slices with a null or empty label are left out, and the data set's own label is never added;
    // the library lists every slice label and then adds the set's label as an entry with no colour
    // form.
    for (int j = 0; j < set.getEntryCount(); j++) {
      String label = set.getEntryForIndex(j).getLabel();
      if (label != null && !label.isEmpty()) {
        labels.add(label);
        colors.add(set.getColor(j));
      }
    }
  }

  // ---- touch

  /** The slice under the touched point, or null outside the pie. */
  @Override
  public Highlight getHighlightByTouchPoint(float x, float y) {
    if (isEmpty()) {
      return null;
    }
    calculateOffsets();
    float cx = mCircleBox.centerX();
    float cy = mCircleBox.centerY();
    if (Math.hypot(x - cx, y - cy) > getRadius()) {
      return null;
    }
    float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
    float a = ((angle - mRotationAngle) % 360f + 720f) % 360f;
    IPieDataSet set = mData.getDataSet();
    for (int j = 0; j < mAbsoluteAngles.length; j++) {
      if (mAbsoluteAngles[j] > a && mDrawAngles[j] > 0f) {
        PieEntry e = set.getEntryForIndex(j);
        Highlight h = new Highlight(j, e.getY(), 0);
        float[] pos = getMarkerPosition(h);
        h.setDraw(pos[0], pos[1]);
        return h;
      }
    }
    return null;
  }

  /** The middle of the slice, halfway across the ring. */
  @Override
  protected float[] getMarkerPosition(Highlight high) {
    int index = (int) high.getX();
    if (index < 0 || index >= mAbsoluteAngles.length) {
      return new float[] {Float.NaN, Float.NaN};
    }
    float r = getRadius();
    float hole = mDrawHole ? r * mHoleRadiusPercent / 100f : 0f;
    // With the hole off, this stub puts the marker at half the radius, whereas the library places
    // it at 0.64 of the radius; with the hole on, both land halfway across the ring.
    float dist = hole + (r - hole) / 2f;
    double rad = Math.toRadians(mRotationAngle + mAbsoluteAngles[index] - mDrawAngles[index] / 2f);
    return new float[] {
        (float) (mCircleBox.centerX() + dist * Math.cos(rad)),
        (float) (mCircleBox.centerY() + dist * Math.sin(rad))
    };
  }

  /** The entry of a slice index, for the renderer. */
  public Entry getEntryForIndex(int index) {
    IPieDataSet set = mData == null ? null : mData.getDataSet();
    return set == null || index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
  }
}
