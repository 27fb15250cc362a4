/*
 * Finds the fragment's RecyclerView by id when it is constructed and clears that reference on
 * unbind; the target is kept only until unbind, so unbinding twice throws.
 */
package com.ralnevik.workoutapp.exercisesummary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class ExerciseSummaryFragment_ViewBinding implements Unbinder {
  private ExerciseSummaryFragment target;

  public ExerciseSummaryFragment_ViewBinding(ExerciseSummaryFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view is not a RecyclerView.
    target.exerciseSummaryRecyclerView = Utils.findRequiredViewAsType(source, R.id.exercise_summary_recycler_view, "field 'exerciseSummaryRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExerciseSummaryFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is dropped before its field is cleared, so a repeat unbind is caught by the null
    // check.
    this.target = null;

    target.exerciseSummaryRecyclerView = null;
  }
}
