/*
 * Wires the fragment's toolbar and RecyclerView fields to views found in an inflated layout when
 * constructed, and clears them again in unbind. The constructor is the binding step; unbind may
 * run only once per binding.
 */
package com.ralnevik.workoutapp.measurements;

import binding.ViewFinder;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class MeasurementsFragment_ViewBinding implements Unbinder {
  private MeasurementsFragment target;

  public MeasurementsFragment_ViewBinding(MeasurementsFragment target, View source) {
    this.target = target;

    target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.measurementsRecyclerView = ViewFinder.findViewAsType(source, R.id.measurements_recyclerview, "field 'measurementsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeasurementsFragment target = this.target;
    // A second unbind throws instead of failing silently, since the target reference was already
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.measurementsRecyclerView = null;
  }
}
