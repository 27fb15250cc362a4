/*
 * Shows the coach plan one week at a time. A horizontal RecyclerView is fed by CoachController, a
 * line chart plots weekly volume with the current week highlighted, and a label shows the week
 * number. The presenter is asked for the schedule on every resume. showCoachSchedule rebuilds the
 * chart, adapter and tab state on a new assessment, and otherwise passes fresh data to the
 * existing controller. Swiping between weeks is blocked: the previous and next buttons enable
 * scrolling for one smooth scroll, and the scroll listener locks it again once scrolling goes
 * idle. Actions inside a week arrive through CoachListener and either go to the presenter or start
 * another activity, most of them logging an analytics event.
 */
package com.ralnevik.workoutapp.coach;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import analytics.AnalyticsTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.DiffResult;
import com.airbnb.epoxy.OnModelBuildFinishedListener;
import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachsettings.CoachSettingsActivity;
import com.ralnevik.workoutapp.coachupgrade.CoachUpgradeActivity;
import com.ralnevik.workoutapp.data.model.CoachSchedule;
import com.ralnevik.workoutapp.data.model.CoachWorkout;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.exercisedetail.ExerciseDetailActivity;
import com.ralnevik.workoutapp.exercises.ExercisePickerMode;
import com.ralnevik.workoutapp.exercises.ExercisesActivity;
import com.ralnevik.workoutapp.helper.ScrollableLayoutManager;
import com.ralnevik.workoutapp.workoutsessiondetail.WorkoutSessionDetailActivity;
import com.ralnevik.workoutapp.workoutsessionsummary.WorkoutSessionSummaryActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.components.MarkerView;

import java.util.ArrayList;
import java.util.List;

