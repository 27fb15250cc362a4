/*
 * Binds the fragment's recycler view and floating action button by id when created, and unbind
 * clears both. findRequiredViewAsType fails when a view is missing or has another type, so the
 * layout must contain both ids.
 */
package com.ralnevik.workoutapp.schedules;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralnevik.workoutapp.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class SchedulesFragment_ViewBinding implements Unbinder {
  private SchedulesFragment target;

  public SchedulesFragment_ViewBinding(SchedulesFragment target, View source) {
    this.target = target;

    target.schedulesRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.schedules_recycler_view, "field 'schedulesRecyclerView'", EpoxyRecyclerView.class);
    target.fab = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ExtendedFloatingActionButton.class);
  }

  @Override
  public void unbind() {
    SchedulesFragment target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schedulesRecyclerView = null;
    target.fab = null;
  }
}
