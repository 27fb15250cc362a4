/*
 * Extends the session-name row model with a chainable name setter, the layout to inflate, holder
 * creation, and equality on the name. The setter calls onMutation first, so the name should be set
 * before addTo. After addTo records the model's state, the pre-bind and post-bind hooks check that
 * nothing changed.
 */
package com.ralnevik.workoutapp.shareworkoutsession.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class NameModel extends ShareWorkoutSessionNameModel implements GeneratedModel<ShareWorkoutSessionNameModel.Holder> {

    @Override
    public void handlePreBind(EpoxyViewHolder boundEpoxyController, ShareWorkoutSessionNameModel.Holder object, int position) {
        // Checks that the name and id are unchanged between addTo and binding; the message tells
        // this case apart from a change during bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public NameModel id(long id) {
        super.id(id);
        return this;
    }

    public NameModel setWorkoutSessionName(String workoutSessionName) {
        onMutation();
        // A null name is stored as is; the parent's bind passes it straight to the TextView.
        this.workoutSessionName = workoutSessionName;
        return this;
    }

    @Override
    protected ShareWorkoutSessionNameModel.Holder createNewHolder() {
        return new ShareWorkoutSessionNameModel.Holder();
    }

    @Override
    public void handlePostBind(ShareWorkoutSessionNameModel.Holder object, int position) {
        // Catches a change made inside bind itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Must come after super.addTo so the recorded state belongs to the added model.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // The layout must contain the name view that the holder binds.
        return R.layout.model_share_name;
    }

    @Override
    public void unbind(ShareWorkoutSessionNameModel.Holder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NameModel)) return false;
        if (!super.equals(o)) return false;
        NameModel that = (NameModel) o;
        // Null-safe: both names null counts as equal, and only one null counts as different.
        if (workoutSessionName != null ? !workoutSessionName.equals(that.workoutSessionName) : that.workoutSessionName != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // A null name adds 0, e.g. a parent hash of 1 with a null name gives 28629151.
        result = result + (workoutSessionName != null ? workoutSessionName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ShareWorkoutSessionNameModel_{"
                + "workoutSessionName=" + workoutSessionName
                + "}"
                + super.toString();
    }
}
