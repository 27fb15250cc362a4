/*
 * Concrete Epoxy model for the purchase options row. Callers set the two prices, the two trial
 * strings and the two click listeners through chained setters, then add the model to a controller.
 * Epoxy binds it to a new Holder on item_coach_upgrade_purchase_options. The pre-bind and
 * post-bind hooks compare the model's hash with the one recorded in addTo. Listeners count only by
 * whether they are set, so replacing one listener with another leaves equals and hashCode
 * unchanged.
 */
package com.ralnevik.workoutapp.coachupgrade.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CoachUpgradePurchaseOptionsModelBuilder extends CoachUpgradePurchaseOptionsModel
		implements GeneratedModel<CoachUpgradePurchaseOptionsModel.Holder> {

	/**
	 * Narrows the return type so id can be chained with the setters.
	 */
	@Override
	public CoachUpgradePurchaseOptionsModelBuilder id(long id) {
		super.id(id);
		return this;
	}

	@Override
	protected int getDefaultLayout() {
		return R.layout.item_coach_upgrade_purchase_options;
	}

	/**
	 * Like every setter here, this calls onMutation() first, then assigns and returns this.
	 */
	public CoachUpgradePurchaseOptionsModelBuilder setAnnualPrice(String annualPrice) {
		this.onMutation();
		this.annualPrice = annualPrice;
		return this;
	}

	public CoachUpgradePurchaseOptionsModelBuilder setAnnualFreeTrial(String annualFreeTrial) {
		this.onMutation();
		this.annualFreeTrial = annualFreeTrial;
		return this;
	}

	public CoachUpgradePurchaseOptionsModelBuilder setMonthlyPrice(String monthlyPrice) {
		this.onMutation();
		this.monthlyPrice = monthlyPrice;
		return this;
	}

	public CoachUpgradePurchaseOptionsModelBuilder setMonthlyFreeTrial(String monthlyFreeTrial) {
		this.onMutation();
		this.monthlyFreeTrial = monthlyFreeTrial;
		return this;
	}

	public CoachUpgradePurchaseOptionsModelBuilder setAnnualClickListener(
			View.OnClickListener annualClickListener) {
		this.onMutation();
		this.annualClickListener = annualClickListener;
		return this;
	}

	public CoachUpgradePurchaseOptionsModelBuilder setMonthlyClickListener(
			View.OnClickListener monthlyClickListener) {
		this.onMutation();
		this.monthlyClickListener = monthlyClickListener;
		return this;
	}

	@Override
	protected Holder createNewHolder() {
		return new Holder();
	}

	/**
	 * Records the hash at add time through addWithDebugValidation. A setter call after that, or a
	 * change during bind, makes the validation hooks fail.
	 */
	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	/**
	 * Strings are compared by value, with null matching only null, and each listener is compared
	 * only by being null or not. For example, two models that differ only in which annual listener
	 * they hold are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof CoachUpgradePurchaseOptionsModelBuilder)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		CoachUpgradePurchaseOptionsModelBuilder that = (CoachUpgradePurchaseOptionsModelBuilder) o;
		if ((annualPrice != null)
				? !annualPrice.equals(that.annualPrice)
				: that.annualPrice != null) {
			return false;
		}
		if ((annualFreeTrial != null)
				? !annualFreeTrial.equals(that.annualFreeTrial)
				: that.annualFreeTrial != null) {
			return false;
		}
		if ((monthlyPrice != null)
				? !monthlyPrice.equals(that.monthlyPrice)
				: that.monthlyPrice != null) {
			return false;
		}
		if ((monthlyFreeTrial != null)
				? !monthlyFreeTrial.equals(that.monthlyFreeTrial)
				: that.monthlyFreeTrial != null) {
			return false;
		}
		if ((annualClickListener == null)
				!= (that.annualClickListener == null)) {
			return false;
		}
		return (monthlyClickListener == null)
				== (that.monthlyClickListener == null);
	}

	/**
	 * Uses the same fields as equals, in the same order, and each listener adds 1 when set and 0
	 * when null. Example: with base hash 0, all strings null and both listeners set, the steps
	 * give 0, 0, 0, 0, then 0*31+1 = 1, then 1*31+1 = 32.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 28629151 * result + (annualPrice != null ? annualPrice.hashCode() : 0);
		result = 31 * result + (annualFreeTrial != null ? annualFreeTrial.hashCode() : 0);
		result = 31 * result + (monthlyPrice != null ? monthlyPrice.hashCode() : 0);
		result = 31 * result + (monthlyFreeTrial != null ? monthlyFreeTrial.hashCode() : 0);
		result = 31 * result + (annualClickListener != null ? 1 : 0);
		result = 31 * result + (monthlyClickListener != null ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "CoachUpgradePurchaseOptionsModel_{annualPrice=" + annualPrice
				+ ", annualFreeTrial=" + annualFreeTrial
				+ ", monthlyPrice=" + monthlyPrice
				+ ", monthlyFreeTrial=" + monthlyFreeTrial
				+ ", annualClickListener=" + annualClickListener
				+ ", monthlyClickListener=" + monthlyClickListener
				+ "}" + super.toString();
	}

	/**
	 * Called after bind. It fails if bind itself changed the model, for example by calling a
	 * setter.
	 */
	@Override
	public void handlePostBind(CoachUpgradePurchaseOptionsModel.Holder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder previouslyBoundModel, CoachUpgradePurchaseOptionsModel.Holder holder,
			int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void unbind(CoachUpgradePurchaseOptionsModel.Holder holder) {
		super.unbind(holder);
	}

}
