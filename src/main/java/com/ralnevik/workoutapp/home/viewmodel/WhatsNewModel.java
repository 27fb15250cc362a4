/*
 * Epoxy model for the what's-new card: bind rebuilds one row per feature, each pairing an emoji
 * with its text, and wires the rate, social and dismiss buttons to the listeners set on the model.
 */
package com.ralnevik.workoutapp.home.viewmodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;


import base.BaseHolder;
import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

public abstract class WhatsNewModel extends EpoxyModelWithHolder<WhatsNewModel.Holder> {

    static class Holder extends BaseHolder {

        @BindView(R.id.featuresLayout)
        LinearLayout featuresLayout;

        @BindView(R.id.rateAppButton)
        Button rateAppButton;

        @BindView(R.id.instagramButton)
        ImageButton instagramButton;

        @BindView(R.id.twitterButton)
        ImageButton twitterButton;

        @BindView(R.id.facebookButton)
        ImageButton facebookButton;

        @BindView(R.id.dismissButton)
        Button dismissButton;
    }

    /**
     * Parallel to emojis: index i of each forms one row.
     */
    String[] features;

    String[] emojis;

    View.OnClickListener dismissClickListener;

    View.OnClickListener rateAppClickListener;

    View.OnClickListener instagramClickListener;

    View.OnClickListener twitterClickListener;

    View.OnClickListener facebookClickListener;

    @Override
    public void bind(Holder holder) {
        // Clearing first keeps rows from piling up when a recycled holder is bound again.
        holder.featuresLayout.removeAllViews();
        // Iterates by features.length, so emojis needs at least as many entries; extra emojis are
        // ignored, and a shorter array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < features.length; i++) {
            View featureView = createFeatureView(holder.getContext(), (ViewGroup) holder.getItemView(),
                    emojis[i], features[i]);
            holder.featuresLayout.addView(featureView);
        }

        // A null listener here removes any listener left from an earlier bind.
        holder.rateAppButton.setOnClickListener(rateAppClickListener);
        holder.instagramButton.setOnClickListener(instagramClickListener);
        holder.twitterButton.setOnClickListener(twitterClickListener);
        holder.facebookButton.setOnClickListener(facebookClickListener);
        holder.dismissButton.setOnClickListener(dismissClickListener);
    }

    private View createFeatureView(Context context, ViewGroup parent, String emoji, String feature) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // The item view supplies layout parameters; false leaves the row unattached so addView can
        // place it in featuresLayout.
        View view = inflater.inflate(R.layout.model_single_line, parent, false);

        TextView emojiTextView = view.findViewById(R.id.whats_new_feature_emoji_text_view);
        TextView featureTextView = view.findViewById(R.id.whats_new_feature_text_view);

        emojiTextView.setText(emoji);
        featureTextView.setText(feature);

        return view;
    }
}
