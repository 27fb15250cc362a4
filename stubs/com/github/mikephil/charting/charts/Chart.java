// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of all charts: holds the data, the legend, the description and the marker, draws the
 * no-data text, and turns a tap into a selection reported to the listener.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

  protected T mData = null;
  protected boolean mTouchEnabled = true;
  protected XAxis mXAxis;
  protected Description mDescription;
  protected Legend mLegend;
  protected OnChartValueSelectedListener mSelectionListener;
  protected DataRenderer mRenderer;
  protected ChartAnimator mAnimator;
  protected ViewPortHandler mViewPortHandler;
  protected Highlight[] mIndicesToHighlight;
  protected IMarker mMarker;
  protected boolean mDrawMarkers = true;
  protected Paint mInfoPaint;
  protected Paint mDescPaint;
  protected Paint mLegendPaint;
  /** Smallest offset around the content, in dp. */
  protected float mMinOffset = 15f;

  private String mNoDataText;
  private Highlight mLastHighlighted;
  private int mTouchSlop;
  private float mDownX;
  private float mDownY;
  private float mLastMoveX;
  private boolean mMoved;
  private boolean mDragging;
  private float mTapX;
  private float mTapY;

  public Chart(Context context) {
    super(context);
    init();
  }

  public Chart(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public Chart(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /** Sets up the components; subclasses add theirs (their fields are set here, not in initialisers). */
  protected void init() {
    setWillNotDraw(false);
    Utils.init(getContext());
    mAnimator = new ChartAnimator();
    mViewPortHandler = new ViewPortHandler();
    mXAxis = new XAxis();
    mDescription = new Description();
    mLegend = new Legend();
    mNoDataText = "No chart data available.";
    mTapX = Float.NaN;
    mTapY = Float.NaN;
    mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mInfoPaint.setColor(Color.rgb(247, 189, 51));
    mInfoPaint.setTextAlign(Paint.Align.CENTER);
    mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mDescPaint.setTextAlign(Paint.Align.RIGHT);
    mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mLegendPaint.setTextAlign(Paint.Align.LEFT);
    mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  // ---- data

  public void setData(T data) {
    mData = data;
    mIndicesToHighlight = null;
    mLastHighlighted = null;
    if (data != null) {
      notifyDataSetChanged();
    }
    invalidate();
  }

  public T getData() {
    return mData;
  }

  /** Removes the data and any selection; the no-data text shows until new data is set. */
  public void clear() {
    mData = null;
    mIndicesToHighlight = null;
    mLastHighlighted = null;
    invalidate();
  }

  /** Recomputes the data's extremes after its entries changed. */
  public void notifyDataSetChanged() {
    if (mData != null) {
      mData.notifyDataChanged();
    }
  }

  public boolean isEmpty() {
    return mData == null || mData.getEntryCount() <= 0;
  }

  // ---- components and settings

  public XAxis getXAxis() {
    return mXAxis;
  }

  public Description getDescription() {
    return mDescription;
  }

  public Legend getLegend() {
    return mLegend;
  }

  public void setNoDataText(String text) {
    mNoDataText = text;
  }

  public void setNoDataTextColor(int color) {
    mInfoPaint.setColor(color);
  }

  public void setMarker(IMarker marker) {
    mMarker = marker;
  }

  public IMarker getMarker() {
    return mMarker;
  }

  public void setTouchEnabled(boolean enabled) {
    mTouchEnabled = enabled;
  }

  public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
    mSelectionListener = l;
  }

  public ChartAnimator getAnimator() {
    return mAnimator;
  }

  public ViewPortHandler getViewPortHandler() {
    return mViewPortHandler;
  }

  public void setRenderer(DataRenderer renderer) {
    if (renderer != null) {
      mRenderer = renderer;
    }
  }

  public DataRenderer getRenderer() {
    return mRenderer;
  }

  /** No animation engine here: the chart is simply redrawn. */
  public void animateX(int durationMillis) {
    invalidate();
  }

  public void animateY(int durationMillis) {
    invalidate();
  }

  public void animateXY(int durationMillisX, int durationMillisY) {
    invalidate();
  }

  // ---- selection

  /** Selects h (null clears the selection), telling the listener if asked. */
  public void highlightValue(Highlight high, boolean callListener) {
    // Unlike the library, which also stores the new selection as the touch handler's last
    // highlight, this leaves mLastHighlighted as it was, so after a selection made from code a tap
    // on that same value selects it again instead of clearing it.
    Entry e = null;
    if (high == null || mData == null) {
      mIndicesToHighlight = null;
      high = null;
    } else {
      e = mData.getEntryForHighlight(high);
      if (e == null) {
        mIndicesToHighlight = null;
        high = null;
      } else {
        mIndicesToHighlight = new Highlight[] {high};
      }
    }
    if (callListener && mSelectionListener != null) {
      if (high == null) {
        mSelectionListener.onNothingSelected();
      } else {
        mSelectionListener.onValueSelected(e, high);
      }
    }
    invalidate();
  }

  public Highlight[] getHighlighted() {
    return mIndicesToHighlight;
  }

  public boolean valuesToHighlight() {
    return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
  }

  /** The value nearest the touched pixel, or null. */
  public Highlight getHighlightByTouchPoint(float x, float y) {
    // The base always gives null, so a tap on a chart that does not override this only clears the
    // selection; the library instead asks the chart's highlighter.
    return null;
  }

  /** Where the marker of h is drawn. */
  protected float[] getMarkerPosition(Highlight high) {
    return new float[] {high.getDrawX(), high.getDrawY()};
  }

  /** Lays out the content area (and whatever the chart needs for drawing and hit tests) for the current size and data. */
  protected abstract void calculateOffsets();

  // ---- touch

  /** Whether a horizontal drag would move the chart (the parent keeps the gesture otherwise). */
  protected boolean canDrag() {
    return false;
  }

  /** Moves the visible part by dx pixels. */
  protected void onDrag(float dx) {}

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only taps and one-finger horizontal drags are handled; the library's pinch zoom, double-tap
    // zoom and fling deceleration have no counterpart here.
    if (!mTouchEnabled || isEmpty()) {
      return false;
    }
    float x = event.getX();
    float y = event.getY();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mDownX = x;
        mDownY = y;
        mLastMoveX = x;
        mMoved = false;
        mDragging = false;
        return true;
      case MotionEvent.ACTION_MOVE:
        if (!mMoved && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
          mMoved = true;
          if (canDrag() && Math.abs(x - mDownX) >= Math.abs(y - mDownY)) {
            mDragging = true;
            ViewParent parent = getParent();
            if (parent != null) {
              parent.requestDisallowInterceptTouchEvent(true);
            }
          }
        }
        if (mDragging) {
          onDrag(x - mLastMoveX);
        }
        mLastMoveX = x;
        return true;
      case MotionEvent.ACTION_UP:
        if (!mMoved) {
          mTapX = x;
          mTapY = y;
          performClick();
        }
        mDragging = false;
        return true;
      case MotionEvent.ACTION_CANCEL:
        mDragging = false;
        return true;
      default:
        return true;
    }
  }

  /**
   * A tap selects the value nearest the touched point (the content centre when clicked without a
   * touch), or clears the selection when there is none or it is the one already selected.
   */
  @Override
  public boolean performClick() {
    boolean handled = super.performClick();
    float x = mTapX;
    float y = mTapY;
    mTapX = Float.NaN;
    mTapY = Float.NaN;
    if (!mTouchEnabled || isEmpty()) {
      return handled;
    }
    if (Float.isNaN(x)) {
      calculateOffsets();
      x = mViewPortHandler.getContentRect().centerX();
      y = mViewPortHandler.getContentRect().centerY();
    }
    Highlight h = getHighlightByTouchPoint(x, y);
    if (h == null || h.equalTo(mLastHighlighted)) {
      highlightValue(null, true);
      mLastHighlighted = null;
    } else {
      highlightValue(h, true);
      mLastHighlighted = h;
    }
    return true;
  }

  // ---- drawing

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    mViewPortHandler.setChartDimens(w, h);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).layout(l, t, r, b);
    }
  }

  /** Draws the no-data text when there is nothing to show; subclasses draw the chart otherwise. */
  @Override
  protected void onDraw(Canvas canvas) {
    // The no-data text also shows for data with no entries, while the library draws it only when
    // no data object is set.
    if (isEmpty() && mNoDataText != null && !mNoDataText.isEmpty()) {
      canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
    }
  }

  protected void drawDescription(Canvas c) {
    if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) {
      return;
    }
    mDescPaint.setColor(mDescription.getTextColor());
    mDescPaint.setTextSize(mDescription.getTextSize());
    c.drawText(mDescription.getText(), getWidth() - mViewPortHandler.offsetRight() - mDescription.getXOffset(),
        getHeight() - mViewPortHandler.offsetBottom() - mDescription.getYOffset(), mDescPaint);
  }

  protected void drawMarkers(Canvas canvas) {
    if (mMarker == null || !mDrawMarkers || !valuesToHighlight()) {
      return;
    }
    for (Highlight high : mIndicesToHighlight) {
      Entry e = mData.getEntryForHighlight(high);
      if (e == null) {
        continue;
      }
      float[] pos = getMarkerPosition(high);
      if (Float.isNaN(pos[0]) || !mViewPortHandler.isInBounds(pos[0], pos[1])) {
        continue;
      }
      mMarker.refreshContent(e, high);
      mMarker.draw(canvas, pos[0], pos[1]);
    }
  }

  // ---- legend

  /** The legend's labels and colours: one per data set that has a label. */
  protected void computeLegendEntries(List<String> labels, List<Integer> colors) {
    // Sets with no label are left out here, while the library still shows their colour form; the
    // library can also give a set one form per colour.
    for (int i = 0; i < mData.getDataSetCount(); i++) {
      IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
      String label = set.getLabel();
      if (label != null && !label.isEmpty()) {
        labels.add(label);
        colors.add(set.getColor());
      }
    }
  }

  /** Indices of legend entries per line; one line unless word wrap is on. */
  private List<List<Integer>> legendLines(List<String> labels, float maxWidth) {
    mLegendPaint.setTextSize(mLegend.getTextSize());
    List<List<Integer>> lines = new ArrayList<>();
    List<Integer> line = new ArrayList<>();
    float lineWidth = 0f;
    for (int i = 0; i < labels.size(); i++) {
      float w = legendEntryWidth(labels.get(i));
      if (mLegend.isWordWrapEnabled() && !line.isEmpty() && lineWidth + mLegend.getXEntrySpace() + w > maxWidth) {
        lines.add(line);
        line = new ArrayList<>();
        lineWidth = 0f;
      }
      lineWidth += (line.isEmpty() ? 0f : mLegend.getXEntrySpace()) + w;
      line.add(i);
    }
    if (!line.isEmpty()) {
      lines.add(line);
    }
    return lines;
  }

  private float legendEntryWidth(String label) {
    return mLegend.getFormSize() + mLegend.getFormToTextSpace() + Utils.calcTextWidth(mLegendPaint, label);
  }

  private float legendLineHeight() {
    mLegendPaint.setTextSize(mLegend.getTextSize());
    return Math.max(mLegend.getFormSize(), Utils.calcTextHeight(mLegendPaint, "Q"));
  }

  /** Height the legend takes at the bottom of the chart. */
  protected float getLegendHeight() {
    if (!mLegend.isEnabled() || isEmpty()) {
      return 0f;
    }
    List<String> labels = new ArrayList<>();
    computeLegendEntries(labels, new ArrayList<Integer>());
    if (labels.isEmpty()) {
      return 0f;
    }
    int lineCount = legendLines(labels, getWidth() - 2 * mLegend.getXOffset()).size();
    return lineCount * legendLineHeight() + (lineCount - 1) * mLegend.getYEntrySpace() + 2 * mLegend.getYOffset();
  }

  /**
   * The legend is always laid out along the bottom edge with square forms; the library's vertical
   * alignment, orientation, form shape and draw-inside settings are not read.
   */
  protected void drawLegend(Canvas c) {
    if (!mLegend.isEnabled() || isEmpty()) {
      return;
    }
    List<String> labels = new ArrayList<>();
    List<Integer> colors = new ArrayList<>();
    computeLegendEntries(labels, colors);
    if (labels.isEmpty()) {
      return;
    }
    float maxWidth = getWidth() - 2 * mLegend.getXOffset();
    List<List<Integer>> lines = legendLines(labels, maxWidth);
    float lineHeight = legendLineHeight();
    Paint.FontMetrics fm = mLegendPaint.getFontMetrics();
    Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mLegendPaint.setColor(mLegend.getTextColor());
    float top = getHeight() - mLegend.getYOffset()
        - (lines.size() * lineHeight + (lines.size() - 1) * mLegend.getYEntrySpace());
    for (List<Integer> line : lines) {
      float width = 0f;
      for (int i = 0; i < line.size(); i++) {
        width += (i == 0 ? 0f : mLegend.getXEntrySpace()) + legendEntryWidth(labels.get(line.get(i)));
      }
      float x;
      switch (mLegend.getHorizontalAlignment()) {
        case CENTER:
          x = (getWidth() - width) / 2f;
          break;
        case RIGHT:
          x = getWidth() - mLegend.getXOffset() - width;
          break;
        default:
          x = mLegend.getXOffset();
          break;
      }
      float centerY = top + lineHeight / 2f;
      for (int index : line) {
        formPaint.setColor(colors.get(index));
        float half = mLegend.getFormSize() / 2f;
        c.drawRect(x, centerY - half, x + mLegend.getFormSize(), centerY + half, formPaint);
        x += mLegend.getFormSize() + mLegend.getFormToTextSpace();
        String label = labels.get(index);
        c.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2f, mLegendPaint);
        x += Utils.calcTextWidth(mLegendPaint, label) + mLegend.getXEntrySpace();
      }
      top += lineHeight + mLegend.getYEntrySpace();
    }
  }
}
