/*
 * Pairs a measurement with the logs to plot for it. The presenter supplies the logs in ascending
 * date order within the selected window, and the controller keys each chart card on the
 * measurement's id.
 */
package com.ralnevik.workoutapp.body;

import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementLog;

import java.util.List;

public class MeasurementSeries {
  private final Measurement measurement;

  private final List<MeasurementLog> logs;

  public MeasurementSeries(Measurement measurement, List<MeasurementLog> logs) {
    this.measurement = measurement;
    this.logs = logs;
  }

  public Measurement getMeasurement() {
    return measurement;
  }

  public List<MeasurementLog> getLogs() {
    return logs;
  }
}
