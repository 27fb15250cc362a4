/*
 * Lists every WorkoutDuration as a single-line row whose label puts its minute value into a string
 * resource. A tapped duration is reported to the listener, and no choice is remembered here.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutDuration;
import com.ralnevik.workoutapp.helper.viewmodel.SingleLineModelBuilder;

/** The workout duration page's options: one row per duration; a tap chooses it. */
public class WorkoutDurationController extends EpoxyController {
  private final Context context;
  private WorkoutDurationListener listener;

  public WorkoutDurationController(Context context) {
    this.context = context;
  }

  @Override
  protected void buildModels() {
    for (WorkoutDuration workoutDuration : WorkoutDuration.values()) {
      // The minute value serves as both the id and the format argument; for example, a value of 45
      // gives id 45 and a label formatted with 45.
      new SingleLineModelBuilder()
          .id(workoutDuration.getValue())
          .text(context.getString(R.string.coach_workout_duration_minutes, workoutDuration.getValue()))
          .clickListener(v -> listener.onWorkoutDurationSelected(workoutDuration))
          .addTo(this);
    }
  }

  public void setListener(WorkoutDurationListener listener) {
    this.listener = listener;
  }

  public interface WorkoutDurationListener {
    void onWorkoutDurationSelected(WorkoutDuration workoutDuration);
  }
}
