/*
 * Fills the six views of the purchase options holder by looking each one up in source by id: an
 * annual card and a monthly card, each with a price line and a trial-period line. unbind clears
 * all six. CoachUpgradePurchaseOptionsModel.bind reads these fields, so they must be set before it
 * runs.
 */
package com.ralnevik.workoutapp.coachupgrade.viewmodel;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class CoachUpgradePurchaseOptionsModel$Holder_ViewBinding implements Unbinder {
  private CoachUpgradePurchaseOptionsModel.Holder target;

  public CoachUpgradePurchaseOptionsModel$Holder_ViewBinding(
      CoachUpgradePurchaseOptionsModel.Holder target, View source) {
    this.target = target;

    // The two card views are the click targets that bind gives the listeners to. The text views
    // show the price and the trial for each option.
    target.annualCardView = ViewFinder.findRequiredViewAsType(source, R.id.annual_card_view, "field 'annualCardView'", CardView.class);
    target.annualPriceTextView = ViewFinder.findRequiredViewAsType(source, R.id.annual_price_text_view, "field 'annualPriceTextView'", TextView.class);
    target.annualTrialPeriodTextView = ViewFinder.findRequiredViewAsType(source, R.id.annual_trial_period_text_view, "field 'annualTrialPeriodTextView'", TextView.class);
    target.monthlyCardView = ViewFinder.findRequiredViewAsType(source, R.id.monthly_card_view, "field 'monthlyCardView'", CardView.class);
    target.monthlyPriceTextView = ViewFinder.findRequiredViewAsType(source, R.id.monthly_price_text_view, "field 'monthlyPriceTextView'", TextView.class);
    target.monthlyTrialPeriodTextView = ViewFinder.findRequiredViewAsType(source, R.id.monthly_trial_period_text_view, "field 'monthlyTrialPeriodTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CoachUpgradePurchaseOptionsModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check above rather than running
    // twice.
    this.target = null;

    target.annualCardView = null;
    target.annualPriceTextView = null;
    target.annualTrialPeriodTextView = null;
    target.monthlyCardView = null;
    target.monthlyPriceTextView = null;
    target.monthlyTrialPeriodTextView = null;
  }
}
