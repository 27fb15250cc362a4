/*
 * Looks up the holder's single RecyclerView by id when constructed and nulls it on unbind.
 * Unbinding twice throws because the target is cleared the first time.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class FilterSelectionModel$Holder_ViewBinding implements Unbinder {
  private FilterSelectionModel.Holder target;

  public FilterSelectionModel$Holder_ViewBinding(FilterSelectionModel.Holder target, View source) {
    this.target = target;

    // The holder's bindView reads this field, so it must be set before that runs.
    target.filterSelectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_selection_recycler_view, "field 'filterSelectionRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterSelectionModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterSelectionRecyclerView = null;
  }
}
