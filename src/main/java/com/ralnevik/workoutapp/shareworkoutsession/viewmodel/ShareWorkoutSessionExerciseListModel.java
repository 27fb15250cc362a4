/*
 * Describes a row that embeds a second, vertical RecyclerView. Each holder builds its own
 * exercise-list controller once, when its view is attached. Each bind hands the row's exercise
 * list to that controller, which rebuilds the inner rows.
 */
package com.ralnevik.workoutapp.shareworkoutsession.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;

import java.util.List;

public abstract class ShareWorkoutSessionExerciseListModel extends EpoxyModelWithHolder<ShareWorkoutSessionExerciseListModel.Holder> {

  /**
   * Set through the subclass setter and passed unchanged to the inner controller on each bind.
   */
  List<WorkoutSessionExercise> workoutSessionExercises;

  @Override
  public void bind(Holder holder) {
    // Triggers a rebuild of the inner list every time this row binds.
    holder.controller.setWorkoutSessionExercises(workoutSessionExercises);
  }

  static class Holder extends base.BaseHolder {

    @BindView(R.id.share_workout_session_exercise_list)
    RecyclerView exerciseListRecyclerView;

    ShareWorkoutSessionExerciseListController controller;

    @Override
    protected void bindView(View itemView) {
      super.bindView(itemView);
      // Relies on super.bindView having filled exerciseListRecyclerView; the layout manager must
      // be set before the list can lay out its rows.
      exerciseListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      // One controller per holder, so a recycled holder keeps its controller and only receives a
      // new list on bind.
      controller = new ShareWorkoutSessionExerciseListController();
      exerciseListRecyclerView.setAdapter(controller.getAdapter());
    }
  }
}
