/*
 * Fills the six view fields of the session summary card by id: date, duration, sets completed,
 * weight title, weight value and the summary button. unbind nulls them all.
 */
package com.ralnevik.workoutapp.coach.viewmodel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.ralnevik.workoutapp.R;

public class CoachWorkoutSessionModel$Holder_ViewBinding implements Unbinder {
    private CoachWorkoutSessionModel.Holder target;

    public CoachWorkoutSessionModel$Holder_ViewBinding(CoachWorkoutSessionModel.Holder target, View source) {
        this.target = target;

        target.dateTextView = ViewFinder.findViewAsType(source, R.id.date_text_view, "field 'dateTextView'", TextView.class);
        target.durationValueTextView = ViewFinder.findViewAsType(source, R.id.duration_value_text_view, "field 'durationValueTextView'", TextView.class);
        target.setsCompletedValueTextView = ViewFinder.findViewAsType(source, R.id.sets_completed_value_text_view, "field 'setsCompletedValueTextView'", TextView.class);
        // The weight title and value are separate views; the model puts the unit in the title and
        // only the number in the value.
        target.weightTitleTextView = ViewFinder.findViewAsType(source, R.id.weight_title_text_view, "field 'weightTitleTextView'", TextView.class);
        target.weightValueTextView = ViewFinder.findViewAsType(source, R.id.weight_value_text_view, "field 'weightValueTextView'", TextView.class);
        target.viewSummaryButton = ViewFinder.findViewAsType(source, R.id.view_summary_button, "field 'viewSummaryButton'", Button.class);
    }

    @Override
    public void unbind() {
        CoachWorkoutSessionModel.Holder target = this.target;
        // Clearing is one-shot: target is nulled first, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateTextView = null;
        target.durationValueTextView = null;
        target.setsCompletedValueTextView = null;
        target.weightTitleTextView = null;
        target.weightValueTextView = null;
        target.viewSummaryButton = null;
    }
}
