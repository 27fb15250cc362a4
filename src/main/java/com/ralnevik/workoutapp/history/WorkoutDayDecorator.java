/*
 * Calendar decorator that marks the given days with a DaySpan of a fixed radius and color. The
 * calendar asks shouldDecorate for each day, and decorate adds the span only to days in the set.
 */
package com.ralnevik.workoutapp.history;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import spans.DaySpan;

import java.util.Collection;
import java.util.HashSet;

public class WorkoutDayDecorator implements DayViewDecorator {

  private final int color;
  private final int radius;
  /**
   * Its own copy, so later changes to the caller's collection do not alter which days are marked.
   */
  private final HashSet<CalendarDay> days;

  @Override
  public void decorate(DayViewFacade view) {
    view.addSpan(new DaySpan(radius, color));
  }

  @Override
  public boolean shouldDecorate(CalendarDay day) {
    // Set lookup relies on CalendarDay equality; a day matches only if equal to one passed to the
    // constructor.
    return days.contains(day);
  }

  public WorkoutDayDecorator(int color, int radius, Collection<CalendarDay> days) {
    this.color = color;
    this.radius = radius;
    // A HashSet makes the per-day lookup a hash probe instead of a scan; duplicate days collapse
    // into one.
    this.days = new HashSet<>(days);
  }
}
