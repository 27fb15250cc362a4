/*
 * Shows the period chip row as one list item. The holder owns a horizontal RecyclerView fed by its
 * own DateIntervalSelectionController, and both are created once in bindView. Each bind passes the
 * model's current period and listener to that controller and asks it to rebuild, so the checked
 * chip matches the model.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.statistics.StatisticsPeriod;

import base.BaseHolder;
import decoration.ItemSpacingDecoration;

public abstract class DateIntervalSelectionModel extends EpoxyModelWithHolder<DateIntervalSelectionModel.Holder> {

    StatisticsPeriod dateInterval;

    DateIntervalSelectionController.DateIntervalSelectedListener listener;

    @Override
    public void bind(Holder holder) {
        holder.controller.setDateInterval(dateInterval);
        holder.controller.setListener(listener);
        // Without this request the new interval would not appear, because the controller reads it
        // only while building.
        holder.controller.requestModelBuild();
    }

    static class Holder extends BaseHolder {

        @BindView(R.id.date_interval_selection_recycler_view) RecyclerView dateIntervalSelectionRecyclerView;

        DateIntervalSelectionController controller;

        @Override
        protected void bindView(View itemView) {
            super.bindView(itemView);

            dateIntervalSelectionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            dateIntervalSelectionRecyclerView.addItemDecoration(new ItemSpacingDecoration((int) getContext().getResources().getDimension(R.dimen.spacing_small), 0));

            // A single controller lives for the whole life of the holder. Later binds reuse it and
            // only change its interval and listener.
            controller = new DateIntervalSelectionController(getContext());
            dateIntervalSelectionRecyclerView.setAdapter(controller.getAdapter());
        }
    }
}
