/*
 * Hosts the statistics screen: a two-column RecyclerView driven by a StatisticsController. User
 * actions from the controller go to a StatisticsPresenter, and the presenter's results come back
 * through the show methods into the controller. The presenter is created in onCreate and set
 * through setPresenter, so every callback that uses presenter relies on onCreate having run first.
 * onCreateView opens the presenter's Realm before building the list, and onDestroyView notifies
 * the presenter. Each show method sets controller data and then calls requestModelBuild once, so
 * the list rebuilds once per update.
 */
package com.ralnevik.workoutapp.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.data.model.StatisticsExercise;
import com.ralnevik.workoutapp.exercises.ExercisesActivity;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;

import java.util.List;

public class StatisticsFragment extends Fragment
    implements StatisticsView, StatisticsController.StatisticsListener {

  @BindView(R.id.statistics_recycler_view)
  RecyclerView statisticsRecyclerView;

  /**
   * Assigned only through setPresenter, not directly by this class.
   */
  private StatisticsPresenter presenter;
  /**
   * Created in onCreateView; a show method called before that would dereference null.
   */
  private StatisticsController statisticsController;

  public static StatisticsFragment newInstance() {
    return new StatisticsFragment();
  }

  @Override
  public void onExerciseSelected(ExerciseStatistics exerciseStatistics) {
    presenter.onExerciseDataSelected(exerciseStatistics);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter registers itself with this view
    new StatisticsPresenterImpl(this, ProvidersModule.createTracker(), ProvidersModule.createDatabase(getContext()));
  }

  @Override
  public void onDateIntervalSelected(StatisticsPeriod statisticsPeriod) {
    presenter.onTimeRangeSelected(statisticsPeriod);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Runs before the layout and controller are created; onDestroyView makes the matching
    // presenter.onDestroy call.
    presenter.openRealm();

    View view = inflater.inflate(R.layout.fragment_statistics, container, false);
    ButterKnife.bind(this, view);

    statisticsController = new StatisticsController(getContext(), this);
    // The controller's span count and the GridLayoutManager's span count are both 2; they must
    // agree for the controller's span lookup to size items correctly.
    statisticsController.setSpanCount(2);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
    gridLayoutManager.setSpanSizeLookup(statisticsController.getSpanSizeLookup());
    statisticsRecyclerView.setLayoutManager(gridLayoutManager);
    statisticsRecyclerView.addItemDecoration(new widgets.SpacingItemDecoration(
        getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xsmall)));
    statisticsRecyclerView.setHasFixedSize(true);
    statisticsRecyclerView.setAdapter(statisticsController.getAdapter());

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Runs after the base teardown, as the view-lifecycle counterpart of openRealm in
    // onCreateView.
    presenter.onDestroy();
  }

  @Override
  public void onNextDate() {
    presenter.onViewPaused();
  }

  @Override
  public void onExerciseStatisticsSelected(StatisticsExercise statisticsExercise, StatisticType statisticType) {
    presenter.onExerciseStatisticSelected(statisticsExercise, statisticType);
  }

  @Override
  public void openInAppPurchase() {
    InAppPurchaseActivity.start(getContext());
  }

  @Override
  public void onResume() {
    super.onResume();
    // Forwards every resume to the presenter after the base class has resumed.
    presenter.onViewResumed();
  }

  @Override
  public void showExerciseData(List<ExerciseStatistics> exerciseDataList) {
    // Replaces only the exercise list; every other controller value keeps its last setting.
    statisticsController.setExerciseDataList(exerciseDataList);
    statisticsController.requestModelBuild();
  }

  @Override
  public void showStatistics(DateSelectionData dateSelectionData,
      StatisticsSummary statisticsData) {
    // Every value is set before the single requestModelBuild, so the rebuild sees one consistent
    // snapshot. statisticsData must be non-null because its getters are called directly.
    statisticsController.setDateSelectionData(dateSelectionData);
    statisticsController.setTotalWorkoutSessions(statisticsData.getTotalWorkoutSessions());
    statisticsController.setTotalTime(statisticsData.getTotalTime());
    statisticsController.setAverageSessionDuration(statisticsData.getAverageSessionDuration());
    statisticsController.setSetsCompleted(statisticsData.getSetsCompleted());
    statisticsController.setBodyPartsData(statisticsData.getBodyParts());
    statisticsController.setWorkoutWeeks(statisticsData.getWorkoutWeeks());
    statisticsController.setExerciseDataList(statisticsData.getExerciseDataList());
    statisticsController.requestModelBuild();
  }

  @Override
  public void onPreviousDate() {
    presenter.onAddWorkoutClicked();
  }

  @Override
  public void setPresenter(StatisticsPresenter statisticsPresenter) {
    presenter = statisticsPresenter;
  }

  @Override
  public void openExercises() {
    ExercisesActivity.startStatistics(getContext());
  }

  @Override
  public void onAddExercises() {
    presenter.onAddExerciseClicked();
  }
}
