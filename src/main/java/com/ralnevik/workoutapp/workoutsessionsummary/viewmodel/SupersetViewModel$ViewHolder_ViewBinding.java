/*
 * Finds the superset RecyclerView in a SupersetViewModel.ViewHolder's item view and assigns it to
 * the holder, and unbind clears it once.
 */
package com.ralnevik.workoutapp.workoutsessionsummary.viewmodel;

import binding.ViewFinder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class SupersetViewModel$ViewHolder_ViewBinding implements Unbinder {
  private SupersetViewModel.ViewHolder target;

  public SupersetViewModel$ViewHolder_ViewBinding(SupersetViewModel.ViewHolder target,
      View source) {
    this.target = target;

    target.supersetRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.superset_recycler_view, "field 'supersetRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SupersetViewModel.ViewHolder target = this.target;
    // A second unbind throws; the holder reference is dropped before its field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supersetRecyclerView = null;
  }
}
