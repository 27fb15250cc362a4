/*
 * Concrete Epoxy model for the header row. setCoachEnabled goes through onMutation, and addTo
 * records the model for debug validation. The pre-bind and post-bind hooks fail if coachEnabled
 * changed after the model was added or while bind ran. equals and hashCode include the flag, so
 * Epoxy's diff treats a toggled flag as a change to the header.
 */
package com.ralnevik.workoutapp.coachupgrade.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CoachUpgradeHeaderModelBuilder extends CoachUpgradeHeaderModel
		implements GeneratedModel<CoachUpgradeHeaderModel.Holder> {

	@Override
	public CoachUpgradeHeaderModelBuilder id(long id) {
		super.id(id);
		return this;
	}

	@Override
	protected int getDefaultLayout() {
		return R.layout.item_coach_upgrade_header;
	}

	/**
	 * Returns this, so the call can be chained after id.
	 */
	public CoachUpgradeHeaderModelBuilder setCoachEnabled(boolean coachEnabled) {
		this.onMutation();
		this.coachEnabled = coachEnabled;
		return this;
	}

	@Override
	protected Holder createNewHolder() {
		return new Holder();
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof CoachUpgradeHeaderModelBuilder)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		CoachUpgradeHeaderModelBuilder that = (CoachUpgradeHeaderModelBuilder) o;
		return coachEnabled == that.coachEnabled;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// The flag adds 1 or 0. With base hash h, enabled gives 28629151*h + 1 and disabled gives
		// 28629151*h, and the result wraps on overflow.
		result = 28629151 * result + (coachEnabled ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "CoachUpgradeHeaderModel_{coachEnabled=" + coachEnabled
				+ "}" + super.toString();
	}

	@Override
	public void handlePostBind(CoachUpgradeHeaderModel.Holder holder, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder previouslyBoundModel, CoachUpgradeHeaderModel.Holder holder, int position) {
		// Fails if setCoachEnabled ran after the model was added to the controller.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void unbind(CoachUpgradeHeaderModel.Holder holder) {
		super.unbind(holder);
	}

}
