/*
 * Wires the six view fields of a CoachFragment to views found by id under a source view, and nulls
 * them again on unbind. The constructor does all lookups at once. unbind can succeed only once per
 * binding, because it releases the target before touching the fields.
 */
package com.ralnevik.workoutapp.coach;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.ralnevik.workoutapp.R;
import com.github.mikephil.charting.charts.LineChart;

public class CoachFragment_ViewBinding implements Unbinder {
    private CoachFragment target;

    public CoachFragment_ViewBinding(CoachFragment target, View source) {
        this.target = target;

        // Each lookup passes a string naming the field being bound, and the class the found view
        // is cast to; the layout must declare a matching view type under that id.
        target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.volumePerWeekChart = ViewFinder.findViewAsType(source, R.id.volume_per_week_chart, "field 'volumePerWeekChart'", LineChart.class);
        target.weekNumberTextView = ViewFinder.findViewAsType(source, R.id.week_number_text_view, "field 'weekNumberTextView'", TextView.class);
        target.previousWeekButton = ViewFinder.findViewAsType(source, R.id.previous_week_button, "field 'previousWeekButton'", ImageButton.class);
        target.nextWeekButton = ViewFinder.findViewAsType(source, R.id.next_week_button, "field 'nextWeekButton'", ImageButton.class);
        target.coachRecyclerView = ViewFinder.findViewAsType(source, R.id.coach_recycler_view, "field 'coachRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CoachFragment target = this.target;
        // The target is cleared before the fields are nulled, so a repeated unbind throws instead
        // of running a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.volumePerWeekChart = null;
        target.weekNumberTextView = null;
        target.previousWeekButton = null;
        target.nextWeekButton = null;
        target.coachRecyclerView = null;
    }
}
