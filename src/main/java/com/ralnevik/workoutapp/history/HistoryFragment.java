/*
 * Fragment that shows workout history in a RecyclerView driven by HistoryController. onCreate
 * constructs the presenter, which hands itself back through setPresenter, then opens its data
 * store; onDestroy closes it. onCreateView wires the list to a new controller. The presenter
 * pushes data in through showHistory and updateRateAppStage, which set controller state and
 * request a rebuild. User actions come back through the HistoryListener methods and go to the
 * presenter or open the session summary screen. The controller exists only after onCreateView, so
 * the presenter's view calls must come later.
 */
package com.ralnevik.workoutapp.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.history.viewmodel.RateAppModel;
import com.ralnevik.workoutapp.settings.Weekday;
import com.ralnevik.workoutapp.workoutsessionsummary.WorkoutSessionSummaryActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import dialogs.ListDialog;

import app.text.AppLinks;

import analytics.AnalyticsTracker;

import java.util.List;

public class HistoryFragment extends Fragment implements HistoryView, HistoryController.HistoryListener {

  @BindView(R.id.history_recycler_view)
  RecyclerView historyRecyclerView;

  private HistoryPresenter presenter;
  /**
   * Created as a field, so it exists before onCreate builds the presenter, which gets its own
   * tracker.
   */
  private final AnalyticsTracker analytics = ProvidersModule.createTracker();

  private HistoryController controller;

  public static HistoryFragment newInstance() {
    return new HistoryFragment();
  }

  /**
   * CalendarDay is turned into a Calendar before it reaches the presenter.
   */
  @Override
  public void onDateSelected(CalendarDay date) {
    presenter.selectDate(date.getCalendar());
  }

  @Override
  public void onRateAppResponse(boolean liked) {
    presenter.setRateAppResponse(liked);
  }

  @Override
  public void onWorkoutSessionClicked(WorkoutSession workoutSession) {
    // Opens the summary and then logs the event, with no presenter step in between.
    openWorkoutSession(workoutSession);
    analytics.logEvent("HISTORY_WORKOUT_SESSION_CLICKED");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter hands itself back through setPresenter
    new WorkoutHistoryPresenter(this, ProvidersModule.createDatabase(getContext()), ProvidersModule.createTracker());
    // Paired with presenter.close() in onDestroy; presenter is non-null here only through the call
    // above.
    presenter.openRealm();
  }

  @Override
  public void setPresenter(HistoryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_history, container, false);
    ButterKnife.bind(this, view);

    // The RecyclerView's own size does not change with its contents, which lets it skip relayout
    // when items change.
    historyRecyclerView.setHasFixedSize(true);
    historyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    // The fragment is the listener, so list taps come back to the three methods above.
    controller = new HistoryController(this);
    historyRecyclerView.setAdapter(controller.getAdapter());

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    presenter.close();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onStop();
  }

  @Override
  public void updateRateAppStage(RateAppModel.Stage stage) {
    controller.setRateAppStage(stage);
    // Only the prompt stage changes; the calendar and session data from the last showHistory are
    // kept and rebuilt as they were.
    controller.requestModelBuild();
  }

  @Override
  public void showHistory(Weekday firstDayOfWeek, List<Long> workoutSessionStartDates,
                          RateAppModel.Stage rateAppStage, List<WorkoutSession> workoutSessions) {
    controller.setFirstDayOfWeek(firstDayOfWeek);
    controller.setWorkoutSessionStartDates(workoutSessionStartDates);
    controller.setRateAppStage(rateAppStage);
    controller.setWorkoutSessions(workoutSessions);
    // All four values are set before a single build request, so the list never builds from part of
    // the new data.
    controller.requestModelBuild();
  }

  @Override
  public void showWorkoutSessionPicker(final List<WorkoutSession> workoutSessions) {
    // The names array follows the list's order, so the dialog's index maps straight back to a
    // session.
    String[] workoutNames = new String[workoutSessions.size()];
    for (int i = 0; i < workoutSessions.size(); i++) {
      workoutNames[i] = workoutSessions.get(i).getName();
    }

    new ListDialog.Builder(getContext())
        .title(R.string.select_workout_session)
        .items(workoutNames)
        .itemsColor(getResources().getColor(R.color.grey_900))
        .itemsCallback(new ListDialog.ListCallback() {
          @Override
          public void onSelection(ListDialog dialog, View view, int which, CharSequence text) {
            // which indexes the list captured as final, the same list the names were built from.
            openWorkoutSession(workoutSessions.get(which));
          }
        }).show();
  }

  @Override
  public void openWorkoutSession(WorkoutSession workoutSession) {
    // Only the session id is passed; the summary screen works from that id.
    WorkoutSessionSummaryActivity.startHistory(getContext(), workoutSession.getId());
  }

  @Override
  public void showFeedbackScreen() {
    AppLinks.sendFeedback(getContext());
  }

  @Override
  public void openRateApp() {
    AppLinks.openRateApp(getContext());
  }
}
