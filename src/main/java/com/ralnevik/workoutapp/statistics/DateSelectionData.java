/*
 * Immutable holder for a statistics period, a calendar and a weekday setting, which
 * StatisticsFragment.showStatistics hands to the controller.
 */
package com.ralnevik.workoutapp.statistics;

import com.ralnevik.workoutapp.settings.Weekday;

import java.util.Calendar;

public class DateSelectionData {

  private final StatisticsPeriod period;
  /**
   * The Calendar is stored by reference, so later changes the caller makes to it show through
   * getCalendar.
   */
  private final Calendar calendar;
  private final Weekday settings;

  public Calendar getCalendar() {
    return calendar;
  }

  public StatisticsPeriod getPeriod() {
    return period;
  }

  public Weekday getSettings() {
    return settings;
  }

  public DateSelectionData(StatisticsPeriod period, Calendar calendar, Weekday settings) {
    this.period = period;
    this.calendar = calendar;
    this.settings = settings;
  }
}
