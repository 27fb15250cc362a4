/*
 * Concrete Epoxy model that shows a divider row from the model_divider layout, with
 * SpacingModel.bind turning the margin field into margins. Setters return this for chaining. The
 * pre-bind and post-bind hooks check that the model's state has not changed since it was added to
 * a controller.
 */
package app.epoxy.spacing;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Concrete Epoxy model for {@link SpacingModel}; its setters record mutations before changing state.
 */
public class DividerModel extends SpacingModel implements GeneratedModel<SpacingModel.SpacingHolder> {

    @Override
    public void handlePostBind(SpacingModel.SpacingHolder object, int index) {
        // Compares the state recorded at addTo with the current state, so a change made inside
        // bind is reported with this message and the position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelBuilder, SpacingModel.SpacingHolder object, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public DividerModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DividerModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * onMutation runs before the assignment so Epoxy can reject a change to a model that a
     * controller already holds.
     */
    public DividerModel setMargin(MarginStyle margin) {
        onMutation();
        this.margin = margin;
        return this;
    }

    public DividerModel setModelParams(EpoxyModel.SpanSizeOverrideCallback modelParams) {
        super.spanSizeOverride(modelParams);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_divider;
    }

    @Override
    protected SpacingHolder createNewHolder() {
        return new SpacingHolder();
    }

    @Override
    public void unbind(SpacingHolder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DividerModel)) {
            return false;
        }
        // super.equals compares the base Epoxy model state, so two dividers match only when that
        // state and margin both match; a null margin equals only another null margin.
        if (!super.equals(o)) {
            return false;
        }
        DividerModel that = (DividerModel) o;
        if ((margin != null) ? !margin.equals(that.margin) : that.margin != null) {
            return false;
        }
        return true;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // addWithDebugValidation follows super.addTo, so the model is registered first and its
        // added state is then recorded for the pre-bind and post-bind checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "DividerModel_{"
                + "type=" + margin
                + "}" + super.toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 28629151 * result;
        // A null margin contributes 0, and equal models hash equally because equals and hashCode
        // use the same fields.
        result = result + (margin != null ? margin.hashCode() : 0);
        return result;
    }
}
