/*
 * Binds a single-workout tile: Glide loads the thumbnail into the image view with a placeholder
 * and a cross-fade, then the name and click listener are set.
 */
package com.ralnevik.workoutapp.schedules.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import com.bumptech.glide.request.RequestOptions;
import base.BaseHolder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public abstract class ScheduleWorkoutModel extends EpoxyModelWithHolder<ScheduleWorkoutModel.Holder> {
    String thumbnailUrl;
    String name;
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.schedule_cover_placeholder);

        // The Glide request is scoped to the image view itself, and the load starts on every bind
        // with no null check on the URL.
        com.bumptech.glide.Glide.with(holder.workoutImageView)
            .load(thumbnailUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(requestOptions)
            .into(holder.workoutImageView);

        holder.workoutNameTextView.setText(name);

        // A null listener clears any click handler from a previous bind.
        holder.getItemView().setOnClickListener(clickListener);
    }

    static class Holder extends BaseHolder {
        @BindView(R.id.workout_image_view) ImageView workoutImageView;
        @BindView(R.id.workout_name_text_view) TextView workoutNameTextView;
    }
}
