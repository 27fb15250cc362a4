/*
 * Describes the row that shows the workout session's name in a single TextView.
 */
package com.ralnevik.workoutapp.shareworkoutsession.viewmodel;

import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

public abstract class ShareWorkoutSessionNameModel extends EpoxyModelWithHolder<ShareWorkoutSessionNameModel.Holder> {

  String workoutSessionName;

  @Override
  public void bind(Holder holder) {
    // The name goes to the view as is, including null.
    holder.workoutSessionNameTextView.setText(workoutSessionName);
  }

  static class Holder extends base.BaseHolder {

    @BindView(R.id.workout_name)
    TextView workoutSessionNameTextView;
  }
}
