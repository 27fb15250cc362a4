/*
 * Fills the five views of a weekly-goal holder from its item view and releases them on unbind.
 */
package com.ralnevik.workoutapp.home.viewmodel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class WeeklyGoalModel$Holder_ViewBinding implements Unbinder {
  private WeeklyGoalModel.Holder target;

  public WeeklyGoalModel$Holder_ViewBinding(WeeklyGoalModel.Holder target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of another class raises an
    // exception naming the field, so layout changes fail here rather than as a later null.
    target.calendarDaysRecyclerView = Utils.findRequiredViewAsType(source, R.id.calendarDaysRecyclerView, "field 'calendarDaysRecyclerView'", RecyclerView.class);
    target.weeklyProgressLayout = Utils.findRequiredViewAsType(source, R.id.weeklyProgressLayout, "field 'weeklyProgressLayout'", LinearLayout.class);
    target.weeklyProgressTextView = Utils.findRequiredViewAsType(source, R.id.weeklyProgressTextView, "field 'weeklyProgressTextView'", TextView.class);
    target.daysCompletedTextView = Utils.findRequiredViewAsType(source, R.id.daysCompletedTextView, "field 'daysCompletedTextView'", TextView.class);
    target.setGoalButton = Utils.findRequiredViewAsType(source, R.id.setGoalButton, "field 'setGoalButton'", Button.class);
  }

  @Override
  public void unbind() {
    WeeklyGoalModel.Holder target = this.target;
    // Unbinding twice throws; the first call nulls target so the holder's view references can be
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarDaysRecyclerView = null;
    target.weeklyProgressLayout = null;
    target.weeklyProgressTextView = null;
    target.daysCompletedTextView = null;
    target.setGoalButton = null;
  }
}
