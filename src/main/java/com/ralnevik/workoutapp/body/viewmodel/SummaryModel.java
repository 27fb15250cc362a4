/*
 * Epoxy list item that nests a vertical RecyclerView of measurement rows, filled by a
 * SummaryController that the holder creates once, when its view is set up. Each bind hands the
 * model's summaries and listener to that controller and requests a rebuild, so the nested rows
 * follow the latest model values.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.body.MeasurementSummary;

import base.BaseHolder;

import java.util.List;

public abstract class SummaryModel extends EpoxyModelWithHolder<SummaryModel.Holder> {

  /**
   * Must be non-null when bound, since the controller loops over it.
   */
  List<MeasurementSummary> measurements;

  SummaryController.Listener listener;

  @Override
  public void bind(Holder holder) {
    holder.controller.setCurrentMeasurementDataList(measurements);
    holder.controller.setListener(listener);

    holder.controller.requestModelBuild();
  }

  static class Holder extends BaseHolder {
    @BindView(R.id.summary_recycler_view)
    RecyclerView summaryRecyclerView;

    SummaryController controller;

    @Override
    protected void bindView(View itemView) {
      super.bindView(itemView);

      summaryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

      controller = new SummaryController(getContext());

      summaryRecyclerView.setAdapter(controller.getAdapter());
    }
  }
}
