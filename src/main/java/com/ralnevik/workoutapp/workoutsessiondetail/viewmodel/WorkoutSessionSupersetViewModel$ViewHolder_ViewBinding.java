/*
 * Wires a superset row's holder to its views: the constructor looks up four views in the row by
 * resource id and stores them in the holder's fields, and unbind sets those fields back to null.
 * The stored target acts as a one-shot flag, so each binding can be unbound only once.
 */
package com.ralnevik.workoutapp.workoutsessiondetail.viewmodel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class WorkoutSessionSupersetViewModel$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind clears it.
   */
  private WorkoutSessionSupersetViewModel.ViewHolder target;

  public WorkoutSessionSupersetViewModel$ViewHolder_ViewBinding(
      WorkoutSessionSupersetViewModel.ViewHolder target, View source) {
    this.target = target;

    target.positionTextView = ViewFinder.findRequiredViewAsType(source, R.id.position, "field 'positionTextView'", TextView.class);
    target.numberOfExercisesTextView = ViewFinder.findRequiredViewAsType(source, R.id.number_of_exercises, "field 'numberOfExercisesTextView'", TextView.class);
    target.supersetRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.superset_recycler_view, "field 'supersetRecyclerView'", RecyclerView.class);
    target.popupMenuButton = ViewFinder.findRequiredViewAsType(source, R.id.popup_menu_button, "field 'popupMenuButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    WorkoutSessionSupersetViewModel.ViewHolder target = this.target;
    // A second unbind finds target already null and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionTextView = null;
    target.numberOfExercisesTextView = null;
    target.supersetRecyclerView = null;
    target.popupMenuButton = null;
  }
}
