/*
 * Lists the calls the presenter makes back into the schedule detail screen to show the schedule,
 * loading and error states and the use button, and to open the purchase, edit, add, main or share
 * flows.
 */
package com.ralnevik.workoutapp.scheduledetail;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Schedule;

public interface ScheduleDetailView extends BaseView<ScheduleDetailPresenter> {

  void showSchedule(Schedule schedule);

  void setLoading(boolean isLoading);

  void setShowLoadError(boolean isError);

  void openInAppPurchase();

  void exportSchedule(Schedule schedule, String scheduleJson);

  void launchAddSchedule(Schedule schedule);

  void openEditSchedule(Schedule schedule);

  void openMainScreen(String scheduleId);

  void finishActivity();

  void showUseButton();

  void showUseButtonAccented();
}
