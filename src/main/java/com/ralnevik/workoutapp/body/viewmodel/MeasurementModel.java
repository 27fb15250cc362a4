/*
 * Epoxy list item that shows one measurement's history as a line chart, with a dashed goal line
 * when a goal is set, plus set-goal and view-history buttons. The holder styles the chart once,
 * when its view is set up. Each bind writes the name, redraws the chart from the model's
 * MeasurementSeries and attaches the two button listeners. Chart state is fully reset on every
 * redraw, so a holder can be rebound to another series.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.body.MeasurementMarkerView;
import com.ralnevik.workoutapp.body.MeasurementSeries;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementLog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import base.BaseHolder;

import app.text.DateTimeUtils;
import app.text.WorkoutTextFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class MeasurementModel extends EpoxyModelWithHolder<MeasurementModel.Holder> {

  /**
   * Must be non-null when bound. Its log list may be empty, which leaves the chart showing its
   * no-data text.
   */
  MeasurementSeries measurementData;

  View.OnClickListener setGoalClickListener;

  View.OnClickListener viewHistoryClickListener;

  @Override
  public void bind(Holder holder) {
    holder.measurementNameTextView.setText(WorkoutTextFormatter.measurementName(holder.getContext(), measurementData.getMeasurement()));

    holder.bindMeasurement(measurementData);

    holder.setGoalButton.setOnClickListener(setGoalClickListener);
    holder.viewHistoryButton.setOnClickListener(viewHistoryClickListener);
  }

  static class Holder extends BaseHolder {
    @BindView(R.id.measurement_name_text_view)
    TextView measurementNameTextView;

    @BindView(R.id.line_chart)
    LineChart lineChart;

    @BindView(R.id.set_goal_button)
    Button setGoalButton;

    @BindView(R.id.view_history_button)
    Button viewHistoryButton;

    @Override
    protected void bindView(View itemView) {
      super.bindView(itemView);

      lineChart.getAxisRight().setEnabled(false);

      lineChart.getAxisLeft().setDrawAxisLine(false);
      lineChart.getAxisLeft().setTextColor(getContext().getResources().getColor(R.color.grey_900));

      lineChart.getXAxis().setDrawGridLines(false);
      lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
      lineChart.getXAxis().setDrawAxisLine(false);
      lineChart.getXAxis().setTextColor(getContext().getResources().getColor(R.color.grey_900));
      // X values are log dates in milliseconds, so each axis label is that instant formatted with
      // DateTimeUtils.formatMonthDay.
      lineChart.getXAxis().setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
          return DateTimeUtils.formatMonthDay((long) value);
        }
      });
      // Keeps adjacent x-axis labels at least 604,800,000 ms, one week, apart.
      lineChart.getXAxis().setGranularity(7 * 24 * 60 * 60 * 1000f); // one week in milliseconds

      lineChart.getDescription().setEnabled(false);

      lineChart.getLegend().setEnabled(false);

      lineChart.setNoDataTextColor(getContext().getResources().getColor(R.color.grey_900));
      lineChart.setNoDataText(getContext().getString(R.string.measurement_chart_no_data));
    }

    public void bindMeasurement(MeasurementSeries measurementData) {
      Measurement measurement = measurementData.getMeasurement();
      List<MeasurementLog> measurementLogs = measurementData.getLogs();

      // Clearing first removes the previous series' data, so an empty log list ends with no data
      // and the chart's no-data text.
      lineChart.clear();

      // Drops the goal line and axis bounds set by an earlier bind; otherwise a new series would
      // inherit the old goal and range.
      lineChart.getAxisLeft().removeAllLimitLines();
      lineChart.getAxisLeft().resetAxisMaximum();
      lineChart.getAxisLeft().resetAxisMinimum();

      if (measurementLogs.size() > 0) {
        // Populate all entries
        List<Entry> entries = new ArrayList<>();
        for (MeasurementLog log : measurementLogs) {
          // Each point uses the log's date as x and its value as y, and carries the log itself as
          // the entry's data.
          entries.add(new Entry(log.getDate(), log.getValue(), log));
        }

        LineDataSet measurementDataSet = new LineDataSet(entries, "");
        measurementDataSet.setColor(getContext().getResources().getColor(R.color.deep_orange_500));
        measurementDataSet.setCircleColor(getContext().getResources().getColor(R.color.deep_orange_500));
        measurementDataSet.setCircleRadius(5f);
        measurementDataSet.setCircleHoleRadius(3f);
        measurementDataSet.setDrawFilled(true);
        measurementDataSet.setFillDrawable(getContext().getResources().getDrawable(R.drawable.measurement_chart_fill));
        measurementDataSet.setDrawValues(false);

        // The dashed goal line is drawn only when a goal exists, and only when there are logs to
        // chart.
        if (measurement.getGoalValue() != null) {
          LimitLine limitLine =
              new LimitLine(measurement.getGoalValue(), WorkoutTextFormatter.formatValue(measurement.getGoalValue(), measurement.getGoalUnit()));
          limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
          limitLine.enableDashedLine(16f, 16f, 0f);
          limitLine.setTextSize(4f);
          limitLine.setLineColor(getContext().getResources().getColor(R.color.grey_900));
          limitLine.setLineWidth(2f);
          limitLine.setTextColor(Color.WHITE);

          AxisBase yAxis = lineChart.getAxisLeft();
          yAxis.addLimitLine(limitLine);
          // Keeps an out-of-range goal visible. With logs between 70 and 75, a goal of 80 raises
          // the axis maximum to 80. A goal of 68 lowers the minimum to 68 and moves its label
          // above the line. A goal of 72 changes neither bound.
          if (measurement.getGoalValue() > measurementDataSet.getYMax()) {
            yAxis.setAxisMaximum(measurement.getGoalValue());
          } else if (measurement.getGoalValue() < measurementDataSet.getYMin()) {
            yAxis.setAxisMinimum(measurement.getGoalValue());
            limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
          }
        }

        LineData lineData = new LineData(measurementDataSet);
        lineChart.setData(lineData);
      }

      // A new marker is made and attached on every bind, whether or not there is data.
      MarkerView markerView = new MeasurementMarkerView(getContext(), R.layout.marker_measurement);
      markerView.setChartView(lineChart);
      lineChart.setMarker(markerView);

      // Forces a redraw so the cleared or new data appears.
      lineChart.invalidate();
    }
  }
}
