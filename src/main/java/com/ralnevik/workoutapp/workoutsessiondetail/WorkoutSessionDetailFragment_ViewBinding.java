/*
 * Binds the detail fragment's six view fields. The constructor finds each one by id in the
 * inflated root and fails through Utils.findRequiredViewAsType if a view is missing or of another
 * type. unbind sets the fields back to null. A binding can be cleared only once; a second unbind
 * throws.
 */
package com.ralnevik.workoutapp.workoutsessiondetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class WorkoutSessionDetailFragment_ViewBinding implements Unbinder {
  private WorkoutSessionDetailFragment target;

  public WorkoutSessionDetailFragment_ViewBinding(WorkoutSessionDetailFragment target,
      View source) {
    this.target = target;

    // This is the toolbar the fragment sets as its action bar, so a missing id fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", ViewGroup.class);
    target.emptyAddExercisesButton = Utils.findRequiredViewAsType(source, R.id.empty_add_exercises_button, "field 'emptyAddExercisesButton'", Button.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ViewGroup.class);
    target.workoutSessionDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.workout_session_detail_recycler_view, "field 'workoutSessionDetailRecyclerView'", RecyclerView.class);
    target.addExercisesButton = Utils.findRequiredViewAsType(source, R.id.add_exercise_button, "field 'addExercisesButton'", Button.class);
  }

  @Override
  public void unbind() {
    WorkoutSessionDetailFragment target = this.target;
    // target is nulled before the fields, so this check catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emptyLayout = null;
    target.emptyAddExercisesButton = null;
    target.contentLayout = null;
    target.workoutSessionDetailRecyclerView = null;
    target.addExercisesButton = null;
  }
}
