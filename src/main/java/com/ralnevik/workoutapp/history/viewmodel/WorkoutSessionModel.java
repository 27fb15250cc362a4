/*
 * Renders one timeline row in the history list. The row position picks the circle and line images,
 * and the start time is formatted by DateTimeUtils.formatRelativeDay. The name, the notes and a
 * row click listener come from fields set through WorkoutSessionModelBuilder.
 */
package com.ralnevik.workoutapp.history.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseHolder;

import butterknife.BindView;

import app.text.DateTimeUtils;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

public abstract class WorkoutSessionModel extends EpoxyModelWithHolder<WorkoutSessionModel.Holder> {

    /**
     * Index used only to cycle timeline colours. A negative value matches no branch and leaves the
     * images from the holder's previous bind.
     */
    int position;

    long startDate;

    String workoutSessionName;

    String notes;

    View.OnClickListener workoutSessionClickListener;

    @Override
    public void bind(Holder holder) {
        // Draw timeline circle and line colours
        if (position % 4 == 0) {
            // Colours repeat every four rows; position 5 gives 5 % 4 = 1 and takes the same orange
            // pair as position 1.
            holder.timelineCircleImageView.setImageResource(R.drawable.timeline_circle_blue);
            holder.timelineLineImageView.setImageResource(R.drawable.timeline_line_blue);
        } else if (position % 4 == 1) {
            holder.timelineCircleImageView.setImageResource(R.drawable.timeline_circle_orange);
            holder.timelineLineImageView.setImageResource(R.drawable.timeline_line_orange);
        } else if (position % 4 == 2) {
            holder.timelineCircleImageView.setImageResource(R.drawable.timeline_circle_green);
            holder.timelineLineImageView.setImageResource(R.drawable.timeline_line_green);
        } else if (position % 4 == 3) {
            holder.timelineCircleImageView.setImageResource(R.drawable.timeline_circle_orange);
            holder.timelineLineImageView.setImageResource(R.drawable.timeline_line_purple);
        }

        // A null name or null notes shows as empty text, since TextView displays null as empty.
        holder.startDateTextView.setText(DateTimeUtils.formatRelativeDay(startDate, holder.getContext()));
        holder.workoutSessionNameTextView.setText(workoutSessionName);
        holder.notesTextView.setText(notes);
        // The listener goes on the whole row view, so a tap anywhere in the row triggers it.
        holder.getView().setOnClickListener(workoutSessionClickListener);
    }

    static class Holder extends BaseHolder {
        @BindView(R.id.timeline_circle_imageview) ImageView timelineCircleImageView;

        @BindView(R.id.timeline_line_imageview) ImageView timelineLineImageView;

        @BindView(R.id.start_date_textview) TextView startDateTextView;

        @BindView(R.id.workout_session_name_textview) TextView workoutSessionNameTextView;

        @BindView(R.id.notes_textview) TextView notesTextView;
    }
}
