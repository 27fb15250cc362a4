/*
 * Epoxy controller that turns a list of calendar days into one model each for the day grid.
 */
package com.ralnevik.workoutapp.home.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.home.HomeScreenState;

import java.util.List;

public class CalendarDayController extends EpoxyController {
    private List<HomeScreenState> calendarDays;

    @Override
    protected void buildModels() {
        // Each day's timestamp is its stable id; calendarDays must be set before the first build.
        for (HomeScreenState calendarDay : calendarDays) {
            new CalendarDayModelBuilder()
                    .id(calendarDay.getTimestamp())
                    .calendarDay(calendarDay)
                    .addTo(this);
        }
    }

    public void setCalendarDays(List<HomeScreenState> calendarDays) {
        this.calendarDays = calendarDays;
        // Storing the list and then requesting a build schedules buildModels with the new days.
        requestModelBuild();
    }
}
