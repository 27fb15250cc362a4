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
import androidx.fragment.app.f_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t_2;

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

import i4.h_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Coach screen: a horizontal, snap-paged list of weeks driven by a volume chart and previous and
 * next buttons.
 */
public class CoachFragment extends f_2
    implements CoachView, CoachController.CoachListener {
  @BindView
  Toolbar toolbar;

  @BindView
  LineChart volumePerWeekChart;

  @BindView
  RecyclerView coachRecyclerView;

  @BindView
  ImageButton previousWeekButton;

  @BindView
  ImageButton nextWeekButton;

  @BindView
  TextView weekNumberTextView;

  private CoachPresenter presenter;
  private CoachController coachController;
  private AnalyticsTracker analytics = ProvidersModule.createTracker();
  private ScrollableLayoutManager layoutManager;
  private int[] selectedTabPositions;
  private float[] weekVolumes;

  public static CoachFragment newInstance() {
    return new CoachFragment();
  }

  @Override
  public void H6(Bundle savedInstanceState) {
    super.H6(savedInstanceState);
    // The presenter is built here for its side effect; it is expected to hand itself back through
    // setPresenter before initialize is called.
    new CoachPresenterImpl(this, ProvidersModule.createDatabase(H5()));
    presenter.initialize();
  }

  @Override
  public void K6(Menu menu, MenuInflater menuInflater) {
    super.K6(menu, menuInflater);
    menuInflater.inflate(R.menu.coach_menu, menu);
  }

  @Override
  public View L6(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_coach, container, false);
    ButterKnife.c(this, view);

    ((AppCompatActivity) B5()).setSupportActionBar(toolbar);
    T7(true);

    volumePerWeekChart.getAxisRight().g(false);
    volumePerWeekChart.getAxisLeft().g(false);
    volumePerWeekChart.getAxisLeft().I(0);
    volumePerWeekChart.getXAxis().g(false);
    volumePerWeekChart.getDescription().g(false);
    volumePerWeekChart.getLegend().g(false);
    volumePerWeekChart.setScaleEnabled(false);

    coachRecyclerView.setHasFixedSize(true);
    layoutManager = new ScrollableLayoutManager(H5(), RecyclerView.HORIZONTAL, false);
    // Scrolling starts disabled so the user cannot swipe between weeks; only scrollToWeek turns it
    // on.
    layoutManager.setScrollEnabled(false);
    coachRecyclerView.setLayoutManager(layoutManager);

    t_2 snapHelper = new t_2();
    snapHelper.b(coachRecyclerView);

    coachRecyclerView.l(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          // Once a programmatic scroll settles, scrolling is locked again so the buttons stay the
          // only way to change week.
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
  public void M6() {
    super.M6();
    presenter.onStop();
  }

  @Override
  public void showCoachSchedule(boolean uiInitialized, CoachSchedule coachSchedule,
      CoachPosition coachPosition, float[] weekVolumes, MeasurementUnit weightUnit,
      boolean coachEnabled) {
    // Chart, adapter, start position and tab state are set up only on the first load; later loads
    // just feed new data to the existing controller.
    if (uiInitialized) {
      setupMarkerView(weightUnit);
      showVolumeChart(weekVolumes, coachPosition.getWeekPosition());
      updateWeekNumber(coachPosition.getWeekPosition(), coachSchedule.getCoachWeeks().size());

      coachController = new CoachController(this);
      coachRecyclerView.setAdapter(coachController.getAdapter());
      // Scrolls to the saved week after the first build only, since before that the adapter has no
      // items; it removes itself so later rebuilds keep the user's week.
      coachController.addModelBuildListener(new OnModelBuildFinishedListener() {
        @Override
        public void onModelBuildFinished(DiffResult buildInfo) {
          coachRecyclerView.m1(coachPosition.getWeekPosition());
          coachController.removeModelBuildListener(this);
        }
      });

      // Must run before the setters below, which pass selectedTabPositions to the controller.
      initTabPositions(coachSchedule, coachPosition);
    }

    coachController.setCoachSchedule(coachSchedule);
    coachController.setSelectedTabPositions(selectedTabPositions);
    coachController.setWeightUnit(weightUnit);
    coachController.setCoachEnabled(coachEnabled);
    coachController.requestModelBuild();
  }

  @Override
  public void c7() {
    super.c7();
    presenter.loadCoachSchedule();
  }

  @Override
  public boolean V6(MenuItem item) {
    int itemId = item.getItemId();
    switch (itemId) {
      case R.id.open_coach_settings:
        CoachSettingsActivity.start(H5());
        analytics.logEvent("COACH_SETTINGS_CLICKED");
        return true;
      default:
        return super.V6(item);
    }
  }

  @Override
  public void onStartWorkout(CoachWorkout coachWorkout) {
    presenter.openCoachWorkout(coachWorkout);
    analytics.logEvent("COACH_START_WORKOUT_CLICKED");
  }

  @Override
  public void onUnlockCoach() {
    CoachUpgradeActivity.start(H5());
    analytics.logEvent("COACH_UNLOCK_COACH_CLICKED");
  }

  @Override
  public void showWorkoutSession(WorkoutSession workoutSession) {
    WorkoutSessionDetailActivity.start(H5(), workoutSession.getId());
  }

  @Override
  public void onTabPositionChanged(int weekPosition, int tabPosition) {
    // The array is shared with the controller by reference; requesting a build is still needed so
    // the models pick up the change.
    selectedTabPositions[weekPosition] = tabPosition;
    coachController.setSelectedTabPositions(selectedTabPositions);
    coachController.requestModelBuild();
  }

  @Override
  public void onExerciseClicked(WorkoutExercise workoutExercise) {
    ExerciseDetailActivity.start(workoutExercise.getExercise().getId(), H5());
    analytics.logEvent("COACH_EXERCISE_CLICKED");
  }

  @Override
  public void onReplaceExercise(WorkoutExercise workoutExercise) {
    ExercisesActivity.start(H5(), workoutExercise.getId(), ExercisePickerMode.REPLACE_WORKOUT_EXERCISE);
    analytics.logEvent("COACH_REPLACE_EXERCISE_CLICKED");
  }

  @Override
  public void onSessionClicked(WorkoutSession workoutSession) {
    WorkoutSessionSummaryActivity.startHistory(H5(), workoutSession.getId());
  }

  @Override
  public void setPresenter(CoachPresenter presenter) {
    this.presenter = presenter;
  }

  private void moveToNextWeekPosition() {
    // Because the list is snap-paged with one week per page, the first visible position is taken
    // as the current week.
    int currentPosition = layoutManager.k2();
    // Stops at the last week; the chart, label and scroll update only when a move actually
    // happens.
    if (currentPosition != coachRecyclerView.getAdapter().i() - 1) {
      int newPosition = currentPosition + 1;

      showVolumeChart(weekVolumes, newPosition);
      // Total weeks come from the layout manager's item count, which equals the number of weeks in
      // the schedule.
      updateWeekNumber(newPosition, layoutManager.c0());
      scrollToWeek(newPosition);
    }
  }

  private void moveToPreviousWeekPosition() {
    int currentPosition = layoutManager.k2();
    // Stops at the first week, mirroring the end check in moveToNextWeekPosition.
    if (currentPosition != 0) {
      int newPosition = currentPosition - 1;

      showVolumeChart(weekVolumes, newPosition);
      updateWeekNumber(newPosition, layoutManager.c0());
      scrollToWeek(newPosition);
    }
  }

  private void setupMarkerView(MeasurementUnit weightUnit) {
    h_2 markerView = new VolumePerWeekMarkerView(H5(), 2131492946, weightUnit);
    markerView.setChartView(volumePerWeekChart);
    volumePerWeekChart.setMarker(markerView);
  }

  private void scrollToWeek(int position) {
    // Scrolling must be enabled before the smooth scroll or the locked layout manager would ignore
    // it; the idle listener locks it again.
    layoutManager.setScrollEnabled(true);
    coachRecyclerView.u1(position);
  }

  private void initTabPositions(CoachSchedule coachSchedule, CoachPosition coachPosition) {
    // Every week starts on tab 0 except the saved week, which gets its saved tab.
    selectedTabPositions = new int[coachSchedule.getCoachWeeks().size()];
    for (int i = 0; i < coachSchedule.getCoachWeeks().size(); i++) {
      if (i == coachPosition.getWeekPosition()) {
        selectedTabPositions[i] = coachPosition.getTabPosition();
      }
    }
  }

  private void showVolumeChart(float[] weekVolumes, int selectedPosition) {
    // Kept so the week buttons can redraw the chart later without reloading the schedule.
    this.weekVolumes = weekVolumes;
    volumePerWeekChart.h();

    List<Entry> entries = new ArrayList<>();
    for (int i = 0; i < weekVolumes.length; i++) {
      // The x value is the week index, so point i lines up with adapter position i.
      entries.add(new Entry(i, weekVolumes[i], i));
    }

    LineDataSet dataSet = new LineDataSet(entries, "");
    dataSet.E0(c6().getColor(R.color.inactive_tint));
    // One circle color per point: only the selected week uses the accent color, e.g. 4 weeks with
    // week 2 selected gives inactive, inactive, accent, inactive.
    dataSet.U0(getTabColors(weekVolumes.length, selectedPosition));
    dataSet.W0(7);
    dataSet.V0(4);
    dataSet.R0(3);
    dataSet.P0(true);
    dataSet.Q0(c6().getDrawable(R.drawable.line_dataset_fill));
    dataSet.G0(false);

    LineData lineData = new LineData(dataSet);
    volumePerWeekChart.setData(lineData);
    volumePerWeekChart.invalidate();
  }

  private void updateWeekNumber(int selectedPosition, int totalWeeks) {
    // Positions are zero-based, so the label adds 1: position 0 of 8 shows as week 1 of 8.
    weekNumberTextView.setText(j6(R.string.text_current_week, selectedPosition + 1, totalWeeks));
  }

  private List<Integer> getTabColors(int size, int selectedPosition) {
    List<Integer> colors = new ArrayList<>();
    for (int i = 0; i < size; i++) {
      if (i == selectedPosition) {
        colors.add(H5().getResources().getColor(R.color.colorAccent));
      } else {
        colors.add(H5().getResources().getColor(R.color.inactive_tint));
      }
    }
    return colors;
  }
}
