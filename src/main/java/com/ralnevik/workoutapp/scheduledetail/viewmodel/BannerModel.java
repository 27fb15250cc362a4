/*
 * Describes the banner at the top of a schedule's detail list. bind copies the cover photo URL,
 * schedule name and training level into the three views that the nested Holder exposes. The fields
 * are package-private so that the builder subclass in the same package can set them before Epoxy
 * binds the row.
 */
package com.ralnevik.workoutapp.scheduledetail.viewmodel;

import com.bumptech.glide.request.RequestOptions;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.TrainingLevel;
import com.bumptech.glide.Glide;

import base.BaseHolder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.text.WorkoutTextFormatter;

public abstract class BannerModel extends EpoxyModelWithHolder<BannerModel.Holder> {

  String coverPhotoUrl;

  String scheduleName;

  TrainingLevel trainingLevel;

  @Override
  public void bind(Holder holder) {
    // With a URL, Glide loads it center-cropped with a cross-fade and shows the placeholder until
    // the image arrives; without one, the placeholder is set directly with no Glide request.
    if (coverPhotoUrl != null) {
      Glide.with(holder.coverPhotoImageView)
          .load(coverPhotoUrl)
          .apply(new RequestOptions().placeholder(R.drawable.schedule_cover_placeholder).centerCrop())
          .transition(DrawableTransitionOptions.withCrossFade())
          .into(holder.coverPhotoImageView);
    } else {
      holder.coverPhotoImageView.setImageResource(R.drawable.schedule_cover_placeholder);
    }

    holder.scheduleNameTextView.setText(scheduleName);

    // A null level leaves the text view untouched, so it keeps whatever text it already showed.
    if (trainingLevel != null) {
      holder.trainingLevelTextView.setText(
          WorkoutTextFormatter.trainingLevelName(holder.getContext(), trainingLevel));
    }
  }

  static class Holder extends BaseHolder {
    @BindView(R.id.cover_photo_image_view) ImageView coverPhotoImageView;

    @BindView(R.id.schedule_name_text_view) TextView scheduleNameTextView;

    @BindView(R.id.training_level_text_view) TextView trainingLevelTextView;
  }
}
