/*
 * Presenter contract for the statistics screen, receiving user and lifecycle events;
 * StatisticsFragment calls openRealm in onCreateView and onDestroy in onDestroyView.
 */
package com.ralnevik.workoutapp.statistics;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.data.model.StatisticsExercise;

public interface StatisticsPresenter extends BasePresenter {

  void onExerciseStatisticSelected(StatisticsExercise statisticsExercise, StatisticType statisticType);

  void onAddExerciseClicked();

  void onAddWorkoutClicked();

  void onViewPaused();

  void onExerciseDataSelected(ExerciseStatistics exerciseStatistics);

  void onViewResumed();

  void onTimeRangeSelected(StatisticsPeriod statisticsPeriod);

  void openRealm();

  void onDestroy();
}
