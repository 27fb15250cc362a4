/*
 * Renders one exercise card in the statistics list: the exercise name, a spinner of statistic
 * types for the exercise's category, a best-value summary, a date-based line chart and a popup
 * menu with a delete action. bind sets the name, hands the spinner to the holder and wires up the
 * menu. The value text and the chart are filled only from the spinner's onItemSelected, which also
 * reports the choice through ExerciseModelListener.changeGraph. Holder.bindView styles the chart
 * once per view, while drawLineChart and bindValueText rebuild their content on each selection.
 * bind reads exerciseStatistics at once, and the callbacks call listener.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import app.text.DateTimeUtils;
import app.text.WorkoutTextFormatter;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.StatisticsExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;
import com.ralnevik.workoutapp.statistics.ExerciseStatistics;
import com.ralnevik.workoutapp.statistics.StatisticType;
import com.ralnevik.workoutapp.statistics.StatisticTypeLabelAdapter;
import com.ralnevik.workoutapp.statistics.StatisticsExerciseMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;

import base.BaseHolder;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class StatisticsExerciseModel extends EpoxyModelWithHolder<StatisticsExerciseModel.Holder> {

    /**
     * Callbacks to the owner. changeGraph runs when the spinner picks a type, and delete runs when
     * the menu's delete item is tapped.
     */
    public interface ExerciseModelListener {
        void changeGraph(StatisticsExercise statisticsExercise, StatisticType statisticType);
        void delete(ExerciseStatistics exerciseStatistics);
    }

    /**
     * Source of every value shown. It is read at bind time and again inside the spinner and menu
     * callbacks.
     */
    ExerciseStatistics exerciseStatistics;

    ExerciseModelListener listener;

    @Override
    public void bind(Holder holder) {
        // The name sits two levels deep: the StatisticsExercise from exerciseStatistics, then its
        // exercise.
        holder.exerciseNameTextView.setText(exerciseStatistics.getExercise().getExercise().getName());
        holder.bindSpinner(exerciseStatistics, listener);

        // A new PopupMenu is built on every click, so no menu state carries over between taps.
        holder.popupMenuButton.setOnClickListener((View view) -> {
            PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
            popupMenu.inflate(R.menu.statistics_exercise_card_menu);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Only action_delete is handled, and it returns true to mark the click as
                    // consumed. Any other item returns false.
                    switch (item.getItemId()) {
                        case R.id.action_delete: {
                            listener.delete(exerciseStatistics);
                            return true;
                        }
                        default: {
                            return false;
                        }
                    }
                }
            });
            popupMenu.show();
        });

    }

    /**
     * Owns the card's views and its drawing logic. bindView uses lineChart right after
     * super.bindView, so the bound view fields must be set by that point.
     */
    static class Holder extends BaseHolder {

        @BindView(R.id.exercise_name_tv)
        TextView exerciseNameTextView;

        @BindView(R.id.exercise_graphs_spinner)
        Spinner exerciseGraphsSpinner;

        @BindView(R.id.value_tv)
        TextView valueTextView;

        @BindView(R.id.sub_tv)
        TextView subTextView;

        @BindView(R.id.line_chart)
        LineChart lineChart;

        @BindView(R.id.popup_menu_btn)
        ImageButton popupMenuButton;

        /**
         * Static entry points used by the spinner listener. Each one forwards to the instance
         * method on the given holder.
         */
        static void updateLineChart(Holder holder, StatisticType type, ExerciseStatistics exerciseStatistics) {
            holder.drawLineChart(type, exerciseStatistics);
        }

        static void updateValueText(Holder holder, StatisticType type, ExerciseStatistics exerciseStatistics) {
            holder.bindValueText(type, exerciseStatistics);
        }

        /**
         * Picks the list of record sets behind each chart type. Any other type gets an empty list,
         * which sends drawLineChart to its fallback.
         */
        private List<WorkoutSessionSet> getSetsForGraph(StatisticType exerciseGraph, ExerciseStatistics exerciseStatistics) {
            switch (exerciseGraph) {
                case ESTIMATED_ONE_REP_MAX:
                    return exerciseStatistics.getEstimatedOneRepMaxSets();
                case BEST_WEIGHT:
                    return exerciseStatistics.getBestWeightSets();
                case BEST_REPS:
                    return exerciseStatistics.getBestRepsSets();
                case BEST_DISTANCE:
                    return exerciseStatistics.getBestDistanceSets();
                case LONGEST_DURATION:
                    return exerciseStatistics.getLongestDurationSets();
                default:
                    return new ArrayList<>();
            }
        }

        /**
         * Gives the y value of one point for the chosen type. LONGEST_DURATION divides by 60000,
         * so a duration of 90000 plots as 1.5.
         */
        private float getGraphValue(StatisticType exerciseGraph, WorkoutSessionSet set) {
            switch (exerciseGraph) {
                case ESTIMATED_ONE_REP_MAX:
                    return set.getOneRepMax();
                case BEST_WEIGHT:
                    return set.getWeight();
                case BEST_REPS:
                    return set.getReps();
                case BEST_DISTANCE:
                    return set.getDistance();
                case LONGEST_DURATION:
                    return set.getDuration() / 60000.0f;
                default:
                    return 0;
            }
        }

        /**
         * Clears the chart, then builds entries with the session start date as x. If the type has
         * sets, they supply the points and a marker is attached. If not, the one-rep-max-by-date
         * map is used, so a type with no sets still shows that curve. With no entries at all, no
         * data is set and the chart shows its no-data text.
         */
        private void drawLineChart(StatisticType exerciseGraph, ExerciseStatistics exerciseStatistics) {
            lineChart.clear();

            List<WorkoutSessionSet> sets = getSetsForGraph(exerciseGraph, exerciseStatistics);
            List<Entry> entries = new ArrayList<>();

            if (!sets.isEmpty()) {

                for (WorkoutSessionSet set : sets) {
                    // The set travels with the entry as its data object, alongside x (the session
                    // start date) and y (the graph value).
                    Entry entry = new Entry(
                            set.getWorkoutSessionExercise().getWorkoutSession().getStartDate(),
                            getGraphValue(exerciseGraph, set),
                            set
                    );

                    entries.add(entry);
                }

                // Sorting puts the points in ascending date order even if the sets arrive
                // unsorted. MPAndroidChart's line data sets expect entries in ascending x.
                Collections.sort(entries, new EntryXComparator());

                // The marker is built with the chosen type. It is attached only in this branch,
                // not for the fallback map.
                MarkerView marker = new StatisticsExerciseMarkerView(getContext(), R.layout.marker_view, exerciseGraph);
                marker.setChartView(lineChart);
                lineChart.setMarker(marker);
            }
            else if (!exerciseStatistics.getOneRepMaxByDate().isEmpty()) {
                // Fallback: each map key becomes x and each value becomes y, in the map's
                // iteration order with no sort.
                for (Map.Entry<Long, Float> entry : exerciseStatistics.getOneRepMaxByDate().entrySet()) {
                    entries.add(new Entry(entry.getKey(), entry.getValue()));
                }
            }

            if (!entries.isEmpty()) {
                // One unlabelled data set, drawn in the accent color with filled circles, filled
                // with the graph_marker drawable, and with per-point value labels turned off.
                LineDataSet lineDataSet = new LineDataSet(entries, "");
                lineDataSet.setColor(getContext().getResources().getColor(R.color.fuel_accent));
                lineDataSet.setCircleColor(getContext().getResources().getColor(R.color.fuel_accent));
                lineDataSet.setCircleRadius(5);
                lineDataSet.setCircleHoleRadius(3);
                lineDataSet.setDrawFilled(true);
                Drawable drawable = getContext().getResources().getDrawable(R.drawable.graph_marker);
                lineDataSet.setFillDrawable(drawable);
                lineDataSet.setDrawValues(false);

                LineData lineData = new LineData(lineDataSet);
                lineChart.setData(lineData);
            }

            // Runs even when no data was set, so the cleared chart is redrawn.
            lineChart.invalidate();
        }

        private void bindValueText(StatisticType exerciseGraph, ExerciseStatistics exerciseStatistics) {
            // Both texts are made visible first, so a card that hid them for one type shows them
            // again for another.
            valueTextView.setVisibility(View.VISIBLE);
            subTextView.setVisibility(View.VISIBLE);

            // Each branch needs both the matching type and a non-null best set. For example,
            // BEST_WEIGHT with no best weight set falls through to the else branch and hides both
            // texts.
            if (exerciseGraph == StatisticType.ESTIMATED_ONE_REP_MAX && exerciseStatistics.getEstimatedOneRepMaxSet() != null) {
                valueTextView.setText(WorkoutTextFormatter.oneRepMaxText(getContext(), exerciseStatistics.getEstimatedOneRepMaxSet(), false));
                // The sub text fills num_down_in_date with the set's summary and the long date of
                // its session.
                subTextView.setText(getContext().getString(R.string.num_down_in_date, WorkoutTextFormatter.setSummary(getContext(), exerciseStatistics.getEstimatedOneRepMaxSet()), DateTimeUtils.formatLongDate(exerciseStatistics.getEstimatedOneRepMaxSet().getWorkoutSessionExercise().getWorkoutSession().getStartDate())));

            } else if (exerciseGraph == StatisticType.BEST_WEIGHT && exerciseStatistics.getBestWeightSet() != null) {
                valueTextView.setText(WorkoutTextFormatter.setSummary(getContext(), exerciseStatistics.getBestWeightSet()));
                subTextView.setText(DateTimeUtils.formatLongDate(exerciseStatistics.getBestWeightSet().getWorkoutSessionExercise().getWorkoutSession().getStartDate()));

            } else if (exerciseGraph == StatisticType.BEST_REPS && exerciseStatistics.getBestRepsSet() != null) {
                valueTextView.setText(WorkoutTextFormatter.setSummary(getContext(), exerciseStatistics.getBestRepsSet()));
                subTextView.setText(DateTimeUtils.formatLongDate(exerciseStatistics.getBestRepsSet().getWorkoutSessionExercise().getWorkoutSession().getStartDate()));

            } else if (exerciseGraph == StatisticType.BEST_DISTANCE && exerciseStatistics.getBestDistanceSet() != null) {
                valueTextView.setText(WorkoutTextFormatter.setSummary(getContext(), exerciseStatistics.getBestDistanceSet()));
                subTextView.setText(DateTimeUtils.formatLongDate(exerciseStatistics.getBestDistanceSet().getWorkoutSessionExercise().getWorkoutSession().getStartDate()));

            } else if (exerciseGraph == StatisticType.LONGEST_DURATION && exerciseStatistics.getLongestDurationSet() != null) {
                valueTextView.setText(WorkoutTextFormatter.setSummary(getContext(), exerciseStatistics.getLongestDurationSet()));
                subTextView.setText(DateTimeUtils.formatLongDate(exerciseStatistics.getLongestDurationSet().getWorkoutSessionExercise().getWorkoutSession().getStartDate()));

            } else {
                // Covers any type not listed above, and any listed type whose best set is missing.
                valueTextView.setVisibility(View.GONE);
                subTextView.setVisibility(View.GONE);
            }
        }

        /**
         * Chart styling that runs when the holder's view is bound, not on every bind call. It
         * turns off the right axis, hides the axis lines, puts month-and-day labels at the bottom,
         * and disables the legend and description.
         */
        @Override
        protected void bindView(View itemView) {
            super.bindView(itemView);

            lineChart.getAxisRight().setEnabled(false);
            lineChart.getAxisLeft().setDrawAxisLine(false);
            lineChart.getAxisLeft().setTextColor(getContext().getResources().getColor(R.color.white_50));
            lineChart.getXAxis().setDrawGridLines(false);
            lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            lineChart.getXAxis().setDrawAxisLine(false);
            lineChart.getXAxis().setTextColor(getContext().getResources().getColor(R.color.white_50));

            lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    // X values are session start dates, so the float is cast back to long for
                    // DateTimeUtils.
                    return DateTimeUtils.formatMonthDay((long) value);
                }
            });
            // One week in milliseconds
            lineChart.getXAxis().setGranularity(7 * 24 * 60 * 60 * 1000f);

            lineChart.getDescription().setEnabled(false);
            lineChart.getLegend().setEnabled(false);
            lineChart.setNoDataTextColor(getContext().getResources().getColor(R.color.white_50));
            // This text is what the chart shows whenever drawLineChart leaves it without data.
            lineChart.setNoDataText(getContext().getString(R.string.no_chart_data));
        }

        /**
         * Fills the spinner with the types allowed for the exercise's category and selects the
         * stored graph type. The listener is attached after setSelection. Each selection it
         * receives refreshes the value text and the chart, then reports the type through
         * changeGraph.
         */
        public void bindSpinner(ExerciseStatistics exerciseStatistics, ExerciseModelListener listener) {
            final StatisticsExercise statisticsExercise = exerciseStatistics.getExercise();
            final StatisticTypeLabelAdapter
                    adapter = new StatisticTypeLabelAdapter(
                    getContext(),
                    R.layout.item_statistic_type_label,
                    android.R.layout.simple_spinner_dropdown_item,
                    StatisticType.typesForCategory(statisticsExercise.getExercise().getCategory())
            );
            exerciseGraphsSpinner.setAdapter(adapter);
            int position = adapter.getPosition(statisticsExercise.getExerciseGraph());
            exerciseGraphsSpinner.setSelection(position);

            exerciseGraphsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    StatisticType selectedType = adapter.getItem(position);

                    updateValueText(Holder.this, selectedType, exerciseStatistics);
                    updateLineChart(Holder.this, selectedType, exerciseStatistics);

                    // Reports the change after the text and chart are drawn, and passes the
                    // StatisticsExercise rather than the whole statistics object.
                    listener.changeGraph(statisticsExercise, selectedType);
                }

                // Nothing happens when the selection is cleared, so the last text and chart stay
                // in place.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }
}
