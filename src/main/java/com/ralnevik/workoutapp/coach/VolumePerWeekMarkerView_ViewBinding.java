/*
 * Assigns the marker's week-number and volume text views by id from a source view, and nulls them
 * on unbind.
 */
package com.ralnevik.workoutapp.coach;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.ralnevik.workoutapp.R;

public class VolumePerWeekMarkerView_ViewBinding implements Unbinder {
    private VolumePerWeekMarkerView target;

    public VolumePerWeekMarkerView_ViewBinding(VolumePerWeekMarkerView target, View source) {
        this.target = target;

        target.weekNumberTextView = ViewFinder.findViewAsType(source, R.id.week_number_text_view, "field 'weekNumberTextView'", TextView.class);
        target.volumeValueTextView = ViewFinder.findViewAsType(source, R.id.volume_value_text_view, "field 'volumeValueTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        VolumePerWeekMarkerView target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weekNumberTextView = null;
        target.volumeValueTextView = null;
    }
}
