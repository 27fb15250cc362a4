/*
 * Describes the summary row showing duration, completed sets, and weight lifted with its unit.
 * bind writes each field into its TextView, formatting the numbers and inserting the unit into the
 * weight label.
 */
package com.ralnevik.workoutapp.shareworkoutsession.viewmodel;

import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;

import app.text.WorkoutTextFormatter;

public abstract class ShareWorkoutSessionOverviewModel extends EpoxyModelWithHolder<ShareWorkoutSessionOverviewModel.Holder> {

  String duration;

  int setsCompleted;

  float weightLifted;

  MeasurementUnit weightUnit;

  @Override
  public void bind(Holder holder) {
    holder.durationValueTextView.setText(duration);
    // Converted to a String first, because setText with an int would treat the number as a string
    // resource id.
    holder.setsCompletedValueTextView.setText(Integer.toString(setsCompleted));
    // Inserts the unit's text into a label string; weightUnit must be non-null here, or toString
    // throws.
    holder.weightTitleTextView.setText(holder.getContext().getString(R.string.weight_label_unit, weightUnit.toString()));
    // The float is formatted by the shared formatter rather than printed with Float.toString.
    holder.weightValueTextView.setText(WorkoutTextFormatter.formatDecimal(weightLifted));
  }

  static class Holder extends base.BaseHolder {

    @BindView(R.id.share_workout_session_duration_value)
    TextView durationValueTextView;

    @BindView(R.id.share_workout_session_sets_completed_value)
    TextView setsCompletedValueTextView;

    @BindView(R.id.share_workout_session_weight_lifted_title)
    TextView weightTitleTextView;

    @BindView(R.id.share_workout_session_weight_lifted_value)
    TextView weightValueTextView;
  }
}
