/*
 * Attaches the day, workout name and exercise count text views of a workout row to
 * WorkoutModel.Holder by looking each one up in the row view by id. unbind nulls its stored holder
 * and then the holder's three fields. A second call throws IllegalStateException because the
 * stored holder is already gone.
 */
package com.ralnevik.workoutapp.scheduledetail.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;
import com.ralnevik.workoutapp.R;

public class WorkoutModel$Holder_ViewBinding implements Unbinder {
  private WorkoutModel.Holder target;

  public WorkoutModel$Holder_ViewBinding(WorkoutModel.Holder target, View source) {
    this.target = target;

    target.dayTextView = ViewFinder.findViewAsType(source, R.id.day_text_view, "field 'dayTextView'", TextView.class);
    target.workoutNameTextView = ViewFinder.findViewAsType(source, R.id.workout_name_text_view, "field 'workoutNameTextView'", TextView.class);
    target.numberOfExercisesTextView = ViewFinder.findViewAsType(source, R.id.number_of_exercises_text_view, "field 'numberOfExercisesTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the field be nulled before the views are cleared.
    WorkoutModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTextView = null;
    target.workoutNameTextView = null;
    target.numberOfExercisesTextView = null;
  }
}
