/*
 * Extends the session summary row model with chainable setters for duration, completed sets,
 * weight lifted and weight unit, plus the layout, holder creation and value-based equality. Every
 * setter calls onMutation before writing, so all four values should be set before addTo. addTo
 * records the model's state, and the bind hooks verify it stays the same through binding. equals
 * and hashCode cover all four fields on top of the parent's state.
 */
package com.ralnevik.workoutapp.shareworkoutsession.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;

public class OverviewModel extends ShareWorkoutSessionOverviewModel implements GeneratedModel<ShareWorkoutSessionOverviewModel.Holder> {

    @Override
    public void handlePreBind(EpoxyViewHolder boundEpoxyController, ShareWorkoutSessionOverviewModel.Holder object, int position) {
        // Fails if any of the four fields changed after addTo but before bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OverviewModel id(long id) {
        super.id(id);
        return this;
    }

    public OverviewModel setDuration(String duration) {
        // Each of the four setters follows this pattern: onMutation, then assign, then return this
        // for chaining.
        onMutation();
        this.duration = duration;
        return this;
    }

    public OverviewModel setSetsCompleted(int setsCompleted) {
        onMutation();
        this.setsCompleted = setsCompleted;
        return this;
    }

    public OverviewModel setWeightLifted(float weightLifted) {
        onMutation();
        this.weightLifted = weightLifted;
        return this;
    }

    /**
     * The parent's bind calls toString on this unit, so it must be non-null by the time the row
     * binds.
     */
    public OverviewModel setWeightUnit(MeasurementUnit weightUnit) {
        onMutation();
        this.weightUnit = weightUnit;
        return this;
    }

    @Override
    protected ShareWorkoutSessionOverviewModel.Holder createNewHolder() {
        return new ShareWorkoutSessionOverviewModel.Holder();
    }

    @Override
    public void handlePostBind(ShareWorkoutSessionOverviewModel.Holder object, int position) {
        // Runs after bind, so it catches a field changed inside bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the state just added; the hooks above compare against it.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // The layout must contain all four views that the holder's binding looks up.
        return R.layout.model_share_overview;
    }

    @Override
    public void unbind(ShareWorkoutSessionOverviewModel.Holder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OverviewModel)) return false;
        if (!super.equals(o)) return false;
        OverviewModel that = (OverviewModel) o;
        // Null-safe string comparison, so two null durations compare equal.
        if (duration != null ? !duration.equals(that.duration) : that.duration != null)
            return false;
        if (setsCompleted != that.setsCompleted) return false;
        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, unlike ==.
        if (Float.compare(that.weightLifted, weightLifted) != 0) return false;
        if (weightUnit != null ? !weightUnit.equals(that.weightUnit) : that.weightUnit != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        result = result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + setsCompleted;
        // 0.0f hashes to 0, and so does -0.0f, because != treats it as equal to +0.0f. This is
        // consistent with equals, since unequal values may share a hash.
        result = 31 * result + (weightLifted != +0.0f ? Float.floatToIntBits(weightLifted) : 0);
        // Each step multiplies by 31 before adding the next field, e.g. a running result of 2 and
        // 5 sets gives 31*2 + 5 = 67.
        result = 31 * result + (weightUnit != null ? weightUnit.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ShareWorkoutSessionOverviewModel_{"
                + "duration=" + duration
                + ", setsCompleted=" + setsCompleted
                + ", weightLifted=" + weightLifted
                + ", weightUnit=" + weightUnit
                + "}"
                + super.toString();
    }
}
