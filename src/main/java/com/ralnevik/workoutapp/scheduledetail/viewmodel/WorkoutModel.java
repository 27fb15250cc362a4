/*
 * Row model for one workout in a schedule. bind builds the day label from workoutPosition, shows
 * the workout name, picks a plural exercise count string and sets the click listener on the whole
 * row view.
 */
package com.ralnevik.workoutapp.scheduledetail.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import base.BaseHolder;

public abstract class WorkoutModel extends EpoxyModelWithHolder<WorkoutModel.Holder> {

  int workoutPosition;

  String workoutName;

  int numberOfExercises;

  View.OnClickListener clickListener;

  @Override
  public void bind(Holder holder) {
    holder.dayTextView.setText(
        holder.getContext().getString(R.string.workout_day, workoutPosition));
    holder.workoutNameTextView.setText(workoutName);
    // numberOfExercises is passed twice: once to choose the plural form and once as the format
    // argument. In English, 1 selects the one form and 5 the other form, and each prints its own
    // count.
    holder.numberOfExercisesTextView.setText(holder.getContext().getResources()
        .getQuantityString(
            R.plurals.exercise_count,
            numberOfExercises,
            numberOfExercises));
    // A null listener clears any listener left on a reused row.
    holder.getItemView().setOnClickListener(clickListener);
  }

  static class Holder extends BaseHolder {
    @BindView(R.id.day_text_view) TextView dayTextView;

    @BindView(R.id.workout_name_text_view) TextView workoutNameTextView;

    @BindView(R.id.number_of_exercises_text_view) TextView numberOfExercisesTextView;
  }
}
