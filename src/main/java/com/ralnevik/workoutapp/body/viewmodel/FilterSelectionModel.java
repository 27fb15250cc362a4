/*
 * Epoxy list item that hosts a horizontal, spaced RecyclerView of filter chips driven by its own
 * FilterSelectionController. The holder creates that controller once, when its view is set up.
 * Each model bind passes the current filter and listener to it and asks it to rebuild its chips.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Filter;

import decoration.ItemSpacingDecoration;

import base.BaseHolder;

public abstract class FilterSelectionModel extends EpoxyModelWithHolder<FilterSelectionModel.Holder> {

  Filter filter;

  FilterSelectionController.Listener listener;

  @Override
  public void bind(Holder holder) {
    holder.controller.setFilter(filter);
    holder.controller.setListener(listener);

    // This call is needed after the setters, because the controller only reads the filter and
    // listener while building.
    holder.controller.requestModelBuild();
  }

  static class Holder extends BaseHolder {
    @BindView(R.id.filter_selection_recycler_view)
    RecyclerView filterSelectionRecyclerView;

    FilterSelectionController controller;

    @Override
    protected void bindView(View itemView) {
      super.bindView(itemView);

      filterSelectionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
      filterSelectionRecyclerView.addItemDecoration(new ItemSpacingDecoration((int) getContext().getResources().getDimension(R.dimen.spacing_small), 0));

      controller = new FilterSelectionController(getContext());

      filterSelectionRecyclerView.setAdapter(controller.getAdapter());
    }
  }
}
