/*
 * Assigns the date text view from a WorkoutSessionViewModel.ViewHolder's item view to the holder
 * and clears it on unbind.
 */
package com.ralnevik.workoutapp.workoutsessionsummary.viewmodel;

import binding.ViewFinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class WorkoutSessionViewModel$ViewHolder_ViewBinding implements Unbinder {
  private WorkoutSessionViewModel.ViewHolder target;

  public WorkoutSessionViewModel$ViewHolder_ViewBinding(WorkoutSessionViewModel.ViewHolder target,
      View source) {
    this.target = target;

    target.dateTextView = ViewFinder.findRequiredViewAsType(source, R.id.date_text_view, "field 'dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkoutSessionViewModel.ViewHolder target = this.target;
    // Unbinding twice throws; the holder reference is dropped before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
  }
}
