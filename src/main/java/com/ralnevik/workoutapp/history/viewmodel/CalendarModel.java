/*
 * Binds the history calendar. It aligns the first weekday with the setting, hands the days that
 * have a session start to a WorkoutDayDecorator, and forwards date taps to the listener. The three
 * fields are filled through CalendarModelBuilder setters before binding.
 */
package com.ralnevik.workoutapp.history.viewmodel;

import base.BaseHolder;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.history.WorkoutDayDecorator;
import com.ralnevik.workoutapp.settings.Weekday;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

public abstract class CalendarModel extends EpoxyModelWithHolder<CalendarModel.Holder> {

    Weekday settings;

    List<Long> workoutSessionStartDates;

    OnDateSelectedListener dateSelectedListener;

    @Override
    public void bind(Holder holder) {
        // Format calendar
        if (holder.calendarView.getFirstDayOfWeek() != settings.getDayOfWeek()) {
            // Commits a state edit only when the first weekday actually differs, so an unchanged
            // setting costs nothing on rebind.
            holder.calendarView.state()
                    .edit()
                    .setFirstDayOfWeek(settings.getDayOfWeek())
                    .commit();
        }
        // Drops decorators left from an earlier bind, so a recycled view doesn't stack them.
        holder.calendarView.removeDecorators();

        // Colour dates with workout history events
        final HashSet<CalendarDay> workoutSessionStartDays = new HashSet<>();
        // Start times collapse to calendar days inside a set, so two sessions on one day give a
        // single entry.
        for (long startDate : workoutSessionStartDates) {
            workoutSessionStartDays.add(CalendarDay.from(new Date(startDate)));
        }
        // The decorator gets half the circle size dimension; a 40px size, for example, passes 20.
        holder.calendarView.addDecorator(new WorkoutDayDecorator(
                holder.getContext().getResources().getColor(R.color.pink_400),
                holder.getContext().getResources().getDimensionPixelSize(R.dimen.calendar_day_circle_size) / 2,
                workoutSessionStartDays));

        holder.calendarView.setOnDateChangedListener(dateSelectedListener);
    }

    static class Holder extends BaseHolder {
        @BindView(R.id.calendar_view) MaterialCalendarView calendarView;
    }
}
