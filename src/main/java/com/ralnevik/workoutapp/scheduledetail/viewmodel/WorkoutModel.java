package com.ralnevik.workoutapp.scheduledetail.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import base.BaseHolder;

public abstract class WorkoutModel extends EpoxyModelWithHolder<WorkoutModel.Holder> {

  int workoutPosition;

  String workoutName;

  int numberOfExercises;

  View.OnClickListener clickListener;

  @Override
  public void bind(Holder holder) {
    // workoutPosition is passed as a format argument to the string resource.
    holder.dayTextView.setText(
        holder.getContext().getString(2131886975, workoutPosition));
    holder.workoutNameTextView.setText(workoutName);
    // numberOfExercises is passed twice: once to choose the plural form, once as the format
    // argument, e.g. 1 picks the singular text and fills in 1.
    holder.numberOfExercisesTextView.setText(holder.getContext().getResources()
        .getQuantityString(
            2131755012,
            numberOfExercises,
            numberOfExercises));
    // The whole row is clickable, and a null listener clears any earlier one.
    holder.getItemView().setOnClickListener(clickListener);
  }

  static class Holder extends BaseHolder {
    @BindView(2131296507) TextView dayTextView;

    @BindView(2131297263) TextView workoutNameTextView;

    @BindView(2131296894) TextView numberOfExercisesTextView;
  }
}
