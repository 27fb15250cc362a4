/*
 * Shows the period being viewed, between previous and next buttons. On bind the holder formats the
 * calendar's time for the chosen period: a week range that also uses the Weekday value, a month
 * with its year, or a year. For any other period it shows the all-time label. Both arrows are
 * enabled unless the period is all time, and the model's click listeners are attached. What moving
 * back or forward does is left to those listeners; this class only displays the period.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.text.DateTimeUtils;
import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.settings.Weekday;
import com.ralnevik.workoutapp.statistics.StatisticsPeriod;

import base.BaseHolder;

import java.util.Calendar;

public abstract class DateSelectionModel extends EpoxyModelWithHolder<DateSelectionModel.Holder> {

    StatisticsPeriod dateInterval;
    /**
     * Read only for week, month and year. For all time it is never touched, so it may be null.
     */
    Calendar calendar;
    Weekday userPreferences;
    View.OnClickListener onPreviousClickListener;
    View.OnClickListener onNextClickListener;

    @Override
    public void bind(Holder holder) {
        holder.setDateText(dateInterval, calendar, userPreferences);
        holder.updateNavigationState(dateInterval);

        // Listeners are attached even when the buttons are disabled, and a disabled button does
        // not deliver clicks.
        holder.previousButton.setOnClickListener(onPreviousClickListener);
        holder.nextButton.setOnClickListener(onNextClickListener);
    }

    static class Holder extends BaseHolder {

        @BindView(R.id.previous_button) ImageButton previousButton;
        @BindView(R.id.date_text_view) TextView dateTextView;
        @BindView(R.id.next_button) ImageButton nextButton;

        private void setPreviousButtonEnabled(boolean enabled) {
            previousButton.setEnabled(enabled);
            // Sets the tint to match the enabled state: dark grey when enabled, light grey when
            // disabled.
            previousButton.setColorFilter(enabled ? getContext().getResources().getColor(R.color.grey_900) : getContext().getResources().getColor(R.color.grey_400), PorterDuff.Mode.SRC_IN);
        }

        private void setNextButtonEnabled(boolean enabled) {
            nextButton.setEnabled(enabled);
            nextButton.setColorFilter(enabled ? getContext().getResources().getColor(R.color.grey_900) : getContext().getResources().getColor(R.color.grey_400), PorterDuff.Mode.SRC_IN);
        }

        private void updateNavigationState(StatisticsPeriod dateInterval) {
            // Only ALL turns both arrows off, and they always change together. A null interval
            // counts as navigable.
            boolean isNavigationEnabled = dateInterval != StatisticsPeriod.ALL;

            setPreviousButtonEnabled(isNavigationEnabled);
            setNextButtonEnabled(isNavigationEnabled);
        }

        private void setDateText(StatisticsPeriod dateInterval, Calendar calendar, Weekday userPreferences) {
            if (dateInterval == StatisticsPeriod.WEEK) {
                dateTextView.setText(DateTimeUtils.formatWeekRange(calendar.getTimeInMillis(), userPreferences));
            } else if (dateInterval == StatisticsPeriod.MONTH) {
                dateTextView.setText(DateTimeUtils.formatMonthYear(calendar.getTimeInMillis()));
            } else if (dateInterval == StatisticsPeriod.YEAR) {
                dateTextView.setText(DateTimeUtils.formatYear(calendar.getTimeInMillis()));
            } else {
                dateTextView.setText(getContext().getString(R.string.period_all_time));
            }
        }

    }
}