public class CoachFragment extends Fragment
    implements CoachView, CoachController.CoachListener {
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.volume_per_week_chart)
  LineChart volumePerWeekChart;

  @BindView(R.id.coach_recycler_view)
  RecyclerView coachRecyclerView;

  @BindView(R.id.previous_week_button)
  ImageButton previousWeekButton;

  @BindView(R.id.next_week_button)
  ImageButton nextWeekButton;

  @BindView(R.id.week_number_text_view)
  TextView weekNumberTextView;

  /**
   * Assigned only through setPresenter.
   */
  private CoachPresenter presenter;
  private CoachController coachController;
  private AnalyticsTracker analytics = ProvidersModule.createTracker();
  private ScrollableLayoutManager layoutManager;
  /**
   * One tab index per week. The same array is held by coachController and is changed in place by
   * onTabPositionChanged.
   */
  private int[] selectedTabPositions;
  /**
   * The volumes last passed to showVolumeChart, kept so the week buttons can redraw the chart with
   * a new highlight.
   */
  private float[] weekVolumes;

  public static CoachFragment newInstance() {
    return new CoachFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The created presenter object is not kept here. presenter must already have been assigned
    // through setPresenter, because the next line dereferences it.
    new CoachPresenterImpl(this, ProvidersModule.createDatabase(getContext()));
    presenter.onStart();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
    menuInflater.inflate(R.menu.coach_menu, menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_coach, container, false);
    ButterKnife.bind(this, view);

    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    // Without this flag onCreateOptionsMenu is not called, so the settings item would not appear.
    setHasOptionsMenu(true);

    // The chart shows only the line and its points: both axes, the description and the legend are
    // hidden, and zooming is off. The hidden left axis is fixed at zero so the fill starts from a
    // zero baseline.
    volumePerWeekChart.getAxisRight().setEnabled(false);
    volumePerWeekChart.getAxisLeft().setEnabled(false);
    volumePerWeekChart.getAxisLeft().setAxisMinimum(0);
    volumePerWeekChart.getXAxis().setEnabled(false);
    volumePerWeekChart.getDescription().setEnabled(false);
    volumePerWeekChart.getLegend().setEnabled(false);
    volumePerWeekChart.setScaleEnabled(false);

    coachRecyclerView.setHasFixedSize(true);
    layoutManager = new ScrollableLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
    // Starts with scrolling off. Only scrollToWeek switches it on.
    layoutManager.setScrollEnabled(false);
    coachRecyclerView.setLayoutManager(layoutManager);

    // Snaps each scroll to a single week page, so findFirstVisibleItemPosition gives the week on
    // screen.
    PagerSnapHelper snapHelper = new PagerSnapHelper();
    snapHelper.attachToRecyclerView(coachRecyclerView);

    coachRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Switches scrolling back off when a button-driven scroll finishes, so the user cannot
        // drag between weeks.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          layoutManager.setScrollEnabled(false);
        }
      }
    });

    previousWeekButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        moveToPreviousWeekPosition();
      }
    });

    nextWeekButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        moveToNextWeekPosition();
      }
    });

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.onStop();
  }

  @Override
  public void showCoachSchedule(boolean hasNewAssessment, CoachSchedule coachSchedule,
      CoachPosition coachPosition, float[] weekVolumes, MeasurementUnit weightUnit,
      boolean coachEnabled) {
    // Chart, adapter, start position and tab state are set up for a new assessment, the first load
    // included; later loads just feed new data to the existing controller.
    if (hasNewAssessment) {
      setupMarkerView(weightUnit);
      // Highlights the presenter's chosen week in the chart and the label.
      showVolumeChart(weekVolumes, coachPosition.getWeekPosition());
      updateWeekNumber(coachPosition.getWeekPosition(), coachSchedule.getCoachWeeks().size());

      coachController = new CoachController(this);
      coachRecyclerView.setAdapter(coachController.getAdapter());
      // Scrolls to the presenter's week after the first build has produced items. The listener
      // then removes itself so later rebuilds, after tab changes or reloads, do not jump back.
      coachController.addModelBuildListener(new OnModelBuildFinishedListener() {
        @Override
        public void onModelBuildFinished(DiffResult buildInfo) {
          coachRecyclerView.scrollToPosition(coachPosition.getWeekPosition());
          coachController.removeModelBuildListener(this);
        }
      });

      initTabPositions(coachSchedule, coachPosition);
    }

    // On a call without a new assessment, coachController must already exist from an earlier call.
    coachController.setCoachSchedule(coachSchedule);
    coachController.setSelectedTabPositions(selectedTabPositions);
    coachController.setWeightUnit(weightUnit);
    coachController.setCoachEnabled(coachEnabled);
    coachController.requestModelBuild();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Requests the schedule on every resume, not just once at creation.
    presenter.loadCoachSchedule();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    switch (itemId) {
      case R.id.open_coach_settings:
        CoachSettingsActivity.start(getContext());
        analytics.logEvent("COACH_SETTINGS_CLICKED");
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onStartWorkout(CoachWorkout coachWorkout) {
    presenter.openCoachWorkout(coachWorkout);
    analytics.logEvent("COACH_START_WORKOUT_CLICKED");
  }

  @Override
  public void onUnlockCoach() {
    CoachUpgradeActivity.start(getContext());
    analytics.logEvent("COACH_UNLOCK_COACH_CLICKED");
  }

  @Override
  public void showWorkoutSession(WorkoutSession workoutSession) {
    WorkoutSessionDetailActivity.startWorkoutSession(getContext(), workoutSession.getId());
  }

  @Override
  public void onTabPositionChanged(int weekPosition, int tabPosition) {
    // Writes into the array the controller already holds. The rebuild redraws that week with its
    // new tab selected.
    selectedTabPositions[weekPosition] = tabPosition;
    coachController.setSelectedTabPositions(selectedTabPositions);
    coachController.requestModelBuild();
  }

  @Override
  public void onExerciseClicked(WorkoutExercise workoutExercise) {
    ExerciseDetailActivity.start(workoutExercise.getExercise().getId(), getContext());
    analytics.logEvent("COACH_EXERCISE_CLICKED");
  }

  @Override
  public void onReplaceExercise(WorkoutExercise workoutExercise) {
    ExercisesActivity.start(getContext(), workoutExercise.getId(), ExercisePickerMode.REPLACE_WORKOUT_EXERCISE);
    analytics.logEvent("COACH_REPLACE_EXERCISE_CLICKED");
  }

  @Override
  public void onSessionClicked(WorkoutSession workoutSession) {
    WorkoutSessionSummaryActivity.startHistory(getContext(), workoutSession.getId());
  }

  @Override
  public void setPresenter(CoachPresenter presenter) {
    this.presenter = presenter;
  }

  private void moveToNextWeekPosition() {
    // For example, with 5 weeks and index 4 showing, 4 equals 5 - 1, so nothing moves. From index
    // 2, the chart, label and scroll all move to index 3.
    int currentPosition = layoutManager.findFirstVisibleItemPosition();
    if (currentPosition != coachRecyclerView.getAdapter().getItemCount() - 1) {
      int newPosition = currentPosition + 1;

      showVolumeChart(weekVolumes, newPosition);
      // The total shown is the layout manager's item count, meaning one item per week.
      updateWeekNumber(newPosition, layoutManager.getItemCount());
      scrollToWeek(newPosition);
    }
  }

  private void moveToPreviousWeekPosition() {
    int currentPosition = layoutManager.findFirstVisibleItemPosition();
    // Index 0 has no earlier week, so the press does nothing.
    if (currentPosition != 0) {
      int newPosition = currentPosition - 1;

      showVolumeChart(weekVolumes, newPosition);
      updateWeekNumber(newPosition, layoutManager.getItemCount());
      scrollToWeek(newPosition);
    }
  }

  private void setupMarkerView(MeasurementUnit weightUnit) {
    // The marker is the popup for a selected chart point and is given the weight unit for display.
    // setChartView ties it to this chart.
    MarkerView markerView = new VolumePerWeekMarkerView(getContext(), R.layout.marker_volume_per_week, weightUnit);
    markerView.setChartView(volumePerWeekChart);
    volumePerWeekChart.setMarker(markerView);
  }

  private void scrollToWeek(int position) {
    // Enabled only for this scroll. The idle branch of the scroll listener turns it off again.
    layoutManager.setScrollEnabled(true);
    coachRecyclerView.smoothScrollToPosition(position);
  }

  private void initTabPositions(CoachSchedule coachSchedule, CoachPosition coachPosition) {
    // New int arrays start filled with zeros, so every week except the presenter's starts on tab
    // 0. For example, three weeks with week 1 on tab 2 gives [0, 2, 0].
    selectedTabPositions = new int[coachSchedule.getCoachWeeks().size()];
    for (int i = 0; i < coachSchedule.getCoachWeeks().size(); i++) {
      if (i == coachPosition.getWeekPosition()) {
        selectedTabPositions[i] = coachPosition.getTabPosition();
      }
    }
  }

  private void showVolumeChart(float[] weekVolumes, int selectedPosition) {
    // Stored so that moveToNextWeekPosition and moveToPreviousWeekPosition can redraw with the
    // same data.
    this.weekVolumes = weekVolumes;
    // Drops the previous data set before the rebuilt one is attached.
    volumePerWeekChart.clear();

    List<Entry> entries = new ArrayList<>();
    for (int i = 0; i < weekVolumes.length; i++) {
      // x is the week index and y its volume. The index is also attached as the entry's data
      // object.
      entries.add(new Entry(i, weekVolumes[i], i));
    }

    LineDataSet dataSet = new LineDataSet(entries, "");
    dataSet.setColor(getResources().getColor(R.color.inactive_tint));
    // There is one circle color per entry, in the same index order, so only the selected week's
    // point uses the accent color.
    dataSet.setCircleColors(getTabColors(weekVolumes.length, selectedPosition));
    dataSet.setCircleRadius(7);
    dataSet.setCircleHoleRadius(4);
    dataSet.setLineWidth(3);
    dataSet.setDrawFilled(true);
    dataSet.setFillDrawable(getResources().getDrawable(R.drawable.line_dataset_fill));
    dataSet.setDrawValues(false);

    LineData lineData = new LineData(dataSet);
    volumePerWeekChart.setData(lineData);
    // Forces a redraw with the new data and colors.
    volumePerWeekChart.invalidate();
  }

  private void updateWeekNumber(int selectedPosition, int totalWeeks) {
    // Converts the zero-based position to the one-based week shown. Index 0 of 8 weeks is
    // formatted with 1 and 8.
    weekNumberTextView.setText(getString(R.string.text_current_week, selectedPosition + 1, totalWeeks));
  }

  /**
   * Example: size 3 with selectedPosition 1 gives inactive, accent, inactive.
   */
  private List<Integer> getTabColors(int size, int selectedPosition) {
    List<Integer> colors = new ArrayList<>();
    for (int i = 0; i < size; i++) {
      if (i == selectedPosition) {
        colors.add(getContext().getResources().getColor(R.color.colorAccent));
      } else {
        colors.add(getContext().getResources().getColor(R.color.inactive_tint));
      }
    }
    return colors;
  }
}
