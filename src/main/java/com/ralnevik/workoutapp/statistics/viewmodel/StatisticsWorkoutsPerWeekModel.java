/*
 * Renders a bar chart of workout counts per time bucket for a chosen StatisticsPeriod. bind passes
 * the list of StatisticsChartPoint and the period to Holder.setData. bindView styles the chart
 * once, and setData rebuilds the bars, their date labels and the visible range each time. Bars sit
 * at x = 0, 1, 2 and so on by list index, and the axis labels map each index back to that point's
 * timestamp.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import android.view.View;

import app.text.DateTimeUtils;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.statistics.StatisticsChartPoint;
import com.ralnevik.workoutapp.statistics.StatisticsPeriod;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import base.BaseHolder;
import common.TwoColorBarChartRenderer;

import com.github.mikephil.charting.data.ChartData;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class StatisticsWorkoutsPerWeekModel extends EpoxyModelWithHolder<StatisticsWorkoutsPerWeekModel.Holder> {

    /**
     * One point per bar, in display order. Each point supplies a count and a timestamp.
     */
    List<StatisticsChartPoint> workoutsPerWeek;

    /**
     * Chooses the label style, month name for YEAR and month and day otherwise. It also chooses
     * the scrolling behaviour, since only ALL scrolls.
     */
    StatisticsPeriod dateInterval;

    @Override
    public void bind(Holder holder) {
        holder.setData(workoutsPerWeek, dateInterval);
    }

    static class Holder extends BaseHolder {

        @BindView(R.id.workouts_per_month_chart)
        BarChart barChart;

        @Override
        protected void bindView(View itemView) {
            super.bindView(itemView);

            barChart.getAxisRight().setEnabled(false);
            barChart.getAxisLeft().setDrawAxisLine(false);
            barChart.getAxisLeft().setTextColor(getContext().getResources().getColor(R.color.white_50));
            // Granularity 1 and a minimum of 0 keep the count axis on whole numbers starting at
            // zero.
            barChart.getAxisLeft().setGranularity(1);
            barChart.getAxisLeft().setAxisMinimum(0);

            barChart.getXAxis().setDrawGridLines(false);
            barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            barChart.getXAxis().setDrawAxisLine(false);
            barChart.getXAxis().setTextColor(getContext().getResources().getColor(R.color.white_50));
            // One x step per bar, so each index gets at most one label.
            barChart.getXAxis().setGranularity(1);

            barChart.getDescription().setEnabled(false);
            barChart.getLegend().setEnabled(false);

            barChart.setNoDataTextColor(getContext().getResources().getColor(R.color.white_50));
            barChart.setNoDataText(getContext().getString(R.string.no_chart_data));
            // Replaces the default bar renderer with TwoColorBarChartRenderer, given the accent
            // color and a translucent brown.
            barChart.setRenderer(new TwoColorBarChartRenderer(
                    barChart,
                    barChart.getAnimator(),
                    barChart.getViewPortHandler(),
                    getContext().getResources().getColor(R.color.fuel_accent),
                    getContext().getResources().getColor(R.color.brown_50_translucent)
            ));
        }

        /**
         * Empty input leaves the chart cleared, so it shows the no-data text.
         */
        public void setData(List<StatisticsChartPoint> dataPoints, StatisticsPeriod dateInterval) {
            barChart.clear();

            if (!dataPoints.isEmpty()) {
                List<BarEntry> entries = new ArrayList<>();

                for (int i = 0; i < dataPoints.size(); i++) {
                    // x is the list index, not a date, so the bars are evenly spaced. For example,
                    // four points give bars at x 0, 1, 2 and 3.
                    float value = (float) dataPoints.get(i).getCount();
                    entries.add(new BarEntry(i, value));
                }

                BarDataSet dataSet = new BarDataSet(entries, "");
                dataSet.setDrawValues(false);

                BarData data = new BarData(dataSet);
                data.setHighlightEnabled(false);

                // Set the date labels of the x-axis
                barChart.getXAxis().setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        // Truncates the axis value to an index. Values past the last point get an
                        // empty label.
                        int index = (int) value;

                        if (index < dataPoints.size()) {
                            long timestamp = dataPoints.get(index).getTimestamp();

                            if (dateInterval == StatisticsPeriod.YEAR) {
                                // The first bar is labelled with the following point's month
                                if (index == 0 && index + 1 < dataPoints.size()) {
                                    // With only one point in a YEAR period the bar keeps
                                    // its own month.
                                    timestamp = dataPoints.get(index + 1).getTimestamp();
                                }
                                return DateTimeUtils.formatMonthName(timestamp);
                            } else {
                                // Other periods label each bar with its own month and day.
                                return DateTimeUtils.formatMonthDay(timestamp);
                            }
                        } else {
                            return "";
                        }
                    }
                });

                barChart.setData(data);

                // For ALL, six bars are shown at once, the view is moved to the end of the data,
                // and touch is turned on so the user can scroll back.
                if (dateInterval == StatisticsPeriod.ALL) {
                    barChart.setVisibleXRange(6, 6);
                    barChart.moveViewToX(dataPoints.size());
                    barChart.setTouchEnabled(true);
                } else {
                    // Other periods fit every bar in view with touch turned off. For example, 4
                    // points show all 4 bars at once.
                    barChart.setVisibleXRange(dataPoints.size(), dataPoints.size());
                    barChart.setTouchEnabled(false);
                }
            }

            // Runs even when nothing was set, so the cleared chart is redrawn.
            barChart.invalidate();
        }

    }

}
