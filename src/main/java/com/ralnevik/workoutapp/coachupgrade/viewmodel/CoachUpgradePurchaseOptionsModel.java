/*
 * Renders the two subscription choices. bind writes each price into a per-year or per-month
 * string, shows a trial line only when the trial text parses, and attaches a click listener to
 * each card. The annual half and the monthly half run the same steps in separate try blocks, so a
 * trial failure in one does not affect the other.
 */
package com.ralnevik.workoutapp.coachupgrade.viewmodel;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;
import period.TrialPeriod;

public abstract class CoachUpgradePurchaseOptionsModel extends EpoxyModelWithHolder<CoachUpgradePurchaseOptionsModel.Holder> {
	String annualPrice;

	String annualFreeTrial;

	String monthlyPrice;

	String monthlyFreeTrial;

	View.OnClickListener annualClickListener;

	View.OnClickListener monthlyClickListener;

	@Override
	public void bind(CoachUpgradePurchaseOptionsModel.Holder holder) {
		// A null price is passed to the format as "-", so a missing price still yields a filled-in
		// string.
		holder.annualPriceTextView.setText(holder.getContext().getString(R.string.price_per_year, annualPrice == null ? "-" : annualPrice));

		// Any exception from parsing annualFreeTrial or from formatting its length hides the trial
		// line instead of failing bind. On success the line is made visible again, which matters
		// for a recycled holder whose line was hidden earlier.
		try  {
			TrialPeriod period = TrialPeriod.parse(annualFreeTrial);
			holder.annualTrialPeriodTextView.setText(holder.getContext().getString(R.string.free_trial_days, period.getLength()));
			holder.annualTrialPeriodTextView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			holder.annualTrialPeriodTextView.setVisibility(View.GONE);
		}

		holder.monthlyPriceTextView.setText(holder.getContext().getString(R.string.price_per_month, monthlyPrice == null ? "-" : monthlyPrice));

		try  {
			TrialPeriod period = TrialPeriod.parse(monthlyFreeTrial);
			holder.monthlyTrialPeriodTextView.setText(holder.getContext().getString(R.string.free_trial_days, period.getLength()));
			holder.monthlyTrialPeriodTextView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			holder.monthlyTrialPeriodTextView.setVisibility(View.GONE);
		}

		holder.annualCardView.setOnClickListener(annualClickListener);
		holder.monthlyCardView.setOnClickListener(monthlyClickListener);
	}

	static class Holder extends BaseHolder {
		@BindView(R.id.annual_card_view)
		CardView annualCardView;

		@BindView(R.id.annual_price_text_view)
		TextView annualPriceTextView;

		@BindView(R.id.annual_trial_period_text_view)
		TextView annualTrialPeriodTextView;

		@BindView(R.id.monthly_card_view)
		CardView monthlyCardView;

		@BindView(R.id.monthly_price_text_view)
		TextView monthlyPriceTextView;

		@BindView(R.id.monthly_trial_period_text_view)
		TextView monthlyTrialPeriodTextView;
	}
}
