/*
 * Extends BodyPartsModel into the concrete Epoxy model for the body-part totals card, inflating
 * model_statistics_body_parts. setBodyPartsData calls onMutation and then stores a map from
 * BodyPart to a Float total in bodyPartTotals. addTo records the model's state and the bind hooks
 * recheck it, and equals and hashCode compare that map by value.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.BodyPart;

import java.util.LinkedHashMap;

public class BodyPartsModelBuilder extends BodyPartsModel implements GeneratedModel<BodyPartsModel.Holder> {

    @Override
    protected BodyPartsModel.Holder createNewHolder() {
        return new BodyPartsModel.Holder();
    }

    @Override
    public void handlePostBind(final BodyPartsModel.Holder holder, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, final BodyPartsModel.Holder object,
                              final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Keeps the caller's map reference. Editing that map after the model is added changes its
     * content hash, which the bind-time checks compare against.
     */
    public BodyPartsModelBuilder setBodyPartsData(
            LinkedHashMap<BodyPart, Float> bodyPartsData) {
        onMutation();
        this.bodyPartTotals = bodyPartsData;
        return this;
    }

    @Override
    public BodyPartsModelBuilder id(long id) {
        super.id(id);
        return this;
    }

    public BodyPartsModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(BodyPartsModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_statistics_body_parts;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BodyPartsModelBuilder)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BodyPartsModelBuilder that = (BodyPartsModelBuilder) o;
        // Compares the maps by content through Map.equals, so the same totals in a different
        // insertion order still match. A null map equals only another null map.
        if (bodyPartTotals != null ? !bodyPartTotals.equals(that.bodyPartTotals) : that.bodyPartTotals != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + (bodyPartTotals != null ? bodyPartTotals.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The label says bodyPartsData, the setter's parameter name, while the value printed is
        // bodyPartTotals.
        return "BodyPartsModel_{"
                + "bodyPartsData=" + bodyPartTotals
                + "}" + super.toString();
    }
}
