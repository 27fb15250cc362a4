/*
 * Epoxy model for the weekly goal card: the holder sets up a nested seven-column grid driven by
 * its own CalendarDayController, and bind feeds it the days and shows either progress against the
 * goal or a set-goal button.
 */
package com.ralnevik.workoutapp.home.viewmodel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseHolder;
import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.home.WeeklyGoalData;

public abstract class WeeklyGoalModel extends EpoxyModelWithHolder<WeeklyGoalModel.Holder> {

    static class Holder extends BaseHolder {

        @BindView(R.id.calendarDaysRecyclerView)
        RecyclerView calendarDaysRecyclerView;

        @BindView(R.id.weeklyProgressLayout)
        LinearLayout weeklyProgressLayout;

        @BindView(R.id.weeklyProgressTextView)
        TextView weeklyProgressTextView;

        @BindView(R.id.daysCompletedTextView)
        TextView daysCompletedTextView;

        @BindView(R.id.setGoalButton)
        Button setGoalButton;

        CalendarDayController calendarDaysController;

        @Override
        protected void bindView(View view) {
            // The annotated fields are used right after this call, so super.bindView must have
            // filled them.
            super.bindView(view);

            calendarDaysRecyclerView.setHasFixedSize(true);
            // Seven columns put one week of days on a single row.
            calendarDaysRecyclerView.setLayoutManager(
                    new GridLayoutManager(getContext(), 7));

            // Each holder owns its controller, so nested grids of different cards do not share
            // state.
            calendarDaysController = new CalendarDayController();
            calendarDaysRecyclerView.setAdapter(calendarDaysController.getAdapter());
        }
    }

    View.OnClickListener setGoalClickListener;

    WeeklyGoalData weeklyGoalData;

    @Override
    public void bind(Holder holder) {
        // weeklyGoalData must be set; setCalendarDays requests a rebuild of the day cells.
        holder.calendarDaysController.setCalendarDays(weeklyGoalData.getDays());

        if (weeklyGoalData.getWeeklyGoal() != null) {
            holder.weeklyProgressLayout.setVisibility(View.VISIBLE);
            // With 3 marked days and a goal of 5, the format arguments are 3 and 5.
            holder.weeklyProgressTextView.setText(
                    holder.getContext().getString(R.string.weekly_goal_progress_short,
                            weeklyGoalData.getCompletedDays(), weeklyGoalData.getWeeklyGoal()));
            holder.setGoalButton.setVisibility(View.GONE);
        } else {
            holder.weeklyProgressLayout.setVisibility(View.GONE);
            holder.setGoalButton.setVisibility(View.VISIBLE);
        }
        // The listener is set on every bind, even when the button is hidden.
        holder.setGoalButton.setOnClickListener(setGoalClickListener);
    }
}
