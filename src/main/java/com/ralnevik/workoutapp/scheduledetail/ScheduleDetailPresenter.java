/*
 * Declares what the schedule detail screen asks of its presenter: realm lifecycle, loading, the
 * use, duplicate, edit, delete and share actions, and menu queries.
 */
package com.ralnevik.workoutapp.scheduledetail;

import com.ralnevik.workoutapp.BasePresenter;

public interface ScheduleDetailPresenter extends BasePresenter {

  void openRealms();

  void closeRealms();

  void loadSchedule();

  void useSchedule();

  void duplicateSchedule();

  void editSchedule();

  void deleteSchedule();

  void shareSchedule();

  boolean isPremium();

  boolean hasScheduleId();

  boolean isCustom();

  boolean hasPremiumAccess();
}
