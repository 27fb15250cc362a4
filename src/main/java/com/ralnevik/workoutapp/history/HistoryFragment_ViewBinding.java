/*
 * Binds HistoryFragment's recycler view field from a root view, and clears it again on unbind. The
 * lookup throws if the layout lacks the view with that id or it has the wrong type. A second
 * unbind throws, because the target is cleared on the first.
 */
package com.ralnevik.workoutapp.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    // The quoted field name is only used in the failure message.
    target.historyRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.history_recycler_view, "field 'historyRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // The target is nulled below, so a repeated unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecyclerView = null;
  }
}
