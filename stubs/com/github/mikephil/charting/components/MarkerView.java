// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written from the app's calls; not the library source.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

/**
 * A marker built from a layout. Subclasses fill their views in refreshContent and call super,
 * which measures and lays the views out; the chart then draws it at the highlighted point.
 */
public class MarkerView extends RelativeLayout implements IMarker {

  private MPPointF mOffset = new MPPointF();
  private final MPPointF mOffsetForDrawing = new MPPointF();
  private WeakReference<Chart> mWeakChart;

  public MarkerView(Context context, int layoutResource) {
    super(context);
    View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
    inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    measureAndLayout();
  }

  public void setOffset(MPPointF offset) {
    mOffset = offset == null ? new MPPointF() : offset;
  }

  public void setOffset(float offsetX, float offsetY) {
    mOffset = new MPPointF(offsetX, offsetY);
  }

  @Override
  public MPPointF getOffset() {
    return mOffset;
  }

  public void setChartView(Chart chart) {
    mWeakChart = new WeakReference<>(chart);
  }

  public Chart getChartView() {
    return mWeakChart == null ? null : mWeakChart.get();
  }

  /** The offset, moved so the marker stays inside the chart. */
  @Override
  public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
    MPPointF offset = getOffset();
    mOffsetForDrawing.x = offset.x;
    mOffsetForDrawing.y = offset.y;
    Chart chart = getChartView();
    float width = getWidth();
    float height = getHeight();
    if (posX + mOffsetForDrawing.x < 0) {
      mOffsetForDrawing.x = -posX;
    } else if (chart != null && posX + width + mOffsetForDrawing.x > chart.getWidth()) {
      mOffsetForDrawing.x = chart.getWidth() - posX - width;
    }
    if (posY + mOffsetForDrawing.y < 0) {
      mOffsetForDrawing.y = -posY;
    } else if (chart != null && posY + height + mOffsetForDrawing.y > chart.getHeight()) {
      mOffsetForDrawing.y = chart.getHeight() - posY - height;
    }
    return mOffsetForDrawing;
  }

  @Override
  public void refreshContent(Entry e, Highlight highlight) {
    measureAndLayout();
  }

  @Override
  public void draw(Canvas canvas, float posX, float posY) {
    MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
    int saveId = canvas.save();
    canvas.translate(posX + offset.x, posY + offset.y);
    draw(canvas);
    canvas.restoreToCount(saveId);
  }

  private void measureAndLayout() {
    measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
  }
}
