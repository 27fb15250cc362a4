/*
 * Extends DateIntervalSelectionModel into the concrete Epoxy model for the period selector,
 * inflating model_statistics_date_interval_selection. Two chained setters store the chosen
 * StatisticsPeriod and a DateIntervalSelectedListener, and each calls onMutation first. After
 * addTo records the model's state, handlePreBind and handlePostBind check it again, so equals and
 * hashCode cover both fields.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.statistics.StatisticsPeriod;

public class DateIntervalSelectionModelBuilder extends DateIntervalSelectionModel implements GeneratedModel<DateIntervalSelectionModel.Holder> {

    @Override
    protected DateIntervalSelectionModel.Holder createNewHolder() {
        return new DateIntervalSelectionModel.Holder();
    }

    @Override
    public void handlePostBind(final DateIntervalSelectionModel.Holder holder, final int position) {
        // Fails with this message if bind itself altered a field that hashCode covers.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder,
                              final DateIntervalSelectionModel.Holder object, final int position) {
        // Catches edits made between addTo and binding, such as calling setDateInterval on a model
        // that was already added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * A null period is accepted. equals and hashCode treat null as its own value.
     */
    public DateIntervalSelectionModelBuilder setDateInterval(StatisticsPeriod dateInterval) {
        onMutation();
        this.dateInterval = dateInterval;
        return this;
    }

    public DateIntervalSelectionModelBuilder setListener(DateIntervalSelectionController.DateIntervalSelectedListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public DateIntervalSelectionModelBuilder id(long id) {
        super.id(id);
        return this;
    }

    public DateIntervalSelectionModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(DateIntervalSelectionModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_statistics_date_interval_selection;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DateIntervalSelectionModelBuilder)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DateIntervalSelectionModelBuilder that = (DateIntervalSelectionModelBuilder) o;
        // Periods compare with equals, so a model with the same period and a listener set matches
        // the previous one.
        if (dateInterval != null ? !dateInterval.equals(that.dateInterval) : that.dateInterval != null) {
            return false;
        }
        // Only whether a listener is set counts. A new listener object on its own does not make
        // the models differ.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + (dateInterval != null ? dateInterval.hashCode() : 0);
        // The listener adds 1 or 0 after the period's hash. For example, the result becomes 31 *
        // result + 1 when a listener is set.
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DateIntervalSelectionModel_{"
                + "dateInterval=" + dateInterval
                + ", listener=" + listener
                + "}" + super.toString();
    }
}
