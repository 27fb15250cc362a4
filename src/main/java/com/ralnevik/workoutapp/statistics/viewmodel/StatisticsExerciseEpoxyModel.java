/*
 * Describes one exercise row in the statistics list for Epoxy: an ExerciseStatistics value and a
 * listener. Both are set through chained setters, bound to a new holder and drawn with the
 * statistics exercise layout. Unlike the other models here, it also accepts a CharSequence id, so
 * rows can be keyed by text. equals and hashCode decide when Epoxy rebinds the row and are what
 * the debug checks compare between addTo and binding, so the fields must stay unchanged once the
 * model is added.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.statistics.ExerciseStatistics;

public class StatisticsExerciseEpoxyModel extends StatisticsExerciseModel implements GeneratedModel<StatisticsExerciseModel.Holder> {

    @Override
    protected StatisticsExerciseModel.Holder createNewHolder() {
        return new StatisticsExerciseModel.Holder();
    }

    @Override
    public StatisticsExerciseEpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public StatisticsExerciseEpoxyModel setListener(ExerciseModelListener listener) {
        // onMutation runs before the assignment so the base model can reject a change to a model
        // that is already in a controller, which keeps the hash recorded in addTo valid.
        onMutation();
        this.listener = listener;
        return this;
    }

    public StatisticsExerciseEpoxyModel setExerciseData(ExerciseStatistics exerciseData) {
        onMutation();
        this.exerciseStatistics = exerciseData;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder eh, StatisticsExerciseModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(StatisticsExerciseModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public StatisticsExerciseEpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public StatisticsExerciseEpoxyModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void unbind(StatisticsExerciseModel.Holder holder) {
        super.unbind(holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_statistics_exercise;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StatisticsExerciseEpoxyModel)) return false;
        if (!super.equals(o)) return false;

        StatisticsExerciseEpoxyModel that = (StatisticsExerciseEpoxyModel) o;

        // Row equality rests on the statistics value's own equals; a type that does not override
        // it compares by identity, so each new data object would make the row differ.
        if (exerciseStatistics != null ? !exerciseStatistics.equals(that.exerciseStatistics) : that.exerciseStatistics != null) return false;
        // Only the presence of a listener counts, so swapping one listener for another does not
        // trigger a rebind.
        return (listener == null) == (that.listener == null);
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        result = result + (exerciseStatistics != null ? exerciseStatistics.hashCode() : 0);
        // The hash follows the same rule as equals: a set listener adds 1 and a null one adds 0.
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StatisticsExerciseModel_{" +
                "exerciseData=" + exerciseStatistics +
                ", listener=" + listener +
                "}" + super.toString();
    }
}
