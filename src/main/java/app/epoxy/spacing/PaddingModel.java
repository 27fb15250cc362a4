/*
 * Concrete Epoxy model for a vertical spacer from the model_padding layout, with
 * SizedPaddingModel.bind turning the size field into a top margin. Setters return this for
 * chaining. The bind hooks check that the model's state has not changed since it was added to a
 * controller.
 */
package app.epoxy.spacing;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Concrete Epoxy model for {@link SizedPaddingModel}; its setters record mutations before changing state.
 */
public class PaddingModel extends SizedPaddingModel implements GeneratedModel<SizedPaddingModel.SizedPaddingHolder> {

    @Override
    public void handlePostBind(SizedPaddingModel.SizedPaddingHolder object, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelBuilder, SizedPaddingModel.SizedPaddingHolder object, int index) {
        // Reports a change made after addTo but before bind, for example a setSize call on a model
        // that was already added, together with its position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public PaddingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PaddingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public PaddingModel setSize(PaddingSize size) {
        // onMutation precedes the assignment so Epoxy can refuse a change to a model already held
        // by a controller; the model is then returned for chaining.
        onMutation();
        this.size = size;
        return this;
    }

    public PaddingModel setModelParams(EpoxyModel.SpanSizeOverrideCallback modelParams) {
        super.spanSizeOverride(modelParams);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_padding;
    }

    @Override
    protected SizedPaddingHolder createNewHolder() {
        return new SizedPaddingHolder();
    }

    @Override
    public void unbind(SizedPaddingHolder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PaddingModel)) {
            return false;
        }
        // The base Epoxy state must match before size is compared; a null size equals only another
        // null size.
        if (!super.equals(o)) {
            return false;
        }
        PaddingModel that = (PaddingModel) o;
        if ((size != null ? !size.equals(that.size) : that.size != null)) {
            return false;
        }
        return true;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registering through super.addTo comes first, then addWithDebugValidation records the
        // added state that the bind hooks later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "PaddingModel_{"
                + "spacing=" + size
                + "}" + super.toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 28629151 * result;
        // A null size adds 0; equals and hashCode read the same fields, so equal models hash
        // alike.
        result = result + (size != null ? size.hashCode() : 0);
        return result;
    }
}
