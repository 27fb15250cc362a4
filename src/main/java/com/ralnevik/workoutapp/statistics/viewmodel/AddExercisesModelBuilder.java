/*
 * Extends AddExercisesModel into the concrete Epoxy model for the add-exercises card, inflating
 * model_statistics_add_exercises and carrying a click listener set through a chained setter.
 * Setters call onMutation before writing. addTo records the model's state, and the pre- and
 * post-bind hooks check that state again.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;

public class AddExercisesModelBuilder extends AddExercisesModel implements GeneratedModel<AddExercisesModel.Holder> {

    @Override
    protected AddExercisesModel.Holder createNewHolder() {
        return new AddExercisesModel.Holder();
    }

    @Override
    public void handlePostBind(final AddExercisesModel.Holder holder, final int position) {
        // Runs after bind, so a model that its own bind code changed fails here with this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, final AddExercisesModel.Holder object,
                              final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Returns this so calls can be chained before addTo. onMutation runs first, which lets Epoxy
     * reject a change made after the model was added.
     */
    public AddExercisesModelBuilder setAddExercisesClickListener(View.OnClickListener onClickListener) {
        onMutation();
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public AddExercisesModelBuilder id(long id) {
        super.id(id);
        return this;
    }

    public AddExercisesModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(AddExercisesModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The parent adds the model to the controller. The debug step then captures the state that
        // handlePreBind and handlePostBind compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_statistics_add_exercises;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AddExercisesModelBuilder)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AddExercisesModelBuilder that = (AddExercisesModelBuilder) o;
        // Listeners count only by presence. Two models that both hold a non-null listener are
        // equal even if the listeners are different objects.
        if ((onClickListener == null) != (that.onClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + (onClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AddExercisesModel_{"
                + "addExercisesClickListener=" + onClickListener
                + "}" + super.toString();
    }
}
