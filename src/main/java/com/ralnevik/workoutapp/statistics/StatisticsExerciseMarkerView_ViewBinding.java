package com.ralnevik.workoutapp.statistics;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

/**
 * Binds the marker's text view; a missing view with that id throws on bind.
 */
public class StatisticsExerciseMarkerView_ViewBinding implements Unbinder {

  private StatisticsExerciseMarkerView target;

  public StatisticsExerciseMarkerView_ViewBinding(StatisticsExerciseMarkerView target, View source) {
    this.target = target;

    target.markerTextView = viewbinding.ViewFinder.findRequiredViewAsType(source, 2131296747, "field 'markerTextView'", TextView.class);
  }
}
