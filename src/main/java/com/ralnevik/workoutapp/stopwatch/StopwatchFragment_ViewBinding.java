/*
 * Fills StopwatchFragment's four view fields from an inflated layout and clears them again on
 * unbind. The constructor looks up each id and checks its type, failing with the quoted field name
 * when a view is missing or has the wrong type. unbind works only once: it drops the fragment
 * reference first, so a second call finds null and throws.
 */
package com.ralnevik.workoutapp.stopwatch;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class StopwatchFragment_ViewBinding implements Unbinder {
    private StopwatchFragment target;

    public StopwatchFragment_ViewBinding(StopwatchFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTextView'", TextView.class);
        target.startButton = Utils.findRequiredViewAsType(source, R.id.fab_start, "field 'startButton'", FloatingActionButton.class);
        target.resetButton = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'resetButton'", Button.class);
    }

    @Override
    public void unbind() {
        StopwatchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the fragment and nulling its fields releases every view reference held through
        // this binding.
        this.target = null;
        target.toolbar = null;
        target.timeTextView = null;
        target.startButton = null;
        target.resetButton = null;
    }
}
