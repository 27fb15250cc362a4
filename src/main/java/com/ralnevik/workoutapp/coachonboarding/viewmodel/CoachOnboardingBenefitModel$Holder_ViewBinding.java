/*
 * Connects a CoachOnboardingBenefitModel.Holder to an inflated item view. The constructor fills
 * the holder's image, title and subtitle fields by looking up their ids under the source view, and
 * unbind later clears them.
 */
package com.ralnevik.workoutapp.coachonboarding.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class CoachOnboardingBenefitModel$Holder_ViewBinding implements Unbinder {
  private CoachOnboardingBenefitModel.Holder target;

  public CoachOnboardingBenefitModel$Holder_ViewBinding(CoachOnboardingBenefitModel.Holder target,
      View source) {
    this.target = target;

    target.benefitImageView = ViewFinder.findRequiredViewAsType(source, R.id.benefitImageView, "field 'benefitImageView'", ImageView.class);
    target.benefitTitleTextView = ViewFinder.findRequiredViewAsType(source, R.id.benefitTitleTextView, "field 'benefitTitleTextView'", TextView.class);
    target.benefitSubtitleTextView = ViewFinder.findRequiredViewAsType(source, R.id.benefitSubtitleTextView, "field 'benefitSubtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CoachOnboardingBenefitModel.Holder target = this.target;
    // A second unbind call finds target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the holder.
    this.target = null;

    target.benefitImageView = null;
    target.benefitTitleTextView = null;
    target.benefitSubtitleTextView = null;
  }
}
