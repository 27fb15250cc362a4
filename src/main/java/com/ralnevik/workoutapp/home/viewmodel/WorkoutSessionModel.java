/*
 * Epoxy model for a workout-session row: the name is shown, and the close button and the rest of
 * the row get separate click listeners.
 */
package com.ralnevik.workoutapp.home.viewmodel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import base.BaseHolder;
import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

public abstract class WorkoutSessionModel extends EpoxyModelWithHolder<WorkoutSessionModel.Holder> {

    static class Holder extends BaseHolder {

        @BindView(R.id.workoutSessionNameTextView)
        TextView workoutSessionNameTextView;

        @BindView(R.id.closeButton)
        ImageButton closeButton;
    }

    String workoutSessionName;

    View.OnClickListener workoutSessionClickListener;

    View.OnClickListener closeClickListener;

    @Override
    public void bind(Holder holder) {
        holder.workoutSessionNameTextView.setText(workoutSessionName);
        // The close button takes its own taps, so they do not reach the row listener set below.
        holder.closeButton.setOnClickListener(closeClickListener);
        holder.getItemView().setOnClickListener(workoutSessionClickListener);
    }

}
