/*
 * Epoxy model for one coach onboarding benefit row. It holds an image resource id, a title and a
 * subtitle, and bind copies them onto the Holder's three views, which ButterKnife fills from the
 * @BindView ids.
 */
package com.ralnevik.workoutapp.coachonboarding.viewmodel;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class CoachOnboardingBenefitModel extends EpoxyModelWithHolder<CoachOnboardingBenefitModel.Holder> {

    /**
     * A drawable resource passed straight to setImageResource, set through the builder's setters.
     */
    int benefitImageResourceId;

    String benefitTitle;

    String benefitSubtitle;

    @Override
    public void bind(Holder holder) {
        holder.benefitImageView.setImageResource(benefitImageResourceId);
        holder.benefitTitleTextView.setText(benefitTitle);
        holder.benefitSubtitleTextView.setText(benefitSubtitle);
    }

    static class Holder extends BaseHolder {
        @BindView(R.id.benefitImageView)
        ImageView benefitImageView;

        @BindView(R.id.benefitTitleTextView)
        TextView benefitTitleTextView;

        @BindView(R.id.benefitSubtitleTextView)
        TextView benefitSubtitleTextView;
    }
}
