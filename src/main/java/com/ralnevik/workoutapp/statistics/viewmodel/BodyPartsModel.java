/*
 * Draws per-body-part totals as a donut chart of percentages. The model keeps an insertion-ordered
 * map from body part to total, and bind passes it to the holder. The holder clears the chart,
 * turns each map entry into one slice labelled with the formatted body part name, colors the
 * slices from a fixed palette and redraws. Styling that does not depend on the data is set once in
 * bindView, when the holder is attached to its view, so each bind only replaces the data.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import android.view.View;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.BodyPart;
import com.github.mikephil.charting.charts.PieChart;

import base.BaseHolder;
import common.PercentValueFormatter;

import app.text.WorkoutTextFormatter;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BodyPartsModel extends EpoxyModelWithHolder<BodyPartsModel.Holder> {

    /**
     * Insertion order sets the slice order, and therefore which palette color each body part gets.
     */
    LinkedHashMap<BodyPart, Float> bodyPartTotals;

    @Override
    public void bind(Holder holder) {
        holder.setBodyParts(bodyPartTotals);
    }

    static class Holder extends BaseHolder {

        @BindView(R.id.body_parts_pie_chart) PieChart bodyPartsPieChart;

        @Override
        protected void bindView(View itemView) {
            super.bindView(itemView);

            // The chart turns each value into its share of the sum, so totals 30 and 10 are drawn
            // as 75 and 25 percent.
            bodyPartsPieChart.setUsePercentValues(true);
            bodyPartsPieChart.setDrawEntryLabels(false);

            bodyPartsPieChart.setHoleColor(getContext().getResources().getColor(android.R.color.transparent));
            bodyPartsPieChart.setHoleRadius(60f);
            bodyPartsPieChart.setTransparentCircleRadius(65f);

            bodyPartsPieChart.getDescription().setEnabled(false);
            bodyPartsPieChart.getLegend().setTextColor(getContext().getResources().getColor(R.color.grey_900));
            bodyPartsPieChart.getLegend().setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER);
            bodyPartsPieChart.getLegend().setWordWrapEnabled(true);

            bodyPartsPieChart.setCenterText(itemView.getResources().getString(R.string.body_parts_chart_title));
            bodyPartsPieChart.setCenterTextColor(getContext().getResources().getColor(R.color.grey_900));
            // The dimension is in pixels; dividing by the density undoes the display scaling
            bodyPartsPieChart.setCenterTextSize(getContext().getResources().getDimension(R.dimen.pie_chart_center_text_size) / getContext().getResources().getDisplayMetrics().density);
        }

        public void setBodyParts(LinkedHashMap<BodyPart, Float> bodyParts) {
            // Clearing first drops the previous data, so a recycled holder never keeps slices from
            // an earlier bind.
            bodyPartsPieChart.clear();

            List<PieEntry> entries = new ArrayList<>();
            // An empty map gives a data set with no entries; a null map throws here.
            for (Map.Entry<BodyPart, Float> entry : bodyParts.entrySet()) {
                entries.add(new PieEntry(entry.getValue(), WorkoutTextFormatter.bodyPartName(getContext(), entry.getKey())));
            }

            // These are color resource ids that setColors resolves through the context. Slices
            // cycle through the list, so an eighth body part reuses the first color.
            final int[] colors = {R.color.indigo_400, R.color.purple_400, R.color.blue_600, R.color.teal_600, R.color.orange_800, R.color.blue_grey_500, R.color.pink_400};
            PieDataSet bodyPartsPieDataSet = new PieDataSet(entries, "");
            bodyPartsPieDataSet.setColors(colors, getContext());
            // The dimension is divided by density, as with the center text, to undo the pixel
            // scaling.
            bodyPartsPieDataSet.setValueTextSize(getContext().getResources().getDimension(R.dimen.pie_chart_value_text_size) / getContext().getResources().getDisplayMetrics().density);
            bodyPartsPieDataSet.setValueLineColor(getContext().getResources().getColor(R.color.grey_900));
            bodyPartsPieDataSet.setValueTextColor(getContext().getResources().getColor(R.color.grey_900));
            bodyPartsPieDataSet.setValueFormatter(new PercentValueFormatter());

            PieData bodyPartsPieData = new PieData(bodyPartsPieDataSet);

            bodyPartsPieChart.setData(bodyPartsPieData);
            // Redraws the chart with the data set just built.
            bodyPartsPieChart.invalidate();
        }
    }

}
