/*
 * Selectable time ranges for statistics, each tagged with an integer code; a static map indexes
 * the codes 0 to 3, which follow declaration order.
 */
package com.ralnevik.workoutapp.statistics;

import java.util.HashMap;
import java.util.Map;

public enum StatisticsPeriod {
  WEEK(0),
  MONTH(1),
  YEAR(2),
  ALL(3);

  private static final Map<Integer, StatisticsPeriod> valuesByCode = new HashMap<>();

  static {
    for (StatisticsPeriod statisticsPeriod : StatisticsPeriod.values()) {
      valuesByCode.put(statisticsPeriod.code, statisticsPeriod);
    }
  }

  private int code;

  StatisticsPeriod(int code) {
    this.code = code;
  }
}
