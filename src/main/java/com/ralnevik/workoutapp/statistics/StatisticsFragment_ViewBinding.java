/*
 * Binds the fragment's statistics RecyclerView from the inflated view and nulls that field on
 * unbind.
 */
package com.ralnevik.workoutapp.statistics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import com.ralnevik.workoutapp.R;

public class StatisticsFragment_ViewBinding implements Unbinder {

  private StatisticsFragment target;

  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    this.target = target;

    target.statisticsRecyclerView = binding.ViewFinder.findRequiredViewAsType(source, R.id.statistics_recycler_view, "field 'statisticsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatisticsFragment target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statisticsRecyclerView = null;
  }
}
