/*
 * Binds one saved plan row: the summary text, a long-form start date, a radio button showing
 * whether the plan is current, and a delete button. Checking is reported through the supplied
 * change listener and deletion through a separate callback, so the row itself keeps no selection.
 */
package com.ralnevik.workoutapp.coachscheduleselection.viewmodel;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import app.text.DateTimeUtils;
import base.BaseHolder;

/** One saved plan: its summary and start date, checked when it is the current one, and Delete. */
public abstract class CoachAssessmentModel extends EpoxyModelWithHolder<CoachAssessmentModel.Holder> {

  String assessmentId;

  String summary;

  long startDate;

  boolean checked;

  CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

  OnDeleteClickListener onDeleteClickListener;

  @Override
  public void bind(CoachAssessmentModel.Holder holder) {
    holder.summaryTextView.setText(summary);
    holder.startDateTextView.setText(DateTimeUtils.formatLongDate(startDate));
    // Clears the listener before setting the stored state, so a recycled row does not report this
    // programmatic check as a user change.
    holder.radioButton.setOnCheckedChangeListener(null);
    holder.radioButton.setChecked(checked);
    holder.radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
    // A tap anywhere on the row checks the radio button. This fires the change listener only when
    // the button was unchecked, because setting an already checked button to checked reports no
    // change.
    holder.getView().setOnClickListener(v -> holder.radioButton.setChecked(true));
    holder.deleteButton.setOnClickListener(v -> onDeleteClickListener.onDelete());
  }

  public interface OnDeleteClickListener {
    void onDelete();
  }

  static class Holder extends BaseHolder {
    RadioButton radioButton;
    TextView summaryTextView;
    TextView startDateTextView;
    View deleteButton;

    @Override
    protected void bindView(View itemView) {
      super.bindView(itemView);
      radioButton = itemView.findViewById(R.id.coach_assessment_radio_button);
      summaryTextView = itemView.findViewById(R.id.coach_assessment_summary_text_view);
      startDateTextView = itemView.findViewById(R.id.coach_assessment_start_date_text_view);
      deleteButton = itemView.findViewById(R.id.coach_assessment_delete_button);
    }
  }
}
