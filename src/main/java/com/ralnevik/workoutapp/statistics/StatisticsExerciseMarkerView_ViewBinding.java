/*
 * Binds and releases the marker's TextView. The constructor finds marker_text_view in the source
 * view and assigns it to the target. unbind clears that field.
 */
package com.ralnevik.workoutapp.statistics;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import com.ralnevik.workoutapp.R;

public class StatisticsExerciseMarkerView_ViewBinding implements Unbinder {

  private StatisticsExerciseMarkerView target;

  public StatisticsExerciseMarkerView_ViewBinding(StatisticsExerciseMarkerView target, View source) {
    this.target = target;

    target.markerTextView = binding.ViewFinder.findRequiredViewAsType(source, R.id.marker_text_view, "field 'markerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticsExerciseMarkerView target = this.target;
    // A second unbind throws, because the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.markerTextView = null;
  }
}
