/*
 * Builds a row of four period chips in the order week, month, year, all time. A chip is checked
 * when its period equals the stored dateInterval. Clicking a chip only reports its period to the
 * stored listener and does not change the selection itself. Callers must set the interval and
 * listener and then request a model build, because buildModels reads them only while building.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.helper.viewmodel.ChoiceChipModelBuilder;
import com.ralnevik.workoutapp.statistics.StatisticsPeriod;

public class DateIntervalSelectionController extends EpoxyController {

    private final Context context;

    /**
     * These four builder fields are replaced by the helper with fresh builders that have fixed ids
     * before every build, so code must not assign them.
     */
    ChoiceChipModelBuilder monthChoiceChipModel;

    ChoiceChipModelBuilder weekChoiceChipModel;

    ChoiceChipModelBuilder yearChoiceChipModel;

    ChoiceChipModelBuilder allChoiceChipModel;

    /**
     * While this is null, no chip is checked.
     */
    private StatisticsPeriod dateInterval;
    /**
     * Must be set before any chip is clicked, because the click handlers call it with no null
     * check.
     */
    private DateIntervalSelectedListener listener;

    public DateIntervalSelectionController(Context context) {
        this.context = context;
    }

    @Override
    protected void buildModels() {
        // Every build adds all four chips, and only the checked flag depends on state.
        weekChoiceChipModel.text(context.getString(R.string.period_week))
                .checked(dateInterval == StatisticsPeriod.WEEK)
                .clickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onIntervalSelected(StatisticsPeriod.WEEK);
                    }
                })
                .addTo(this);

        monthChoiceChipModel.text(context.getString(R.string.period_month))
                .checked(dateInterval == StatisticsPeriod.MONTH)
                .clickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onIntervalSelected(StatisticsPeriod.MONTH);
                    }
                })
                .addTo(this);

        yearChoiceChipModel.text(context.getString(R.string.period_year))
                .checked(dateInterval == StatisticsPeriod.YEAR)
                .clickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onIntervalSelected(StatisticsPeriod.YEAR);
                    }
                })
                .addTo(this);

        allChoiceChipModel.text(context.getString(R.string.period_all_time))
                .checked(dateInterval == StatisticsPeriod.ALL)
                .clickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onIntervalSelected(StatisticsPeriod.ALL);
                    }
                })
                .addTo(this);
    }

    /**
     * Takes effect only on the next buildModels run.
     */
    public void setDateInterval(StatisticsPeriod dateInterval) {
        this.dateInterval = dateInterval;
    }

    /**
     * Like the interval, this is read when a chip is clicked, not stored into the chips.
     */
    public void setListener(DateIntervalSelectedListener listener) {
        this.listener = listener;
    }

    public interface DateIntervalSelectedListener {
        void onIntervalSelected(StatisticsPeriod selectedInterval);
    }

}
