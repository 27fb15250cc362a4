/*
 * Lists the per-exercise statistics, each with a string key for reverse lookup, and maps an
 * exercise category to the subset of statistics that applies to it.
 */
package com.ralnevik.workoutapp.statistics;

import com.ralnevik.workoutapp.data.model.ExerciseCategory;

import java.util.HashMap;
import java.util.Map;

public enum StatisticType {
  ESTIMATED_ONE_REP_MAX("estimatedOneRepMax"),
  BEST_WEIGHT("bestWeight"),
  BEST_REPS("bestReps"),
  BEST_DISTANCE("bestDistance"),
  LONGEST_DURATION("longestDuration");

  /**
   * typesForCategory returns these shared arrays as they are, so writing into a returned array
   * changes it for every later call.
   */
  private static StatisticType[] weightAndRepsTypes = {ESTIMATED_ONE_REP_MAX, BEST_WEIGHT, BEST_REPS};
  private static StatisticType[] repsTypes = {BEST_REPS};
  private static StatisticType[] distanceAndTimeTypes = {BEST_DISTANCE, LONGEST_DURATION};
  private static StatisticType[] timeTypes = {LONGEST_DURATION};

  private final String key;

  private static final Map<String, StatisticType> typesByKey = new HashMap<>();

  static {
    for (StatisticType type : StatisticType.values()) {
      typesByKey.put(type.key, type);
    }
  }

  /**
   * Keys are case-sensitive: fromKey("bestReps") gives BEST_REPS, while fromKey("BEST_REPS") or
   * any unknown key gives null.
   */
  public static StatisticType fromKey(String key) {
    return typesByKey.get(key);
  }

  /**
   * Any category not listed falls back to the weight-and-reps set, and a null category throws
   * NullPointerException at the switch.
   */
  public static StatisticType[] typesForCategory(ExerciseCategory exerciseCategory) {
    switch (exerciseCategory) {
      case WEIGHT_AND_REPS:
        return weightAndRepsTypes;
      case REPS:
        return repsTypes;
      case DISTANCE_AND_TIME:
        return distanceAndTimeTypes;
      case TIME:
        return timeTypes;
      default:
        return weightAndRepsTypes;
    }
  }

  public String getKey() {
    return key;
  }

  StatisticType(String key) {
    this.key = key;
  }
}
