/*
 * Holds one measurement with its newest and second-newest logs inside the selected window, the
 * input for one row of the summary card. Either log may be null: both are null when the window has
 * no logs, and only the previous one when it has exactly one.
 */
package com.ralnevik.workoutapp.body;

import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementLog;

public class MeasurementSummary {
  private final Measurement measurement;

  private final MeasurementLog latestLog;

  private final MeasurementLog previousLog;

  public MeasurementSummary(Measurement measurement, MeasurementLog latestLog, MeasurementLog previousLog) {
    this.measurement = measurement;
    this.latestLog = latestLog;
    this.previousLog = previousLog;
  }

  public MeasurementLog getLatestLog() {
    return latestLog;
  }

  public Measurement getMeasurement() {
    return measurement;
  }

  public MeasurementLog getPreviousLog() {
    return previousLog;
  }
}
