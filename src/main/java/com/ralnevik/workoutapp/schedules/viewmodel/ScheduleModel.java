/*
 * Binds a schedule card: loads the cover photo with Glide or shows a placeholder, sets the name,
 * maps the training level to a localized string, shows the premium badge and attaches the click
 * listener.
 */
package com.ralnevik.workoutapp.schedules.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.TrainingLevel;

import com.bumptech.glide.request.RequestOptions;
import base.BaseHolder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public abstract class ScheduleModel extends EpoxyModelWithHolder<ScheduleModel.Holder> {
    String coverPhoto;
    String name;
    TrainingLevel trainingLevel;
    boolean custom;
    boolean premium;
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder) {
        if (coverPhoto != null) {
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.schedule_cover_placeholder);

            com.bumptech.glide.Glide.with(holder.getContext())
                .load(coverPhoto)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.coverPhotoImageView);
        } else {
            // With a null URL, the view is first cleared in Glide, which cancels any load still
            // pending from a recycled card so it cannot overwrite the placeholder.
            com.bumptech.glide.Glide.with(holder.getContext()).clear(holder.coverPhotoImageView);
            holder.coverPhotoImageView.setImageResource(R.drawable.schedule_cover_placeholder);
        }

        holder.scheduleNameTextView.setText(name);

        // Stays empty for a null level and for any level other than the three handled, so a
        // recycled card never keeps an old label.
        String trainingLevelText = "";
        if (trainingLevel != null) {
            if (trainingLevel == TrainingLevel.BEGINNER) {
                trainingLevelText = holder.getContext().getString(R.string.training_level_beginner);
            } else if (trainingLevel == TrainingLevel.INTERMEDIATE) {
                trainingLevelText = holder.getContext().getString(R.string.training_level_intermediate);
            } else if (trainingLevel == TrainingLevel.ADVANCED) {
                trainingLevelText = holder.getContext().getString(R.string.training_level_advanced);
            }
        }
        holder.trainingLevelTextView.setText(trainingLevelText);

        // Example: premium true with custom false shows the badge; premium true with custom true
        // hides it, and so does premium false.
        holder.premiumImageView.setVisibility(premium && !custom ? View.VISIBLE : View.GONE);

        // A null listener removes any click handler left by a previous bind.
        holder.getItemView().setOnClickListener(clickListener);
    }

    static class Holder extends BaseHolder {
        @BindView(R.id.cover_photo_image_view) ImageView coverPhotoImageView;
        @BindView(R.id.schedule_name_text_view) TextView scheduleNameTextView;
        @BindView(R.id.training_level_text_view) TextView trainingLevelTextView;
        @BindView(R.id.premium_image_view) ImageView premiumImageView;
    }
}
