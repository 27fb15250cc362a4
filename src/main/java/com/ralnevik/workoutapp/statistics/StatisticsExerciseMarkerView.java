/*
 * Chart marker that shows, for a highlighted entry, the statistic's formatted value and the
 * session's month-day start date. Every entry's data payload must be a WorkoutSessionSet, because
 * refreshContent casts it.
 */
package com.ralnevik.workoutapp.statistics;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

import app.text.DateTimeUtils;
import app.text.WorkoutTextFormatter;

public class StatisticsExerciseMarkerView extends com.github.mikephil.charting.components.MarkerView {

  @BindView(R.id.marker_text_view)
  TextView markerTextView;

  /**
   * Fixed for the life of the marker; it decides how refreshContent formats the value.
   */
  private final StatisticType statisticType;

  public StatisticsExerciseMarkerView(Context context, int layoutResource, StatisticType statisticType) {
    super(context, layoutResource);

    ButterKnife.bind(this);

    this.statisticType = statisticType;
  }

  /**
   * The one-rep-max statistic gets its own text, and the other four share the set summary; the
   * default returns an empty string only for a constant not covered here.
   */
  private String formatValue(StatisticType statisticType, WorkoutSessionSet workoutSessionSet) {
    switch (statisticType) {
      case ESTIMATED_ONE_REP_MAX:
        return WorkoutTextFormatter.oneRepMaxText(getContext(), workoutSessionSet, true);
      case BEST_WEIGHT:
      case BEST_REPS:
      case BEST_DISTANCE:
      case LONGEST_DURATION:
        return WorkoutTextFormatter.setSummary(getContext(), workoutSessionSet);
      default:
        return "";
    }
  }

  @Override
  public void refreshContent(com.github.mikephil.charting.data.Entry chartEntry, com.github.mikephil.charting.highlight.Highlight highlight) {
    // A payload of any other type throws ClassCastException here, and a null payload fails at the
    // date lookup below.
    WorkoutSessionSet workoutSessionSet = (WorkoutSessionSet) chartEntry.getData();
    String value = formatValue(statisticType, workoutSessionSet);
    String date = DateTimeUtils.formatMonthDay(workoutSessionSet.getWorkoutSessionExercise().getWorkoutSession().getStartDate());

    markerTextView.setText(value + ", " + date);

    // Runs after setText, so the base class works with the updated text.
    super.refreshContent(chartEntry, highlight);
  }
}
