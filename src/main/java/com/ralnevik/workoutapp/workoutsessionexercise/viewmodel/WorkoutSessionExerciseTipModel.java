/*
 * Shows a single tip string in a text view. The tip field is copied into the holder on every bind.
 */
package com.ralnevik.workoutapp.workoutsessionexercise.viewmodel;

import android.widget.TextView;

import butterknife.BindView;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import base.BaseHolder;

public abstract class WorkoutSessionExerciseTipModel extends EpoxyModelWithHolder<WorkoutSessionExerciseTipModel.Holder> {
  static class Holder extends BaseHolder {
    @BindView(R.id.tip_text_view)
    TextView tipTextView;
  }

  String tip;

  @Override
  public void bind(Holder holder) {
    // A reused view is overwritten on each bind, so the view always shows the current tip.
    holder.tipTextView.setText(tip);
  }
}
