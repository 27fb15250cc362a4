/*
 * Carries the data for the workouts-per-week chart row in an Epoxy list: a list of
 * StatisticsChartPoint values and the StatisticsPeriod they cover. Setters run onMutation first
 * and can be chained, the holder is created here, and the row uses the workouts-per-week layout.
 * Because equals and hashCode cover both fields, Epoxy rebinds the chart when either the point
 * list or the period differs. The debug checks in handlePreBind and handlePostBind catch edits
 * made after addTo.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.statistics.StatisticsChartPoint;
import com.ralnevik.workoutapp.statistics.StatisticsPeriod;

import java.util.List;

public class WorkoutsPerWeekViewModel extends StatisticsWorkoutsPerWeekModel implements GeneratedModel<StatisticsWorkoutsPerWeekModel.Holder> {

    @Override
    protected StatisticsWorkoutsPerWeekModel.Holder createNewHolder() {
        return new StatisticsWorkoutsPerWeekModel.Holder();
    }

    /**
     * The list reference is stored as passed and its contents feed equals and hashCode, so
     * changing its elements after the model is added alters the hash and trips the bind-time
     * checks.
     */
    public WorkoutsPerWeekViewModel setWorkoutWeeks(List<StatisticsChartPoint> workoutWeeks) {
        onMutation();
        this.workoutsPerWeek = workoutWeeks;
        return this;
    }

    public WorkoutsPerWeekViewModel setDateInterval(StatisticsPeriod dateInterval) {
        onMutation();
        this.dateInterval = dateInterval;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder eh, StatisticsWorkoutsPerWeekModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(StatisticsWorkoutsPerWeekModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public WorkoutsPerWeekViewModel id(long id) {
        super.id(id);
        return this;
    }

    public WorkoutsPerWeekViewModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(StatisticsWorkoutsPerWeekModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_statistics_workouts_per_week;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WorkoutsPerWeekViewModel)) return false;
        if (!super.equals(o)) return false;

        WorkoutsPerWeekViewModel that = (WorkoutsPerWeekViewModel) o;

        // List equality compares elements in order, so two lists holding the same points in a
        // different order make the models unequal.
        if (workoutsPerWeek != null ? !workoutsPerWeek.equals(that.workoutsPerWeek) : that.workoutsPerWeek != null) return false;
        // The double negation reduces to a plain null-aware equality test on the two periods.
        return !(dateInterval != null ? !dateInterval.equals(that.dateInterval) : that.dateInterval != null);
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // Under the List contract an empty list hashes to 1, while a null list adds 0, so empty
        // and null give different hashes, just as equals also treats them as different.
        result = result + (workoutsPerWeek != null ? workoutsPerWeek.hashCode() : 0);
        result = 31 * result + (dateInterval != null ? dateInterval.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StatisticsWorkoutsPerWeekModel_{" +
                "workoutWeeks=" + workoutsPerWeek +
                ", dateInterval=" + dateInterval +
                "}" + super.toString();
    }
}
