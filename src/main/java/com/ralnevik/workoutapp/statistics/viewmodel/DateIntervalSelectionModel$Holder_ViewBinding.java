/*
 * Connects a DateIntervalSelectionModel.Holder to its layout by finding the RecyclerView that
 * shows the period chips. It clears that reference again on unbind.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import com.ralnevik.workoutapp.R;

public class DateIntervalSelectionModel$Holder_ViewBinding implements Unbinder {
  private DateIntervalSelectionModel.Holder target;

  public DateIntervalSelectionModel$Holder_ViewBinding(DateIntervalSelectionModel.Holder target,
      View source) {
    this.target = target;

    target.dateIntervalSelectionRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.date_interval_selection_recycler_view, "field 'dateIntervalSelectionRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DateIntervalSelectionModel.Holder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateIntervalSelectionRecyclerView = null;
  }
}
