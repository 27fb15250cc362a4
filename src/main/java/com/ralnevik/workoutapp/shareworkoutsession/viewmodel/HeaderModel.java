/*
 * Extends the date header row model with a chainable start-date setter, the layout to inflate,
 * holder creation, and equality on the start date. Each setter calls onMutation before it writes a
 * field. addTo records the model's state, which the two bind hooks then check is unchanged.
 */
package com.ralnevik.workoutapp.shareworkoutsession.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class HeaderModel extends ShareWorkoutSessionHeaderModel implements GeneratedModel<ShareWorkoutSessionHeaderModel.Holder> {

    @Override
    public void handlePreBind(EpoxyViewHolder boundEpoxyController, ShareWorkoutSessionHeaderModel.Holder object, int position) {
        // Fails if the model changed after addTo but before binding; the message names that
        // window.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public HeaderModel id(long id) {
        super.id(id);
        return this;
    }

    public HeaderModel setStartDate(long startDate) {
        // Must run before the field changes so a mutation after addTo can be caught.
        onMutation();
        this.startDate = startDate;
        return this;
    }

    @Override
    protected ShareWorkoutSessionHeaderModel.Holder createNewHolder() {
        return new ShareWorkoutSessionHeaderModel.Holder();
    }

    @Override
    public void handlePostBind(ShareWorkoutSessionHeaderModel.Holder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the state of the model just added, which handlePreBind and handlePostBind
        // compare against.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // Must provide the start-date view that the header holder binds.
        return R.layout.model_share_header;
    }

    @Override
    public void unbind(ShareWorkoutSessionHeaderModel.Holder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HeaderModel)) return false;
        if (!super.equals(o)) return false;
        HeaderModel that = (HeaderModel) o;
        // Plain long comparison: the same start date means no change in this field.
        if (startDate != that.startDate) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // Folds the high 32 bits into the low ones before narrowing to int, e.g. startDate 2^32 +
        // 5 gives (2^32 + 5) ^ 1 = 2^32 + 4, which casts to 4.
        result = result + (int)(startDate ^ (startDate >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ShareWorkoutSessionHeaderModel_{"
                + "startDate=" + startDate
                + "}"
                + super.toString();
    }
}
