package com.ralnevik.workoutapp.workoutsessionexercise.viewmodel;

import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import base.BaseHolder;

/**
 * Epoxy row that shows a single tip string for the exercise.
 */
public abstract class WorkoutSessionExerciseTipModel extends EpoxyModelWithHolder<WorkoutSessionExerciseTipModel.Holder> {
  static class Holder extends BaseHolder {
    @BindView(2131297176)
    TextView tipTextView;
  }

  String tip;

  @Override
  public void bind(Holder holder) {
    // The tip is shown exactly as given, with no fallback for an absent value.
    holder.tipTextView.setText(tip);
  }
}
