/*
 * Presenter for editing a measurement: choose a date, load, save, and start or stop its data
 * access.
 */
package app.measurement;

import com.ralnevik.workoutapp.BasePresenter;

public interface MeasurementPresenter extends BasePresenter {
  void setDate(int year, int month, int day);

  void saveValue(Float value);

  void loadMeasurement();

  void start();

  void stop();
}
