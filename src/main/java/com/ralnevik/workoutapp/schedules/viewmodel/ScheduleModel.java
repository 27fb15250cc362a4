package com.ralnevik.workoutapp.schedules.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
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
        // A null cover shows the same resource that serves as the loading placeholder, so
        // "missing" and "loading" look alike.
        if (coverPhoto != null) {
            RequestOptions requestOptions = new RequestOptions().placeholder(2131230849);

            com.bumptech.glide.Glide.with(holder.getContext())
                .load(coverPhoto)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.coverPhotoImageView);
        } else {
            com.bumptech.glide.Glide.with(holder.getContext()).clear(holder.coverPhotoImageView);
            holder.coverPhotoImageView.setImageResource(2131230849);
        }

        holder.scheduleNameTextView.setText(name);

        // Starts empty so a null or unmatched level clears text left on a recycled view.
        String trainingLevelText = "";
        if (trainingLevel != null) {
            if (trainingLevel == TrainingLevel.BEGINNER) {
                trainingLevelText = holder.getContext().getString(2131886161);
            } else if (trainingLevel == TrainingLevel.INTERMEDIATE) {
                trainingLevelText = holder.getContext().getString(2131886432);
            } else if (trainingLevel == TrainingLevel.ADVANCED) {
                trainingLevelText = holder.getContext().getString(2131886134);
            }
        }
        holder.trainingLevelTextView.setText(trainingLevelText);

        // The badge appears only for premium schedules that are not custom. A custom schedule
        // never shows it, even when premium is true.
        holder.premiumImageView.setVisibility(premium && !custom ? View.VISIBLE : View.GONE);

        // A null listener clears any listener left on a recycled view.
        holder.getItemView().setOnClickListener(clickListener);
    }

    static class Holder extends BaseHolder {
        @BindView(2131296490) ImageView coverPhotoImageView;
        @BindView(2131297027) TextView scheduleNameTextView;
        @BindView(2131297192) TextView trainingLevelTextView;
        @BindView(2131296938) ImageView premiumImageView;
    }
}
