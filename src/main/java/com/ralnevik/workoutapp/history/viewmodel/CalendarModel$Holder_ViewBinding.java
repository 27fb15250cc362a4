/*
 * Attaches the calendar view found under the given root to a CalendarModel.Holder, and unbind
 * detaches it. Unbind works only once; a second call throws IllegalStateException.
 */
package com.ralnevik.workoutapp.history.viewmodel;

import android.view.View;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CalendarModel$Holder_ViewBinding implements Unbinder {
  private CalendarModel.Holder target;

  public CalendarModel$Holder_ViewBinding(CalendarModel.Holder target, View source) {
    this.target = target;

    target.calendarView = ViewFinder.findViewAsType(source, R.id.calendar_view, "field 'calendarView'", MaterialCalendarView.class);
  }

  @Override
  public void unbind() {
    CalendarModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail the check above.
    this.target = null;

    target.calendarView = null;
  }
}
