/*
 * Actions the body screen asks of its presenter; open must precede the calls that read or write
 * data, and close ends that window.
 */
package com.ralnevik.workoutapp.body;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.data.model.Filter;

public interface BodyPresenter extends BasePresenter {
  void loadMeasurements();

  void applyFilter(Filter filter);

  void addMoreMeasurements();

  void addWeighInReminder(int hourOfDay, int minute);

  void dismissReminder();

  void open();

  void close();
}
