/*
 * Concrete Epoxy model for a feature row. Callers chain id and the four setters, then add the
 * model to an EpoxyController, and Epoxy inflates item_coach_upgrade_feature into a fresh Holder
 * and calls bind. equals and hashCode cover all four fields, so Epoxy's diffing sees any change.
 * addTo also records the model for debug validation, and the pre-bind hook uses that record to
 * fail when the model changed after it was added.
 */
package com.ralnevik.workoutapp.coachupgrade.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CoachUpgradeFeatureModelBuilder extends CoachUpgradeFeatureModel
		implements GeneratedModel<CoachUpgradeFeatureModel.Holder> {

	/**
	 * Overridden only to narrow the return type, so that id can start a setter chain.
	 */
	@Override
	public CoachUpgradeFeatureModelBuilder id(long id) {
		super.id(id);
		return this;
	}

	@Override
	protected int getDefaultLayout() {
		return R.layout.item_coach_upgrade_feature;
	}

	/**
	 * Each setter calls onMutation() before assigning and returns this for chaining. New setters should
	 * follow the same order.
	 */
	public CoachUpgradeFeatureModelBuilder setFeatureColorResource(int featureColorResource) {
		this.onMutation();
		this.featureColorResource = featureColorResource;
		return this;
	}

	public CoachUpgradeFeatureModelBuilder setFeatureImageResourceId(int featureImageResourceId) {
		this.onMutation();
		this.featureImageResourceId = featureImageResourceId;
		return this;
	}

	public CoachUpgradeFeatureModelBuilder setFeatureTitle(String featureTitle) {
		this.onMutation();
		this.featureTitle = featureTitle;
		return this;
	}

	public CoachUpgradeFeatureModelBuilder setFeatureDescription(String featureDescription) {
		this.onMutation();
		this.featureDescription = featureDescription;
		return this;
	}

	@Override
	protected Holder createNewHolder() {
		return new Holder();
	}

	/**
	 * super.addTo puts the model into the controller. addWithDebugValidation then stores its hash
	 * code, which the pre-bind and post-bind checks compare against.
	 */
	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	/**
	 * Two builders are equal only if the base model fields compare equal and all four feature
	 * fields match. Strings compare by value, and null is equal only to null.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof CoachUpgradeFeatureModelBuilder)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		CoachUpgradeFeatureModelBuilder that = (CoachUpgradeFeatureModelBuilder) o;
		if (featureColorResource != that.featureColorResource) {
			return false;
		}
		if (featureImageResourceId != that.featureImageResourceId) {
			return false;
		}
		if ((featureTitle != null)
				? !featureTitle.equals(that.featureTitle)
				: that.featureTitle != null) {
			return false;
		}
		return
				(featureDescription != null)
						? featureDescription.equals(that.featureDescription)
						: that.featureDescription == null;
	}

	/**
	 * Folds the four fields into the base hash in the same order as equals, so equal models hash
	 * alike, and the int arithmetic wraps on overflow. Example: with base hash 0, color 2, image 3
	 * and both strings null, the result is 0*28629151+2 = 2, then 2*31+3 = 65, then 65*31 = 2015,
	 * then 2015*31 = 62465.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 28629151 * result + featureColorResource;
		result = 31 * result + featureImageResourceId;
		result = 31 * result + (featureTitle != null ? featureTitle.hashCode() : 0);
		result = 31 * result + (featureDescription != null ? featureDescription.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "CoachUpgradeFeatureModel_{featureColorResource=" + featureColorResource
				+ ", featureImageResourceId=" + featureImageResourceId
				+ ", featureTitle=" + featureTitle
				+ ", featureDescription=" + featureDescription
				+ "}" + super.toString();
	}

	/**
	 * Fails the bind if the model's state changed during bind(). Models must not be mutated while
	 * bound.
	 */
	@Override
	public void handlePostBind(CoachUpgradeFeatureModel.Holder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	/**
	 * Runs before bind and fails if a setter changed the model after it was added to the
	 * controller.
	 */
	@Override
	public void handlePreBind(EpoxyViewHolder previouslyBoundModel, CoachUpgradeFeatureModel.Holder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void unbind(CoachUpgradeFeatureModel.Holder holder) {
		super.unbind(holder);
	}

}
