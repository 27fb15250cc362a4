/*
 * Concrete Epoxy model for the terms row. Three chained setters fill the trial and price fields,
 * addTo records the model for debug validation, and Epoxy binds it to a new Holder on
 * item_coach_upgrade_terms. equals and hashCode cover all three fields, so a change to any of them
 * marks the model changed for Epoxy's diff. The pre-bind and post-bind hooks fail if a change
 * arrives after adding or during bind.
 */
package com.ralnevik.workoutapp.coachupgrade.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CoachUpgradeTermsOfPurchaseModelBuilder extends CoachUpgradeTermsOfPurchaseModel
		implements GeneratedModel<CoachUpgradeTermsOfPurchaseModel.Holder> {

	@Override
	public CoachUpgradeTermsOfPurchaseModelBuilder id(long id) {
		super.id(id);
		return this;
	}

	@Override
	protected int getDefaultLayout() {
		return R.layout.item_coach_upgrade_terms;
	}

	/**
	 * Each setter calls onMutation() before assigning and returns this for chaining.
	 */
	public CoachUpgradeTermsOfPurchaseModelBuilder setAnnualFreeTrial(String annualFreeTrial) {
		this.onMutation();
		this.annualFreeTrial = annualFreeTrial;
		return this;
	}

	public CoachUpgradeTermsOfPurchaseModelBuilder setAnnualPrice(String annualPrice) {
		this.onMutation();
		this.annualPrice = annualPrice;
		return this;
	}

	public CoachUpgradeTermsOfPurchaseModelBuilder setMonthlyPrice(String monthlyPrice) {
		this.onMutation();
		this.monthlyPrice = monthlyPrice;
		return this;
	}

	@Override
	protected Holder createNewHolder() {
		return new Holder();
	}

	/**
	 * super.addTo adds the model, and addWithDebugValidation then stores its hash for the
	 * validation hooks below.
	 */
	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	/**
	 * Equal only when the base model fields match and the trial string and both prices match by
	 * value, with null equal only to null.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof CoachUpgradeTermsOfPurchaseModelBuilder)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		CoachUpgradeTermsOfPurchaseModelBuilder that = (CoachUpgradeTermsOfPurchaseModelBuilder) o;
		if ((annualFreeTrial != null)
				? !annualFreeTrial.equals(that.annualFreeTrial)
				: that.annualFreeTrial != null) {
			return false;
		}
		if ((annualPrice != null)
				? !annualPrice.equals(that.annualPrice)
				: that.annualPrice != null) {
			return false;
		}
		return
				(monthlyPrice != null)
						? monthlyPrice.equals(that.monthlyPrice)
						: that.monthlyPrice == null;
	}

	/**
	 * Example with base hash 0 and all three strings null: 0*28629151+0 = 0, then 0, then 0. Only
	 * the base hash and the non-null strings change the result, and the arithmetic wraps on
	 * overflow.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 28629151 * result + (annualFreeTrial != null ? annualFreeTrial.hashCode() : 0);
		result = 31 * result + (annualPrice != null ? annualPrice.hashCode() : 0);
		result = 31 * result + (monthlyPrice != null ? monthlyPrice.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "CoachUpgradeTermsOfPurchaseModel_{annualFreeTrial=" + annualFreeTrial
				+ ", annualPrice=" + annualPrice
				+ ", monthlyPrice=" + monthlyPrice
				+ "}" + super.toString();
	}

	@Override
	public void handlePostBind(CoachUpgradeTermsOfPurchaseModel.Holder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	/**
	 * Fails if a setter ran after addTo and before bind.
	 */
	@Override
	public void handlePreBind(EpoxyViewHolder previouslyBoundModel, CoachUpgradeTermsOfPurchaseModel.Holder holder,
			int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void unbind(CoachUpgradeTermsOfPurchaseModel.Holder holder) {
		super.unbind(holder);
	}

}
