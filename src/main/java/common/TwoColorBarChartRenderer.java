/*
 * Replaces BarChartRenderer's per-set drawing with a loop that draws each entry's rectangle in one
 * of two fixed colours, ignoring the data set's own colours. The index of the last entry decides
 * which bar gets highlightColor.
 */
package common;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the last bar of a data set (the latest week) in the highlight colour and every other bar
 * in the base colour.
 */
public class TwoColorBarChartRenderer extends BarChartRenderer {

    private final int highlightColor;
    private final int baseColor;

    public TwoColorBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                                    int highlightColor, int baseColor) {
        super(chart, animator, viewPortHandler);
        this.highlightColor = highlightColor;
        this.baseColor = baseColor;
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float barWidthHalf = mChart.getBarData().getBarWidth() / 2f;
        // With five entries, last is 4, so only index 4 is highlighted; an empty set gives -1 and
        // draws nothing.
        int last = dataSet.getEntryCount() - 1;
        for (int j = 0; j <= last; j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            // Reuses the highlight geometry helper to fill mBarRect from zero up to the animated
            // height, so bars grow with the Y animation phase.
            prepareBarHighlight(e.getX(), e.getY() * mAnimator.getPhaseY(), 0f, barWidthHalf, trans);
            // Bars wholly outside the content area are skipped; if that bar is the last one, no
            // highlighted bar is drawn.
            if (mBarRect.right < mViewPortHandler.contentLeft() || mBarRect.left > mViewPortHandler.contentRight()) {
                continue;
            }
            mRenderPaint.setColor(j == last ? highlightColor : baseColor);
            c.drawRect(mBarRect, mRenderPaint);
        }
    }
}
