/*
 * Operations the history view calls on its presenter: date selection, rate-app answers and data
 * store lifecycle.
 */
package com.ralnevik.workoutapp.history;

import com.ralnevik.workoutapp.BasePresenter;

import java.util.Calendar;

public interface HistoryPresenter extends BasePresenter {

  void selectDate(Calendar date);

  void setRateAppResponse(boolean liked);

  void onStop();

  void openRealm();

  void close();
}
