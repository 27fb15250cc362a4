/*
 * Connects a ReminderViewModel.ViewHolder to the views of its item layout. The constructor finds
 * each view by id and assigns it to the matching holder field, and unbind sets every one of those
 * fields back to null so the holder no longer references the views. The divider is the only field
 * found with findOptionalView and without a type argument; the rest use findRequiredViewAsType
 * with a description string naming the field.
 */
package com.ralnevik.workoutapp.reminders.viewmodel;

import binding.ViewFinder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import androidx.appcompat.widget.SwitchCompat;

public class ReminderViewModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private ReminderViewModel.ViewHolder target;

  public ReminderViewModel$ViewHolder_ViewBinding(ReminderViewModel.ViewHolder target, View source) {
    this.target = target;

    // This list must stay in step with the @BindView fields in ReminderViewModel.ViewHolder and
    // with the ids in the item layout; a holder field that is not assigned here stays null.
    target.nameTextView = ViewFinder.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.enabledSwitch = ViewFinder.findRequiredViewAsType(source, R.id.enabledSwitch, "field 'enabledSwitch'", SwitchCompat.class);
    target.timeContainer = ViewFinder.findRequiredViewAsType(source, R.id.timeContainer, "field 'timeContainer'", ViewGroup.class);
    target.timeTextView = ViewFinder.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.periodTextView = ViewFinder.findRequiredViewAsType(source, R.id.periodTextView, "field 'periodTextView'", TextView.class);
    target.daysOfWeekLayout = ViewFinder.findRequiredViewAsType(source, R.id.daysOfWeekLayout, "field 'daysOfWeekLayout'", ViewGroup.class);
    target.sundayTextView = ViewFinder.findRequiredViewAsType(source, R.id.sundayTextView, "field 'sundayTextView'", TextView.class);
    target.mondayTextView = ViewFinder.findRequiredViewAsType(source, R.id.mondayTextView, "field 'mondayTextView'", TextView.class);
    target.tuesdayTextView = ViewFinder.findRequiredViewAsType(source, R.id.tuesdayTextView, "field 'tuesdayTextView'", TextView.class);
    target.wednesdayTextView = ViewFinder.findRequiredViewAsType(source, R.id.wednesdayTextView, "field 'wednesdayTextView'", TextView.class);
    target.thursdayTextView = ViewFinder.findRequiredViewAsType(source, R.id.thursdayTextView, "field 'thursdayTextView'", TextView.class);
    target.fridayTextView = ViewFinder.findRequiredViewAsType(source, R.id.fridayTextView, "field 'fridayTextView'", TextView.class);
    target.saturdayTextView = ViewFinder.findRequiredViewAsType(source, R.id.saturdayTextView, "field 'saturdayTextView'", TextView.class);
    target.daysOfWeekSummaryTextView = ViewFinder.findRequiredViewAsType(source, R.id.daysOfWeekSummaryTextView, "field 'daysOfWeekSummaryTextView'", TextView.class);
    target.deleteButton = ViewFinder.findRequiredViewAsType(source, R.id.deleteButton, "field 'deleteButton'", Button.class);
    target.toggleButton = ViewFinder.findRequiredViewAsType(source, R.id.toggleButton, "field 'toggleButton'", ImageButton.class);
    // Unlike the fields above, divider is assigned as a plain View through findOptionalView, which
    // matches its declared View type in the holder.
    target.divider = ViewFinder.findOptionalView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderViewModel.ViewHolder target = this.target;
    // Reading target into a local and clearing this.target before nulling fields means a repeated
    // unbind throws here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the inflated views; every field assigned
    // in the constructor is cleared here.
    target.nameTextView = null;
    target.enabledSwitch = null;
    target.timeContainer = null;
    target.timeTextView = null;
    target.periodTextView = null;
    target.daysOfWeekLayout = null;
    target.sundayTextView = null;
    target.mondayTextView = null;
    target.tuesdayTextView = null;
    target.wednesdayTextView = null;
    target.thursdayTextView = null;
    target.fridayTextView = null;
    target.saturdayTextView = null;
    target.daysOfWeekSummaryTextView = null;
    target.deleteButton = null;
    target.toggleButton = null;
    target.divider = null;
  }
}
