/*
 * Holds the statistics computed for one period: counts, preformatted duration strings,
 * per-body-part values, weekly chart points and per-exercise results. StatisticsFragment passes
 * each getter's value to the controller in showStatistics.
 */
package com.ralnevik.workoutapp.statistics;

import com.ralnevik.workoutapp.data.model.BodyPart;

import java.util.LinkedHashMap;
import java.util.List;

public class StatisticsSummary {

  /**
   * Insertion-ordered map; the controller receives this same instance, so its order is whatever
   * order the producer inserted.
   */
  private final LinkedHashMap<BodyPart, Float> bodyParts;
  private final int totalWorkoutSessions;
  private final int setsCompleted;
  /**
   * Already formatted as text rather than a number, so callers display it as given.
   */
  private final String averageSessionDuration;
  private final String totalTime;
  private final List<StatisticsChartPoint> workoutWeeks;
  private final List<ExerciseStatistics> exerciseDataList;

  public String getAverageSessionDuration() {
    return averageSessionDuration;
  }

  public LinkedHashMap<BodyPart, Float> getBodyParts() {
    return bodyParts;
  }

  public int getSetsCompleted() {
    return setsCompleted;
  }

  public List<ExerciseStatistics> getExerciseDataList() {
    return exerciseDataList;
  }

  public String getTotalTime() {
    return totalTime;
  }

  public int getTotalWorkoutSessions() {
    return totalWorkoutSessions;
  }

  public List<StatisticsChartPoint> getWorkoutWeeks() {
    return workoutWeeks;
  }

  /**
   * The first parameter is stored as bodyParts; the map and both lists are kept by reference
   * without copying.
   */
  public StatisticsSummary(
      LinkedHashMap<BodyPart, Float> selectedBodyParts,
      int totalWorkoutSessions,
      int setsCompleted,
      String averageSessionDuration,
      String totalTime,
      List<StatisticsChartPoint> workoutWeeks,
      List<ExerciseStatistics> exerciseDataList
  ) {
    this.bodyParts = selectedBodyParts;
    this.totalWorkoutSessions = totalWorkoutSessions;
    this.setsCompleted = setsCompleted;
    this.averageSessionDuration = averageSessionDuration;
    this.totalTime = totalTime;
    this.workoutWeeks = workoutWeeks;
    this.exerciseDataList = exerciseDataList;
  }
}
