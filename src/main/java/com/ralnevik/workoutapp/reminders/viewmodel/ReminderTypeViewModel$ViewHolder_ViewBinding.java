/*
 * Connects a ReminderTypeViewModel.ViewHolder to its item view: the constructor looks up the text
 * view by id and stores it on the holder, and unbind clears that field again.
 */
package com.ralnevik.workoutapp.reminders.viewmodel;

import binding.ViewFinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class ReminderTypeViewModel$ViewHolder_ViewBinding implements Unbinder {
  private ReminderTypeViewModel.ViewHolder target;

  public ReminderTypeViewModel$ViewHolder_ViewBinding(ReminderTypeViewModel.ViewHolder target,
      View source) {
    this.target = target;

    target.reminderTypeTextView = ViewFinder.findRequiredViewAsType(source, R.id.reminderTypeTextView, "field 'reminderTypeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderTypeViewModel.ViewHolder target = this.target;
    // Because target is cleared before the field is nulled, a second unbind call fails here rather
    // than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reminderTypeTextView = null;
  }
}
