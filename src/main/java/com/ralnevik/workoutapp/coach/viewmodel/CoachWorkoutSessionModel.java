/*
 * Epoxy model for the completed-session summary card. It formats the start day, the time between
 * start and end, the sets completed, and the lifted volume with its unit, and wires the summary
 * button.
 */
package com.ralnevik.workoutapp.coach.viewmodel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;

import base.BaseHolder;

import app.text.DateTimeUtils;
import app.text.WorkoutTextFormatter;

public abstract class CoachWorkoutSessionModel extends EpoxyModelWithHolder<CoachWorkoutSessionModel.Holder> {

    @EpoxyAttribute
    long startDate;

    @EpoxyAttribute
    long endDate;

    @EpoxyAttribute
    int setsCompleted;

    @EpoxyAttribute
    float volume;

    @EpoxyAttribute
    MeasurementUnit weightUnit;

    @EpoxyAttribute
    View.OnClickListener summaryClickListener;

    @Override
    public void bind(Holder holder) {
        holder.dateTextView.setText(DateTimeUtils.formatRelativeDay(startDate, holder.getContext()));
        // The duration text comes from start and end together, so both values are needed for it.
        holder.durationValueTextView.setText(DateTimeUtils.formatTimerBetween(startDate, endDate));
        holder.setsCompletedValueTextView.setText(Integer.toString(setsCompleted));
        // The unit's toString fills the title's placeholder, and the value view gets only the
        // decimal volume.
        holder.weightTitleTextView.setText(holder.getContext().getString(R.string.x_weight_lifted, weightUnit.toString()));
        holder.weightValueTextView.setText(WorkoutTextFormatter.formatDecimal(volume));
        // The listener is set on every bind, so a reused holder's button calls this model's
        // listener.
        holder.viewSummaryButton.setOnClickListener(summaryClickListener);
    }

    static class Holder extends BaseHolder {

        @BindView(R.id.date_text_view) TextView dateTextView;
        @BindView(R.id.duration_value_text_view) TextView durationValueTextView;
        @BindView(R.id.sets_completed_value_text_view) TextView setsCompletedValueTextView;
        @BindView(R.id.weight_title_text_view) TextView weightTitleTextView;
        @BindView(R.id.weight_value_text_view) TextView weightValueTextView;
        @BindView(R.id.view_summary_button) Button viewSummaryButton;
    }
}
