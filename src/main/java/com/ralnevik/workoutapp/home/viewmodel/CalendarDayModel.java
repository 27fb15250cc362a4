/*
 * Epoxy model for one day cell: bind writes the abbreviated weekday and the day of month from the
 * day's timestamp, styles the weekday by the dismissed flag and colours the date's background by
 * the completed flag.
 */
package com.ralnevik.workoutapp.home.viewmodel;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import base.BaseHolder;
import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.home.HomeScreenState;

import java.text.Format;
import java.text.SimpleDateFormat;

public abstract class CalendarDayModel extends EpoxyModelWithHolder<CalendarDayModel.Holder> {

    HomeScreenState calendarDay;

    @Override
    public void bind(Holder holder) {
        // "E" yields the short weekday name in the default locale and "d" the unpadded day number,
        // so the 7th shows as 7.
        Format dayOfWeekFormat = new SimpleDateFormat("E");
        holder.dayOfWeekTextView.setText(dayOfWeekFormat.format(calendarDay.getTimestamp()));
        // Both branches set colour and style because a recycled holder keeps whatever the previous
        // day left.
        if (calendarDay.isDismissed()) {
            holder.dayOfWeekTextView.setTextColor(holder.getContext().getResources().getColor(R.color.grey_900));
            holder.dayOfWeekTextView.setTypeface(holder.dayOfWeekTextView.getTypeface(), Typeface.BOLD);

        } else {
            holder.dayOfWeekTextView.setTextColor(holder.getContext().getResources().getColor(R.color.grey_600));
            holder.dayOfWeekTextView.setTypeface(holder.dayOfWeekTextView.getTypeface(), Typeface.NORMAL);
        }

        Format dayOfMonthFormat = new SimpleDateFormat("d");
        holder.dayOfMonthTextView.setText(dayOfMonthFormat.format(calendarDay.getTimestamp()));
        // The cast requires the date view's background to be a GradientDrawable; any other
        // drawable throws ClassCastException.
        GradientDrawable dayOfMonthBackground = (GradientDrawable) holder.dayOfMonthTextView.getBackground();
        int dayOfMonthBackgroundColor = calendarDay.isCompleted() ?
                R.color.light_blue_700 : R.color.grey_200;
        dayOfMonthBackground.setColor(holder.getContext().getResources().getColor(dayOfMonthBackgroundColor));

    }

    static class Holder extends BaseHolder {
        @BindView(R.id.dayOfWeekTextView)
        TextView dayOfWeekTextView;

        @BindView(R.id.dayOfMonthTextView)
        TextView dayOfMonthTextView;
    }
}
