/*
 * Connects the exercise-list holder's RecyclerView field to its view in an inflated row, and
 * disconnects it again on unbind.
 */
package com.ralnevik.workoutapp.shareworkoutsession.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class ShareWorkoutSessionExerciseListModel$Holder_ViewBinding implements Unbinder {
  private ShareWorkoutSessionExerciseListModel.Holder target;

  public ShareWorkoutSessionExerciseListModel$Holder_ViewBinding(ShareWorkoutSessionExerciseListModel.Holder target, View source) {
    this.target = target;

    // Looks up the list view by id in source and assigns it to the holder as a RecyclerView.
    target.exerciseListRecyclerView = binding.ViewFinder.findRequiredViewAsType(source, R.id.share_workout_session_exercise_list, "field 'exerciseListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareWorkoutSessionExerciseListModel.Holder target = this.target;
    // Clearing target first makes a second unbind call throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exerciseListRecyclerView = null;
  }
}
