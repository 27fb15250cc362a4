/*
 * A chart popup shown over a highlighted point, labelling it with the log's formatted value
 * followed by its month and day.
 */
package com.ralnevik.workoutapp.body;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.MeasurementLog;

import app.text.DateTimeUtils;
import app.text.WorkoutTextFormatter;

import com.github.mikephil.charting.components.MarkerView;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

public class MeasurementMarkerView extends MarkerView {
  @BindView(R.id.measurement_marker_text_view)
  TextView markerTextView;

  public MeasurementMarkerView(Context context, int layoutResource) {
    super(context, layoutResource);

    ButterKnife.bind(this);
  }

  @Override
  public void refreshContent(Entry entry, Highlight highlight) {
    // Each chart entry must carry its MeasurementLog as data; any other payload makes this cast
    // fail.
    MeasurementLog log = (MeasurementLog) entry.getData();
    String measurementText =
        WorkoutTextFormatter.measurementLogText(log) + ", " + DateTimeUtils.formatMonthDay(log.getDate());
    markerTextView.setText(measurementText);

    // The superclass call comes after setText, so the marker is measured and laid out with the new
    // text.
    super.refreshContent(entry, highlight);
  }
}
