/*
 * Selects whether a measurement screen edits a dated log or the goal.
 */
package app.measurement;

public enum MeasurementEditMode {
  MEASUREMENT_LOG,
  GOAL,
}
