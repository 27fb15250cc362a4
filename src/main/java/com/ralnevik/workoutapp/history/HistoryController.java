/*
 * Builds the history screen's Epoxy list in this order: calendar, small padding, an optional
 * rate-app prompt, an empty-state placeholder, then one row per workout session. Callers set the
 * four data fields through the setters and then request a build. The helper class creates new
 * instances of the four model fields before each build. Calendar date taps, rate-app answers and
 * row clicks are all forwarded to the HistoryListener passed in at construction.
 */
package com.ralnevik.workoutapp.history;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.history.viewmodel.CalendarModelBuilder;
import com.ralnevik.workoutapp.history.viewmodel.RateAppModel;
import com.ralnevik.workoutapp.history.viewmodel.RateAppModelBuilder;
import com.ralnevik.workoutapp.history.viewmodel.WorkoutSessionModelBuilder;
import com.ralnevik.workoutapp.settings.Weekday;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import app.epoxy.spacing.PaddingModel;
import app.epoxy.spacing.SizedPaddingModel;

import empty.EmptyModel;

import java.util.List;

public class HistoryController extends EpoxyController {
  /**
   * The four model fields below are assigned by HistoryController_EpoxyHelper before each build;
   * assigning them here makes its check throw.
   */
  EmptyModel emptyModel;

  RateAppModelBuilder rateAppModel;

  CalendarModelBuilder calendarModel;

  PaddingModel calendarPaddingModel;

  private HistoryListener listener;

  private Weekday firstDayOfWeek;
  private RateAppModel.Stage rateAppStage;
  private List<Long> workoutSessionStartDates;
  private List<WorkoutSession> workoutSessions;

  /**
   * Callbacks raised from the list; the fragment hosting the list implements them.
   */
  interface HistoryListener {
    void onDateSelected(CalendarDay date);

    void onRateAppResponse(boolean response);

    void onWorkoutSessionClicked(WorkoutSession workoutSession);
  }

  public HistoryController(HistoryListener listener) {
    this.listener = listener;
  }

  /**
   * The add order is the on-screen order. workoutSessions must be set before the first build, or
   * the isEmpty call below throws NullPointerException.
   */
  @Override
  protected void buildModels() {
    calendarModel.setSettings(firstDayOfWeek)
        .setWorkoutSessionStartDates(workoutSessionStartDates)
        .setDateSelectedListener((widget, date, selected) -> listener.onDateSelected(date))
        .addTo(this);

    calendarPaddingModel.setSize(SizedPaddingModel.PaddingSize.SMALL).addTo(this);

    // The prompt is added only when a stage is set; a null stage hides it but still configures the
    // model.
    rateAppModel.setStage(rateAppStage)
        .setNegativeClickListener(v -> listener.onRateAppResponse(false))
        .setPositiveClickListener(v -> listener.onRateAppResponse(true))
        .addIf(rateAppStage != null, this);

    // The placeholder appears only for an empty session list; a non-empty list adds no
    // placeholder, only rows.
    emptyModel.addIf(workoutSessions.isEmpty(), this);

    for (int i = 0; i < workoutSessions.size(); i++) {
      WorkoutSession workoutSession = workoutSessions.get(i);
      // The row id comes from the session id, so Epoxy can track a row across rebuilds even when
      // its index i changes.
      new WorkoutSessionModelBuilder()
          .id(workoutSession.getId())
          .setPosition(i)
          .setStartDate(workoutSession.getStartDate())
          .setWorkoutSessionName(workoutSession.getName())
          .setNotes(workoutSession.getNotes())
          .setClickListener(view -> listener.onWorkoutSessionClicked(workoutSession))
          .addTo(this);
    }
  }

  public void setFirstDayOfWeek(Weekday firstDayOfWeek) {
    this.firstDayOfWeek = firstDayOfWeek;
  }

  public void setRateAppStage(RateAppModel.Stage rateAppStage) {
    this.rateAppStage = rateAppStage;
  }

  public void setWorkoutSessionStartDates(List<Long> workoutSessionStartDates) {
    this.workoutSessionStartDates = workoutSessionStartDates;
  }

  /**
   * The list is stored, not copied; it is read only on the next build.
   */
  public void setWorkoutSessions(List<WorkoutSession> workoutSessions) {
    this.workoutSessions = workoutSessions;
  }
}
