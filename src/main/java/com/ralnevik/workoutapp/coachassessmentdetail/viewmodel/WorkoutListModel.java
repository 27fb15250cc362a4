/*
 * Abstract Epoxy model whose row hosts its own RecyclerView, driven by a WorkoutListController.
 * Each holder creates that controller once, in bindView. Every bind then pushes the model's
 * coachSchedule into it and asks for a rebuild of the nested list.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.CoachSchedule;

import base.BaseHolder;

public abstract class WorkoutListModel extends EpoxyModelWithHolder<WorkoutListModel.Holder> {

    /**
     * Package-private so that WorkoutListEpoxyModel's setter, equals and hashCode can reach it.
     */
    CoachSchedule coachSchedule;

    @Override
    public void bind(Holder holder) {
        // controller is assigned only in Holder.bindView, so this needs the holder to have been
        // set up first.
        holder.controller.setCoachSchedule(coachSchedule);
        // requestModelBuild then has the controller rebuild its models from the schedule just set.
        holder.controller.requestModelBuild();
    }

    static class Holder extends BaseHolder {
        @BindView(R.id.coachAssessmentDetailWorkoutListRecyclerView)
        RecyclerView workoutListRecyclerView;

        WorkoutListController controller;

        @Override
        protected void bindView(View itemView) {
            super.bindView(itemView);
            // super.bindView must already have filled workoutListRecyclerView, because it is
            // dereferenced here.
            workoutListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // One controller per holder, so a reused holder keeps its nested adapter and later
            // binds only change the schedule.
            controller = new WorkoutListController(getContext());
            workoutListRecyclerView.setAdapter(controller.getAdapter());
        }
    }

}
