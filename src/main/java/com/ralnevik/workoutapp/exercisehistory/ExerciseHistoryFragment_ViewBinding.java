/*
 * Connects the history fragment to its layout: the constructor finds the recycler view by id in
 * the given root view and stores it in the fragment's field, and unbind clears that field and
 * drops the fragment reference.
 */
package com.ralnevik.workoutapp.exercisehistory;

import binding.ViewFinder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class ExerciseHistoryFragment_ViewBinding implements Unbinder {

    private ExerciseHistoryFragment target;

    public ExerciseHistoryFragment_ViewBinding(ExerciseHistoryFragment target, View source) {
        this.target = target;

        target.exerciseHistoryRecyclerView = ViewFinder.findViewAsType(source, R.id.exercise_history_recycler_view, "field 'exerciseHistoryRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExerciseHistoryFragment target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exerciseHistoryRecyclerView = null;
    }
}
