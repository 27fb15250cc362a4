/*
 * Binds the two text views of a calendar-day holder from its item view and clears them again on
 * unbind.
 */
package com.ralnevik.workoutapp.home.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class CalendarDayModel$Holder_ViewBinding implements Unbinder {
  private CalendarDayModel.Holder target;

  public CalendarDayModel$Holder_ViewBinding(CalendarDayModel.Holder target, View source) {
    this.target = target;

    // Required lookups raise an exception if the layout lacks the id or the view has another type,
    // rather than leaving the field null.
    target.dayOfWeekTextView = Utils.findRequiredViewAsType(source, R.id.dayOfWeekTextView, "field 'dayOfWeekTextView'", TextView.class);
    target.dayOfMonthTextView = Utils.findRequiredViewAsType(source, R.id.dayOfMonthTextView, "field 'dayOfMonthTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarDayModel.Holder target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayOfWeekTextView = null;
    target.dayOfMonthTextView = null;
  }
}
