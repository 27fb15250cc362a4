package com.ralnevik.workoutapp.schedules.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import imaging.ImageOptions;
import base.BaseHolder;
import transitions.ImageTransitions;

public abstract class ScheduleWorkoutModel extends EpoxyModelWithHolder<ScheduleWorkoutModel.Holder> {
    String thumbnailUrl;
    String name;
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder) {
        // The placeholder resource is the same one ScheduleModel uses for covers.
        ImageOptions requestOptions = ((ImageOptions) new ImageOptions().placeholder(2131230849))
                .build();

        com.bumptech.glide.Glide.with(holder.workoutImageView)
            .load(thumbnailUrl)
            .transition(ImageTransitions.defaultTransition())
            .apply(requestOptions)
            .into(holder.workoutImageView);

        holder.workoutNameTextView.setText(name);

        // A null listener clears any listener left on a recycled view.
        holder.getItemView().setOnClickListener(clickListener);
    }

    static class Holder extends BaseHolder {
        @BindView(2131297259) ImageView workoutImageView;
        @BindView(2131297263) TextView workoutNameTextView;
    }
}
