/*
 * Renders the purchase terms. bind formats coach_upgrade_terms with the annual trial length and
 * both prices, but only when annualFreeTrial parses.
 */
package com.ralnevik.workoutapp.coachupgrade.viewmodel;

import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;
import period.TrialPeriod;

public abstract class CoachUpgradeTermsOfPurchaseModel extends EpoxyModelWithHolder<CoachUpgradeTermsOfPurchaseModel.Holder> {

	String annualFreeTrial;

	String annualPrice;

	String monthlyPrice;

	@Override
	public void bind(CoachUpgradeTermsOfPurchaseModel.Holder holder) {
		try {
			TrialPeriod period = TrialPeriod.parse(annualFreeTrial);
			// The prices go in as given, with no "-" substitution for null as the purchase options
			// row uses. An exception from getString also skips the update.
			holder.termsTextView.setText(holder.getContext().getString(R.string.coach_upgrade_terms, period.getLength(), annualPrice, monthlyPrice));
		} catch (Exception e) {
			// An unparsable trial period leaves the terms text unchanged
		}
	}

	static class Holder extends BaseHolder {
		@BindView(R.id.terms_text_view)
		TextView termsTextView;
	}
}
