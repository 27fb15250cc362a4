/*
 * Binds the single-workout holder's image and name views by layout id and sets them to null on
 * unbind. A second unbind throws IllegalStateException because the first one clears the target
 * reference.
 */
package com.ralnevik.workoutapp.schedules.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;
import com.ralnevik.workoutapp.R;

public class ScheduleWorkoutModel$Holder_ViewBinding implements Unbinder {
  private ScheduleWorkoutModel.Holder target;

  public ScheduleWorkoutModel$Holder_ViewBinding(ScheduleWorkoutModel.Holder target, View source) {
    this.target = target;

    // Both lookups cast to the view classes that the holder fields declare, ImageView and
    // TextView.
    target.workoutImageView = ViewFinder.findRequiredView(source, R.id.workout_image_view, "field 'workoutImageView'", ImageView.class);
    target.workoutNameTextView = ViewFinder.findRequiredView(source, R.id.workout_name_text_view, "field 'workoutNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleWorkoutModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutImageView = null;
    target.workoutNameTextView = null;
  }
}
