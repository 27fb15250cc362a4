/*
 * Connects an ExerciseDetailFragment's toolbar, tab layout and view pager fields to the views with
 * matching ids in an inflated layout, and clears those fields on unbind.
 */
package com.ralnevik.workoutapp.exercisedetail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class ExerciseDetailFragment_ViewBinding implements Unbinder {
  private ExerciseDetailFragment target;

  public ExerciseDetailFragment_ViewBinding(ExerciseDetailFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes construction fail
    // rather than leave a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.exerciseDetailTabLayout = Utils.findRequiredViewAsType(source, R.id.exerciseDetailTabLayout, "field 'exerciseDetailTabLayout'", TabLayout.class);
    target.exerciseDetailViewPager = Utils.findRequiredViewAsType(source, R.id.exerciseDetailViewPager, "field 'exerciseDetailViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ExerciseDetailFragment target = this.target;
    // A second unbind throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.exerciseDetailTabLayout = null;
    target.exerciseDetailViewPager = null;
  }
}
