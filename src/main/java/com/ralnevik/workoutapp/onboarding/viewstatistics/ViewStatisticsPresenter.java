/*
 * Presenter contract for the statistics onboarding screen: start, load, stop.
 */
package com.ralnevik.workoutapp.onboarding.viewstatistics;

import com.ralnevik.workoutapp.BasePresenter;

public interface ViewStatisticsPresenter extends BasePresenter {
  void start();
  void stop();

  void loadStatistics();

}
