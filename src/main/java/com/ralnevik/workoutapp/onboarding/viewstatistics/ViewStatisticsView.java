/*
 * Contract the statistics screen implements. The presenter calls showStatistics with body part
 * scores in insertion order, weekly chart points and per-exercise statistics.
 */
package com.ralnevik.workoutapp.onboarding.viewstatistics;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.BodyPart;
import com.ralnevik.workoutapp.statistics.ExerciseStatistics;
import com.ralnevik.workoutapp.statistics.StatisticsChartPoint;

import java.util.LinkedHashMap;
import java.util.List;

public interface ViewStatisticsView extends BaseView<ViewStatisticsPresenter> {

  void showStatistics(LinkedHashMap<BodyPart, Float> exerciseBalanceScores,
      List<StatisticsChartPoint> statisticsChartPoints, List<ExerciseStatistics> exerciseStatistics);

}
