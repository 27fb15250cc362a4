/*
 * Holds the date selector's row state for an Epoxy list: the period, calendar, first weekday and
 * the previous/next click handlers. These values are set through chained setters that write the
 * base model's fields, and the model is bound to a holder created here using the statistics
 * date-selection layout. equals and hashCode drive Epoxy's diffing. They also drive the debug
 * checks in addTo, handlePreBind and handlePostBind, which compare the hash recorded when the
 * model was added with the hash around binding. A field changed after the model is added therefore
 * fails those checks instead of quietly updating the view.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.settings.Weekday;
import com.ralnevik.workoutapp.statistics.StatisticsPeriod;

import java.util.Calendar;

/**
 * Epoxy model for the date selector. Each field setter calls onMutation() before it assigns, and returns
 * this so calls can be chained.
 */
public class DateSelectionViewModel extends DateSelectionModel implements GeneratedModel<DateSelectionModel.Holder> {

    @Override
    protected DateSelectionModel.Holder createNewHolder() {
        return new DateSelectionModel.Holder();
    }

    public DateSelectionViewModel setOnPreviousClickListener(View.OnClickListener onPreviousClickListener) {
        onMutation();
        this.onPreviousClickListener = onPreviousClickListener;
        return this;
    }

    public DateSelectionViewModel setOnNextClickListener(View.OnClickListener onNextClickListener) {
        onMutation();
        this.onNextClickListener = onNextClickListener;
        return this;
    }

    public DateSelectionViewModel setDateInterval(StatisticsPeriod dateInterval) {
        onMutation();
        this.dateInterval = dateInterval;
        return this;
    }

    public DateSelectionViewModel setCalendar(Calendar calendar) {
        onMutation();
        this.calendar = calendar;
        return this;
    }

    /**
     * The Weekday is stored in the userPreferences field, which toString prints as firstDayOfWeek;
     * equals and hashCode include it, so a different first weekday counts as a new model state.
     */
    public DateSelectionViewModel setFirstDayOfWeek(Weekday userPreferences) {
        onMutation();
        this.userPreferences = userPreferences;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder eh, DateSelectionModel.Holder holder, int position) {
        // Throws if hashCode now differs from the value recorded by addWithDebugValidation in
        // addTo, which means a field was changed after the model was handed to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DateSelectionModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public DateSelectionViewModel id(long id) {
        super.id(id);
        return this;
    }

    public DateSelectionViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(DateSelectionModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Registers the model with the controller, then records its current hash so handlePreBind
        // and handlePostBind can detect later changes.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_statistics_date_selection;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DateSelectionViewModel)) return false;
        if (!super.equals(o)) return false;

        DateSelectionViewModel that = (DateSelectionViewModel) o;

        if (dateInterval != null ? !dateInterval.equals(that.dateInterval) : that.dateInterval != null) return false;
        if (calendar != null ? !calendar.equals(that.calendar) : that.calendar != null) return false;
        if (userPreferences != null ? !userPreferences.equals(that.userPreferences) : that.userPreferences != null) return false;
        // Listeners are compared only by whether they are set, so a newly created listener in
        // place of an old one does not make the models unequal, and Epoxy does not treat it as a
        // change.
        if ((onPreviousClickListener == null) != (that.onPreviousClickListener == null)) return false;
        return (onNextClickListener == null) == (that.onNextClickListener == null);
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        result = result + (dateInterval != null ? dateInterval.hashCode() : 0);
        result = 31 * result + (calendar != null ? calendar.hashCode() : 0);
        result = 31 * result + (userPreferences != null ? userPreferences.hashCode() : 0);
        // A set listener adds 1 and a null one adds 0, matching equals: two models that differ
        // only in their non-null listeners still hash the same.
        result = 31 * result + (onPreviousClickListener != null ? 1 : 0);
        result = 31 * result + (onNextClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DateSelectionModel_{" +
                "dateInterval=" + dateInterval +
                ", calendar=" + calendar +
                ", firstDayOfWeek=" + userPreferences +
                ", previousClickListener=" + onPreviousClickListener +
                ", nextClickListener=" + onNextClickListener +
                "}" + super.toString();
    }
}
