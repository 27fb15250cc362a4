/*
 * Chart marker for the volume-per-week chart that shows the highlighted point's week label and
 * formatted volume. Its two text views are bound by ButterKnife from the layout passed to the
 * constructor.
 */
package com.ralnevik.workoutapp.coach;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;

import app.text.WorkoutTextFormatter;

import com.github.mikephil.charting.components.MarkerView;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

public class VolumePerWeekMarkerView extends MarkerView {

    @BindView(R.id.week_number_text_view) TextView weekNumberTextView;
    @BindView(R.id.volume_value_text_view) TextView volumeValueTextView;

    private final MeasurementUnit measurementUnit;

    public VolumePerWeekMarkerView(Context context, int layoutResource, MeasurementUnit measurementUnit) {
        super(context, layoutResource);
        // Binding right after super makes both fields usable; the inflated layout must contain
        // both ids.
        ButterKnife.bind(this);

        this.measurementUnit = measurementUnit;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Each chart entry's data must be its zero-based week index as an Integer, so week 0 is
        // labelled as week 1; an entry without such data fails the cast or the unboxing.
        int weekNumber = (Integer) e.getData();
        String w = getContext().getString(R.string.week_x, weekNumber + 1);
        weekNumberTextView.setText(w);
        volumeValueTextView.setText(WorkoutTextFormatter.formatValue(e.getY(), measurementUnit));
        // The base class is called after the text is set, so it measures the marker with the new
        // content.
        super.refreshContent(e, highlight);
    }
}
