/*
 * Fills the "exercise not found" row: a generic message when there is no search query, otherwise a
 * message built around the query. It also wires the create button to the supplied listener. The
 * fields are package-private so that the subclass setters can write them.
 */
package com.ralnevik.workoutapp.exercises.viewmodel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class CreateExerciseModel extends EpoxyModelWithHolder<CreateExerciseModel.Holder> {

    String query;
    View.OnClickListener createExerciseClickListener;

    @Override
    public void bind(Holder holder) {
        String displayText;
        // A null query and an empty query both give the generic string. A query of "squat" is
        // passed as the format argument of the query string instead.
        if (query == null || query.isEmpty()) {
            displayText = holder.getContext().getString(R.string.exercise_not_found);
        } else {
            displayText = holder.getContext().getString(R.string.exercise_not_found_query, query);
        }
        holder.exerciseNotFoundTextView.setText(displayText);
        // A null listener removes any listener left from an earlier bind of a recycled view.
        holder.createExerciseButton.setOnClickListener(createExerciseClickListener);
    }

    static class Holder extends BaseHolder {
        @BindView(R.id.exercise_not_found_text_view)
        TextView exerciseNotFoundTextView;
        @BindView(R.id.create_exercise_button)
        Button createExerciseButton;
    }
}
