/*
 * Binds a category row. The holder owns a nested ScheduleCategoryController whose adapter is
 * wrapped in a LoopingAdapter. bind pushes the schedules and the info flag into that controller,
 * sets the layout's stacking from stackFromEnd, then requests a model build. A one-shot build
 * listener starts a long linear scroll once the first build after binding finishes.
 */
package com.ralnevik.workoutapp.schedules.viewmodel;

import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.airbnb.epoxy.DiffResult;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.OnModelBuildFinishedListener;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Schedule;

import adapter.LoopingAdapter;
import base.BaseHolder;

import java.util.List;

public abstract class ScheduleCategoryModel extends EpoxyModelWithHolder<ScheduleCategoryModel.Holder> {
    List<Schedule> schedules;
    boolean showScheduleInfo;
    boolean stackFromEnd;

    @Override
    public void bind(final Holder holder) {
        // Both values must be set before the requestModelBuild below, since the controller's
        // buildModels reads them.
        holder.controller.setSchedules(schedules);
        holder.controller.setShowScheduleInfo(showScheduleInfo);
        // Registered before the build is requested, so it is already in place when that build
        // finishes.
        holder.controller.addModelBuildListener(new OnModelBuildFinishedListener() {
            @Override
            public void onModelBuildFinished(DiffResult controller) {
                // Slow continuous auto-scroll; the direction follows stackFromEnd
                int unscaledPosition = 143165576 * (stackFromEnd ? -1 : 1);
                // A duration of Integer.MAX_VALUE with a LinearInterpolator keeps the speed
                // constant over that distance.
                holder.scheduleCategoryRecyclerView.smoothScrollBy(unscaledPosition, 0, new LinearInterpolator(), Integer.MAX_VALUE);
                // Removing itself means the scroll starts once per bind rather than after every
                // later build.
                holder.controller.removeModelBuildListener(this);
            }
        });

        LinearLayoutManager layoutManager = (LinearLayoutManager) holder.scheduleCategoryRecyclerView.getLayoutManager();
        // Skips the step when the recycler view has no layout manager; any manager that is present
        // is cast to LinearLayoutManager.
        if (layoutManager != null) {
            layoutManager.setStackFromEnd(stackFromEnd);
        }

        holder.controller.requestModelBuild();
    }

    static class Holder extends BaseHolder {
        @BindView(R.id.schedule_category_recycler_view) EpoxyRecyclerView scheduleCategoryRecyclerView;
        ScheduleCategoryController controller;

        @Override
        protected void bindView(View itemView) {
            super.bindView(itemView);

            // One controller per holder, created when the view is bound and reused on every later
            // bind of that holder.
            controller = new ScheduleCategoryController();
            // The recycler view gets the looping wrapper, not the controller's adapter directly.
            this.scheduleCategoryRecyclerView.setAdapter(new LoopingAdapter(controller.getAdapter()));
            this.scheduleCategoryRecyclerView.setItemSpacingRes(R.dimen.spacing_small);
        }
    }
}
