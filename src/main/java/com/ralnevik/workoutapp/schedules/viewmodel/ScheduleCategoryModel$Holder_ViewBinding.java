/*
 * Binds the category holder's EpoxyRecyclerView from the item view and clears it on unbind;
 * calling unbind twice throws IllegalStateException.
 */
package com.ralnevik.workoutapp.schedules.viewmodel;

import android.view.View;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyRecyclerView;

import binding.ViewFinder;

public class ScheduleCategoryModel$Holder_ViewBinding implements Unbinder {
  private ScheduleCategoryModel.Holder target;

  public ScheduleCategoryModel$Holder_ViewBinding(ScheduleCategoryModel.Holder target,
      View source) {
    this.target = target;

    // Looks the view up by its id and casts it to EpoxyRecyclerView.
    target.scheduleCategoryRecyclerView = ViewFinder.findRequiredView(source, R.id.schedule_category_recycler_view, "field 'scheduleCategoryRecyclerView'", EpoxyRecyclerView.class);
  }

  @Override
  public void unbind() {
    ScheduleCategoryModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scheduleCategoryRecyclerView = null;
  }
}
