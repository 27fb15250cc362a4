/*
 * Connects the fragment's four view fields to views found by id in its inflated layout, and clears
 * them again on unbind.
 */
package com.ralnevik.workoutapp.scheduledetail;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralnevik.workoutapp.R;

public class ScheduleDetailFragment_ViewBinding implements Unbinder {
  private ScheduleDetailFragment target;

  /**
   * Each lookup is required: a missing view, or one of another type, throws with the field named
   * in the message.
   */
  public ScheduleDetailFragment_ViewBinding(ScheduleDetailFragment target, View source) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scheduleDetailRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.schedule_detail_recycler_view, "field 'scheduleDetailRecyclerView'", com.airbnb.epoxy.EpoxyRecyclerView.class);
    target.useScheduleButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.use_schedule_button, "field 'useScheduleButton'", Button.class);
    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ScheduleDetailFragment target = this.target;
    // A second unbind throws IllegalStateException because the target is already null, so each
    // binding is released once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.scheduleDetailRecyclerView = null;
    target.useScheduleButton = null;
    target.progressBar = null;
  }
}
