/*
 * Looks up the five views of a history timeline row under the given root and stores them in a
 * WorkoutSessionModel.Holder: the timeline circle and line images, plus the start date, session
 * name and notes texts. unbind clears them all and empties target, so a second unbind throws
 * IllegalStateException instead of touching a released holder.
 */
package com.ralnevik.workoutapp.history.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class WorkoutSessionModel$Holder_ViewBinding implements Unbinder {
  private WorkoutSessionModel.Holder target;

  public WorkoutSessionModel$Holder_ViewBinding(WorkoutSessionModel.Holder target, View source) {
    this.target = target;

    // Each lookup passes a field description together with the view id and the expected view type.
    target.timelineCircleImageView = ViewFinder.findViewAsType(source, R.id.timeline_circle_imageview, "field 'timelineCircleImageView'", ImageView.class);
    target.timelineLineImageView = ViewFinder.findViewAsType(source, R.id.timeline_line_imageview, "field 'timelineLineImageView'", ImageView.class);
    target.startDateTextView = ViewFinder.findViewAsType(source, R.id.start_date_textview, "field 'startDateTextView'", TextView.class);
    target.workoutSessionNameTextView = ViewFinder.findViewAsType(source, R.id.workout_session_name_textview, "field 'workoutSessionNameTextView'", TextView.class);
    target.notesTextView = ViewFinder.findViewAsType(source, R.id.notes_textview, "field 'notesTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkoutSessionModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timelineCircleImageView = null;
    target.timelineLineImageView = null;
    target.startDateTextView = null;
    target.workoutSessionNameTextView = null;
    target.notesTextView = null;
  }
}
