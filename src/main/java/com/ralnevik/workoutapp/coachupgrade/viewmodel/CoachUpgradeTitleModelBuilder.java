/*
 * Concrete Epoxy model for the title row. addTo records the model's hash for debug validation, and
 * the pre-bind and post-bind hooks fail if the title changed after adding or during bind. equals
 * and hashCode use only the base fields and title, so Epoxy's diff sees a new title as a change.
 */
package com.ralnevik.workoutapp.coachupgrade.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CoachUpgradeTitleModelBuilder extends CoachUpgradeTitleModel
		implements GeneratedModel<CoachUpgradeTitleModel.Holder> {

	@Override
	public CoachUpgradeTitleModelBuilder id(long id) {
		super.id(id);
		return this;
	}

	@Override
	protected int getDefaultLayout() {
		return R.layout.item_coach_upgrade_title;
	}

	/**
	 * Calls onMutation() before assigning, like every setter here, and returns this for chaining.
	 */
	public CoachUpgradeTitleModelBuilder setTitle(String title) {
		this.onMutation();
		this.title = title;
		return this;
	}

	@Override
	protected Holder createNewHolder() {
		return new Holder();
	}

	/**
	 * Records the hash at add time, so a setTitle call after adding is caught before bind.
	 */
	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	/**
	 * Titles compare by value, and a null title is equal only to another null title.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof CoachUpgradeTitleModelBuilder)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		CoachUpgradeTitleModelBuilder that = (CoachUpgradeTitleModelBuilder) o;
		return
				(title != null)
						? title.equals(that.title)
						: that.title == null;
	}

	/**
	 * For base hash 1 and a null title, the result is 28629151. A non-null title adds its String
	 * hash, and the arithmetic wraps on overflow.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 28629151 * result + (title != null ? title.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "CoachUpgradeTitleModel_{title=" + title
				+ "}" + super.toString();
	}

	@Override
	public void handlePostBind(CoachUpgradeTitleModel.Holder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder previouslyBoundModel, CoachUpgradeTitleModel.Holder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void unbind(CoachUpgradeTitleModel.Holder holder) {
		super.unbind(holder);
	}

}
