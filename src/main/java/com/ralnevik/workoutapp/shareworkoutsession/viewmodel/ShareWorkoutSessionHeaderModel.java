/*
 * Describes the header row, which shows the session's start date as formatted text.
 */
package com.ralnevik.workoutapp.shareworkoutsession.viewmodel;

import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import app.text.DateTimeUtils;

public abstract class ShareWorkoutSessionHeaderModel extends EpoxyModelWithHolder<ShareWorkoutSessionHeaderModel.Holder> {

  long startDate;

  @Override
  public void bind(Holder holder) {
    // Reformats on every bind; the long is handed to the formatter unchanged.
    holder.startDateTextView.setText(
      DateTimeUtils.formatMonthDayYear(startDate)
    );
  }

  static class Holder extends base.BaseHolder {

    @BindView(R.id.start_date)
    TextView startDateTextView;
  }
}
