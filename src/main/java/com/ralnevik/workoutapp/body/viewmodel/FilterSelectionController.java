/*
 * Builds a row of three choice chips, for thirty days, ninety days and all, and marks the one
 * matching the current filter as checked. Callers set the filter and listener and then request a
 * build. Each chip's click reports its own Filter to the listener.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Filter;
import com.ralnevik.workoutapp.helper.viewmodel.ChoiceChipModelBuilder;

public class FilterSelectionController extends EpoxyController {
  private final Context context;

  /**
   * The three chip fields are auto models. The helper class replaces them with fresh builders with
   * fixed ids before each build, so buildModels only configures and adds them.
   */
  ChoiceChipModelBuilder thirtyDaysChoiceChipModel;

  ChoiceChipModelBuilder ninetyDaysChoiceChipModel;

  ChoiceChipModelBuilder allChoiceChipModel;

  private Filter filter;
  private Listener listener;

  public FilterSelectionController(Context context) {
    this.context = context;
  }

  @Override
  protected void buildModels() {
    thirtyDaysChoiceChipModel
        .setTitle(context.getString(R.string.filter_thirty_days))
        .setChecked(filter == Filter.THIRTY_DAYS)
        .setClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The listener must be set before a chip is tapped, because it is read at click time,
            // not at build time.
            listener.onFilterSelected(Filter.THIRTY_DAYS);
          }
        })
        .addTo(this);

    ninetyDaysChoiceChipModel
        .setTitle(context.getString(R.string.filter_ninety_days))
        .setChecked(filter == Filter.NINETY_DAYS)
        .setClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            listener.onFilterSelected(Filter.NINETY_DAYS);
          }
        })
        .addTo(this);


    allChoiceChipModel
        .setTitle(context.getString(R.string.period_all_time))
        .setChecked(filter == Filter.ALL)
        .setClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            listener.onFilterSelected(Filter.ALL);
          }
        })
        .addTo(this);
  }

  public void setFilter(Filter filter) {
    this.filter = filter;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public interface Listener {
    void onFilterSelected(Filter filter);
  }
}
