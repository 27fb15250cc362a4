/*
 * Epoxy row model that shows sets per muscle as a nested three-column grid. Each holder owns one
 * SetsPerMuscleGroupController, created once when the holder's views are bound. Every bind hands
 * the current map and image size to that controller and asks it to rebuild, so the grid follows
 * the model without a new adapter being made.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Muscle;

import base.BaseHolder;

import java.util.Map;

public abstract class SetsPerMuscleGroupModel extends EpoxyModelWithHolder<SetsPerMuscleGroupModel.Holder> {

  Map<Muscle, Integer> setsPerMuscleGroupMap;

  MuscleGroupModel.ImageSize imageSize;

  @Override
  public void bind(SetsPerMuscleGroupModel.Holder holder) {
    holder.controller.setSetsPerMuscleGroupMap(setsPerMuscleGroupMap);
    holder.controller.setMuscleImageViewSize(imageSize);
    holder.controller.requestModelBuild();
  }

  static class Holder extends BaseHolder {

    @BindView(R.id.recycler_view_sets_per_muscle_group)
    RecyclerView setsPerMuscleGroupRecyclerView;

    SetsPerMuscleGroupController controller;

    /**
     * Runs once per holder; setsPerMuscleGroupRecyclerView is used only after super.bindView
     * returns.
     */
    @Override
    protected void bindView(View itemView) {
      super.bindView(itemView);

      // The controller and the GridLayoutManager must share this count, because the controller's
      // span lookup sizes its items against it.
      int spanCount = 3;

      controller = new SetsPerMuscleGroupController();
      controller.setSpanCount(spanCount);
      GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
      gridLayoutManager.setSpanSizeLookup(controller.getSpanSizeLookup());
      setsPerMuscleGroupRecyclerView.setLayoutManager(gridLayoutManager);
      setsPerMuscleGroupRecyclerView.setAdapter(controller.getAdapter());
      // Keeps the inner grid from scrolling on its own inside the outer list.
      setsPerMuscleGroupRecyclerView.setNestedScrollingEnabled(false);
    }
  }
}
