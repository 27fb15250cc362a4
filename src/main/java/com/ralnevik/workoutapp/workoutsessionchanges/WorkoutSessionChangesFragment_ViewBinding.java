/*
 * Connects the four @BindView fields of WorkoutSessionChangesFragment to views inside a given
 * root, looked up by resource id, and clears them again on unbind.
 */
package com.ralnevik.workoutapp.workoutsessionchanges;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class WorkoutSessionChangesFragment_ViewBinding implements Unbinder {
  private WorkoutSessionChangesFragment target;

  /**
   * Each lookup takes the id, a description of the field and the expected class, one call per
   * fragment field.
   */
  public WorkoutSessionChangesFragment_ViewBinding(WorkoutSessionChangesFragment target,
      View source) {
    this.target = target;

    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.workout_session_changes_toolbar, "field 'toolbar'", Toolbar.class);
    target.workoutSessionChangesRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.workout_session_changes_recycler_view, "field 'workoutSessionChangesRecyclerView'", EpoxyRecyclerView.class);
    target.applyChangesButton = ViewFinder.findRequiredViewAsType(source, R.id.apply_changes_button, "field 'applyChangesButton'", Button.class);
    target.keepOriginalWorkoutButton = ViewFinder.findRequiredViewAsType(source, R.id.keep_original_workout_button, "field 'keepOriginalWorkoutButton'", Button.class);
  }

  @Override
  public void unbind() {
    WorkoutSessionChangesFragment target = this.target;
    // target doubles as the bound flag: it is nulled before the fields, so a second unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.workoutSessionChangesRecyclerView = null;
    target.applyChangesButton = null;
    target.keepOriginalWorkoutButton = null;
  }
}
