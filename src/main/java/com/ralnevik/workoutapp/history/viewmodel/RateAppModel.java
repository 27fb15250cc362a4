/*
 * Renders the rating card. The stage picks the title and the two button labels, and both click
 * listeners are attached whatever the stage is. The stage and the listeners are set through
 * RateAppModelBuilder before binding.
 */
package com.ralnevik.workoutapp.history.viewmodel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import base.BaseHolder;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

public abstract class RateAppModel extends EpoxyModelWithHolder<RateAppModel.Holder> {

    /**
     * Step of the card to show. The presenter moves it from INITIAL_PROMPT to RATING or FEEDBACK,
     * and there null means no card.
     */
    Stage stage;

    View.OnClickListener negativeClickListener;
    View.OnClickListener positiveClickListener;

    @Override
    public void bind(Holder holder) {
        // Each stage sets all three texts, so a recycled holder never keeps labels from the stage
        // it showed before.
        switch (stage) {
            case INITIAL_PROMPT:
                holder.titleTextView.setText(holder.getContext().getString(
                        R.string.rate_app_prompt_title));
                holder.negativeButton.setText(holder.getContext().getString(
                        R.string.rate_app_not_really));

                holder.positiveButton.setText(holder.getContext().getString(
                        R.string.rate_app_yes));
                break;
            // FEEDBACK and RATING share the same button labels and differ only in the title.
            case FEEDBACK:
                holder.titleTextView.setText(holder.getContext().getString(R.string.rate_app_feedback_title));
                holder.negativeButton.setText(
                        holder.getContext().getString(R.string.rate_app_no_thanks));

                holder.positiveButton.setText(holder.getContext().getString(R.string.rate_app_ok_sure));
                break;
            case RATING:
                holder.titleTextView.setText(holder.getContext().getString(R.string.rate_app_rating_title));
                holder.negativeButton.setText(
                        holder.getContext().getString(R.string.rate_app_no_thanks));

                holder.positiveButton.setText(holder.getContext().getString(R.string.rate_app_ok_sure));
                break;
        }

        // Listeners are set on every bind, replacing whatever a recycled holder carried.
        holder.negativeButton.setOnClickListener(negativeClickListener);
        holder.positiveButton.setOnClickListener(positiveClickListener);
    }

    static class Holder extends BaseHolder {
        @BindView(R.id.app_rating_title_textview) public TextView titleTextView;
        @BindView(R.id.app_rating_negative_button) public Button negativeButton;
        @BindView(R.id.app_rating_positive_button) public Button positiveButton;
    }

    public enum Stage {
        INITIAL_PROMPT,
        FEEDBACK,
        RATING
    }
}
