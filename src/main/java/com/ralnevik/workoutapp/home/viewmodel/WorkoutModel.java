/*
 * Epoxy model for one workout row showing its position, name and exercise count, with a click
 * listener on the whole row.
 */
package com.ralnevik.workoutapp.home.viewmodel;

import android.view.View;
import android.widget.TextView;

import base.BaseHolder;
import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

public abstract class WorkoutModel extends EpoxyModelWithHolder<WorkoutModel.Holder> {

    static class Holder extends BaseHolder {

        @BindView(R.id.positionTextView)
        TextView positionTextView;

        @BindView(R.id.nameTextView)
        TextView nameTextView;

        @BindView(R.id.numberOfExercisesTextView)
        TextView numberOfExercisesTextView;
    }

    int workoutPosition;

    String workoutName;

    int numberOfExercises;

    View.OnClickListener workoutClickListener;

    @Override
    public void bind(Holder holder) {
        // String.valueOf matters here: setText with an int would treat it as a string resource id.
        holder.positionTextView.setText(String.valueOf(workoutPosition));
        holder.nameTextView.setText(workoutName);
        // The count both picks the plural form and fills it, so 1 and 3 can read differently.
        holder.numberOfExercisesTextView.setText(
                holder.getContext().getResources().getQuantityString(R.plurals.exercise_count,
                        numberOfExercises,
                        numberOfExercises));

        holder.getItemView().setOnClickListener(workoutClickListener);
    }
}
