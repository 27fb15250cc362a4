/*
 * Display and navigation commands the presenter sends to the statistics screen, implemented by
 * StatisticsFragment.
 */
package com.ralnevik.workoutapp.statistics;

import com.ralnevik.workoutapp.BaseView;

import java.util.List;

public interface StatisticsView extends BaseView<StatisticsPresenter> {

  void openInAppPurchase();

  void showExerciseData(List<ExerciseStatistics> exerciseDataList);

  void showStatistics(DateSelectionData dateSelectionData, StatisticsSummary statisticsSummary);

  void openExercises();
}
