/*
 * Fills the four text view fields of a HeaderViewModel.ViewHolder from its item view, and unbind
 * clears them again, which may happen only once per binding object.
 */
package com.ralnevik.workoutapp.workoutsessionsummary.viewmodel;

import binding.ViewFinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class HeaderViewModel$ViewHolder_ViewBinding implements Unbinder {
  private HeaderViewModel.ViewHolder target;

  public HeaderViewModel$ViewHolder_ViewBinding(HeaderViewModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the view ID, a quoted field description and TextView.class, so the layout
    // must hold views with all four IDs.
    target.durationValueTextView = ViewFinder.findRequiredViewAsType(source, R.id.duration_value_text_view, "field 'durationValueTextView'", TextView.class);
    target.setsCompletedValueTextView = ViewFinder.findRequiredViewAsType(source, R.id.sets_completed_value_text_view, "field 'setsCompletedValueTextView'", TextView.class);
    target.weightTitleTextView = ViewFinder.findRequiredViewAsType(source, R.id.weight_title_text_view, "field 'weightTitleTextView'", TextView.class);
    target.weightValueTextView = ViewFinder.findRequiredViewAsType(source, R.id.weight_value_text_view, "field 'weightValueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderViewModel.ViewHolder target = this.target;
    // A second unbind throws instead of silently nulling the fields again. target is dropped
    // before the fields are cleared, so this object no longer holds the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.durationValueTextView = null;
    target.setsCompletedValueTextView = null;
    target.weightTitleTextView = null;
    target.weightValueTextView = null;
  }
}
