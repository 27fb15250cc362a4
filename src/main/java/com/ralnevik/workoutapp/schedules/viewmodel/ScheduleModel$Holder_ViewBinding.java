package com.ralnevik.workoutapp.schedules.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

public class ScheduleModel$Holder_ViewBinding implements Unbinder {
  private ScheduleModel.Holder target;

  public ScheduleModel$Holder_ViewBinding(ScheduleModel.Holder target, View source) {
    this.target = target;

    // Each id and type must match the @BindView on the same field of ScheduleModel.Holder. All
    // four views are looked up through findRequiredView.
    target.coverPhotoImageView = ViewFinder.findRequiredView(source, 2131296490, "field 'coverPhotoImageView'", ImageView.class);
    target.scheduleNameTextView = ViewFinder.findRequiredView(source, 2131297027, "field 'scheduleNameTextView'", TextView.class);
    target.trainingLevelTextView = ViewFinder.findRequiredView(source, 2131297192, "field 'trainingLevelTextView'", TextView.class);
    target.premiumImageView = ViewFinder.findRequiredView(source, 2131296938, "field 'premiumImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScheduleModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverPhotoImageView = null;
    target.scheduleNameTextView = null;
    target.trainingLevelTextView = null;
    target.premiumImageView = null;
  }
}
