/*
 * Binds the four schedule-card views (cover image, name text, training-level text and premium
 * badge) by their layout ids and sets all four to null on unbind. The binding keeps its target
 * until unbind, and calling unbind again throws IllegalStateException.
 */
package com.ralnevik.workoutapp.schedules.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;
import com.ralnevik.workoutapp.R;

public class ScheduleModel$Holder_ViewBinding implements Unbinder {
  private ScheduleModel.Holder target;

  public ScheduleModel$Holder_ViewBinding(ScheduleModel.Holder target, View source) {
    this.target = target;

    // Each lookup passes the field name along with the id and the expected view class.
    target.coverPhotoImageView = ViewFinder.findRequiredView(source, R.id.cover_photo_image_view, "field 'coverPhotoImageView'", ImageView.class);
    target.scheduleNameTextView = ViewFinder.findRequiredView(source, R.id.schedule_name_text_view, "field 'scheduleNameTextView'", TextView.class);
    target.trainingLevelTextView = ViewFinder.findRequiredView(source, R.id.training_level_text_view, "field 'trainingLevelTextView'", TextView.class);
    target.premiumImageView = ViewFinder.findRequiredView(source, R.id.premium_image_view, "field 'premiumImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScheduleModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail at the null check instead
    // of clearing the fields a second time.
    this.target = null;

    target.coverPhotoImageView = null;
    target.scheduleNameTextView = null;
    target.trainingLevelTextView = null;
    target.premiumImageView = null;
  }
}
