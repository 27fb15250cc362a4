/*
 * Per-exercise result record for the statistics screen. For each statistic kind it keeps one best
 * set and a list of sets, plus a date-keyed one-rep-max series. The two constructors fill it in
 * different ways. The long one takes the record sets and starts with an empty series. The short
 * one takes the series and leaves every best set null and every list empty. Readers must
 * null-check the single-set getters whenever the short constructor may have been used.
 */
package com.ralnevik.workoutapp.statistics;

import com.ralnevik.workoutapp.data.model.StatisticsExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExerciseStatistics {

  private final StatisticsExercise exercise;
  /**
   * Each single-set field pairs with the list after it for the same statistic; the second
   * constructor makes every single-set field null and every list empty.
   */
  private final WorkoutSessionSet estimatedOneRepMaxSet;
  private final List<WorkoutSessionSet> estimatedOneRepMaxSets;
  private final WorkoutSessionSet bestWeightSet;
  private final List<WorkoutSessionSet> bestWeightSets;
  private final WorkoutSessionSet bestRepsSet;
  private final List<WorkoutSessionSet> bestRepsSets;
  private final WorkoutSessionSet bestDistanceSet;
  private final List<WorkoutSessionSet> bestDistanceSets;
  private final WorkoutSessionSet longestDurationSet;
  private final List<WorkoutSessionSet> longestDurationSets;
  /**
   * LinkedHashMap returns entries in insertion order, so a producer that inserts by ascending Long
   * key gets them back in that order.
   */
  private final LinkedHashMap<Long, Float> oneRepMaxByDate;

  public ExerciseStatistics(
      StatisticsExercise exercise,
      WorkoutSessionSet estimatedOneRepMaxSet,
      List<WorkoutSessionSet> estimatedOneRepMaxSets,
      WorkoutSessionSet bestWeightSet,
      List<WorkoutSessionSet> bestWeightSets,
      WorkoutSessionSet bestRepsSet,
      List<WorkoutSessionSet> bestRepsSets,
      WorkoutSessionSet bestDistanceSet,
      List<WorkoutSessionSet> bestDistanceSets,
      WorkoutSessionSet longestDurationSet,
      List<WorkoutSessionSet> longestDurationSets
  ) {
    this.exercise = exercise;
    this.estimatedOneRepMaxSet = estimatedOneRepMaxSet;
    this.estimatedOneRepMaxSets = estimatedOneRepMaxSets;
    this.bestWeightSet = bestWeightSet;
    this.bestWeightSets = bestWeightSets;
    this.bestRepsSet = bestRepsSet;
    this.bestRepsSets = bestRepsSets;
    this.bestDistanceSet = bestDistanceSet;
    this.bestDistanceSets = bestDistanceSets;
    this.longestDurationSet = longestDurationSet;
    this.longestDurationSets = longestDurationSets;
    // Starts as an empty map rather than null, so getOneRepMaxByDate never returns null for an
    // object built by this constructor.
    this.oneRepMaxByDate = new LinkedHashMap<>();
  }

  public WorkoutSessionSet getBestDistanceSet() {
    return bestDistanceSet;
  }

  public List<WorkoutSessionSet> getBestDistanceSets() {
    return bestDistanceSets;
  }

  public WorkoutSessionSet getEstimatedOneRepMaxSet() {
    return estimatedOneRepMaxSet;
  }

  public WorkoutSessionSet getBestRepsSet() {
    return bestRepsSet;
  }

  public List<WorkoutSessionSet> getBestRepsSets() {
    return bestRepsSets;
  }

  public WorkoutSessionSet getBestWeightSet() {
    return bestWeightSet;
  }

  public List<WorkoutSessionSet> getBestWeightSets() {
    return bestWeightSets;
  }

  /**
   * Returns the live map, not a copy, so callers can fill or change this object's series through
   * it.
   */
  public LinkedHashMap<Long, Float> getOneRepMaxByDate() {
    return oneRepMaxByDate;
  }

  public WorkoutSessionSet getLongestDurationSet() {
    return longestDurationSet;
  }

  public List<WorkoutSessionSet> getLongestDurationSets() {
    return longestDurationSets;
  }

  public List<WorkoutSessionSet> getEstimatedOneRepMaxSets() {
    return estimatedOneRepMaxSets;
  }

  public StatisticsExercise getExercise() {
    return exercise;
  }

  public ExerciseStatistics(StatisticsExercise exercise, LinkedHashMap<Long, Float> oneRepMaxByDate) {
    this.exercise = exercise;
    this.estimatedOneRepMaxSet = null;
    // Empty lists instead of null, so the list getters can be iterated without checks even though
    // the matching single sets are null.
    this.estimatedOneRepMaxSets = new ArrayList<>();
    this.bestWeightSet = null;
    this.bestWeightSets = new ArrayList<>();
    this.bestRepsSet = null;
    this.bestRepsSets = new ArrayList<>();
    this.bestDistanceSet = null;
    this.bestDistanceSets = new ArrayList<>();
    this.longestDurationSet = null;
    this.longestDurationSets = new ArrayList<>();
    // Stored by reference without a null check, so a null argument makes getOneRepMaxByDate return
    // null.
    this.oneRepMaxByDate = oneRepMaxByDate;
  }
}
