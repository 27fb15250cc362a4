/*
 * Contract the presenter drives on the history screen: it supplies data to show, updates the
 * rate-app prompt, opens a session, a session picker, feedback or app rating.
 */
package com.ralnevik.workoutapp.history;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.history.viewmodel.RateAppModel;
import com.ralnevik.workoutapp.settings.Weekday;

import java.util.List;

public interface HistoryView extends BaseView<HistoryPresenter> {

  void updateRateAppStage(RateAppModel.Stage stage);

  /**
   * The Long list is sent to the calendar as session start dates despite its parameter name; the
   * last list supplies the rows.
   */
  void showHistory(Weekday firstDayOfWeek, List<Long> workoutSessions,
                   RateAppModel.Stage rateAppStage, List<WorkoutSession> selectedWorkoutSessions);

  void showWorkoutSessionPicker(List<WorkoutSession> workoutSessions);

  void openWorkoutSession(WorkoutSession workoutSession);

  void showFeedbackScreen();

  void openRateApp();
}
