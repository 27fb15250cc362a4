/*
 * Binds the fragment's RecyclerView field from an inflated view and clears it again. The
 * constructor looks the view up by id and casts it, throwing if it is missing or has the wrong
 * type. unbind nulls the field and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.ralnevik.workoutapp.workoutsessionexercise;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class WorkoutSessionExerciseFragment_ViewBinding implements Unbinder {
    private WorkoutSessionExerciseFragment target;

    public WorkoutSessionExerciseFragment_ViewBinding(WorkoutSessionExerciseFragment target, View source) {
        this.target = target;

        target.workoutSessionExerciseRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.workoutSessionExerciseRecyclerView, "field 'workoutSessionExerciseRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WorkoutSessionExerciseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.workoutSessionExerciseRecyclerView = null;
    }
}
