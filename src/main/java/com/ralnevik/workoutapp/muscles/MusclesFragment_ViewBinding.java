/*
 * Finds the toolbar and recycler view in the inflated layout and stores them in the fragment's
 * fields; unbind clears both fields.
 */
package com.ralnevik.workoutapp.muscles;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralnevik.workoutapp.R;

public class MusclesFragment_ViewBinding implements Unbinder {
  private MusclesFragment target;

  public MusclesFragment_ViewBinding(MusclesFragment target, View source) {
    this.target = target;

    target.toolbar = binding.ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.musclesRecyclerView = binding.ViewFinder.findViewAsType(source, R.id.muscles_recycler_view, "field 'musclesRecyclerView'", EpoxyRecyclerView.class);
  }

  @Override
  public void unbind() {
    MusclesFragment target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.musclesRecyclerView = null;
  }
}
