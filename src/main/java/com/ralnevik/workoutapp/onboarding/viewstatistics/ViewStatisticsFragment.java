/*
 * Shows the view-statistics onboarding step: a slowly self-scrolling statistics list, a title
 * block that animates in, and a continue button leading to weekly-goal onboarding. onCreateView
 * starts the presenter, binds views, fits padding to the system bars and attaches the controller,
 * then calls loadStatistics; the data arrives through showStatistics, which fills the controller
 * and requests a build. onDestroyView stops the presenter.
 */
package com.ralnevik.workoutapp.onboarding.viewstatistics;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import adapter.LoopingAdapter;
import analytics.AnalyticsTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.BodyPart;
import com.ralnevik.workoutapp.statistics.ExerciseStatistics;
import com.ralnevik.workoutapp.statistics.StatisticsChartPoint;
import com.ralnevik.workoutapp.weeklygoal.WeeklyGoalActivity;

import java.util.LinkedHashMap;
import java.util.List;

public class ViewStatisticsFragment extends Fragment implements ViewStatisticsView {

  @BindView(R.id.view_statistics_recycler_view)
  EpoxyRecyclerView viewStatisticsRecyclerView;
  @BindView(R.id.bottom_container_layout)
  LinearLayout bottomContainerLayout;
  @BindView(R.id.title_text_view)
  TextView titleTextView;
  @BindView(R.id.subtitle_text_view)
  TextView subtitleTextView;
  @BindView(R.id.continue_button)
  Button continueButton;

  /**
   * Created in onCreateView; showStatistics writes to it, so statistics must not arrive before it
   * exists.
   */
  private ViewStatisticsController controller;
  /**
   * Must be set through setPresenter before onCreateView, which calls start on it before anything
   * else.
   */
  private ViewStatisticsPresenter presenter;
  private AnalyticsTracker analytics = ProvidersModule.createTracker();

  public static ViewStatisticsFragment newInstance() {
    return new ViewStatisticsFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                 Bundle savedInstanceState) {
    presenter.start();

    View rootView = inflater.inflate(R.layout.fragment_view_statistics, container, false);
    ButterKnife.bind(this, rootView);

    // The list's top padding is the design padding plus the top system bar inset; returning
    // CONSUMED keeps those insets from reaching the list's children.
    ViewCompat.setOnApplyWindowInsetsListener(viewStatisticsRecyclerView, (v, insets) -> {
      Insets systemBarInsetsCompat = insets.getInsets(WindowInsetsCompat.Type.systemBars());

      v.setPadding(
        0,
        (int) getResources().getDimension(R.dimen.onboarding_list_padding_top) + systemBarInsetsCompat.top,
        0,
        0
      );

      return WindowInsetsCompat.CONSUMED;
    });
    // Only the bottom padding follows the system bars, so the continue button stays above the
    // navigation bar while the fixed top padding is unchanged.
    ViewCompat.setOnApplyWindowInsetsListener(bottomContainerLayout, (v, insets) -> {
      Insets systemBarInsetsCompat = insets.getInsets(WindowInsetsCompat.Type.systemBars());
      v.setPadding(
        0,
        (int) getResources().getDimension(R.dimen.onboarding_buttons_padding_top),
        0,
        systemBarInsetsCompat.bottom
      );

      return WindowInsetsCompat.CONSUMED;
    });

    controller = new ViewStatisticsController();
    viewStatisticsRecyclerView.setAdapter(new LoopingAdapter(controller.getAdapter()));

    // This activity is finished after the weekly-goal step starts, so Back does not return to it;
    // the click is then logged.
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        WeeklyGoalActivity.startOnboarding(getContext());
        getActivity().finish();
        analytics.logEvent("ONBOARDING_VIEW_STATISTICS_CONTINUE_CLICKED");
      }
    });

    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Unregistering first limits the scroll and the animation to a single run, on the first
        // layout pass, when the views have their sizes.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        smoothScrollToTop();
        animateIn();
      }
    });

    // Called after the controller is created, because the results are delivered through
    // showStatistics, which writes to the controller.
    presenter.loadStatistics();

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unlike the log-workouts step, nothing is deleted here; the presenter is only stopped.
    presenter.stop();
  }

  /**
   * The linear interpolator keeps the scroll speed even throughout.
   */
  private void smoothScrollToTop() {
    // Keeps the list scrolling slowly for an effectively unlimited time
    viewStatisticsRecyclerView.smoothScrollBy(0, 143165576, new LinearInterpolator(), Integer.MAX_VALUE);
  }

  /**
   * Visibility changes made after beginDelayedTransition are animated against the recorded state
   * of the bottom container: bounds over 1200 ms and the fade-in (Fade(1) is Fade.IN) over 2500
   * ms.
   */
  private void animateIn() {
    TransitionSet transitionSet = new TransitionSet();
    Transition fadeTransition = new androidx.transition.Fade(1);
    fadeTransition.setDuration(2500);
    Transition boundsTransition = new androidx.transition.ChangeBounds();
    boundsTransition.setDuration(1200);
    transitionSet.addTransition(boundsTransition);
    transitionSet.addTransition(fadeTransition);
    TransitionManager.beginDelayedTransition(bottomContainerLayout, transitionSet);

    titleTextView.setVisibility(View.VISIBLE);
    subtitleTextView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showStatistics(LinkedHashMap<BodyPart, Float> bodyPartsData, List<StatisticsChartPoint> workoutWeeks, List<ExerciseStatistics> exerciseData) {
    // All three fields are set before requestModelBuild, since buildModels reads each of them.
    controller.setBodyPartsData(bodyPartsData);
    controller.setWorkoutWeeks(workoutWeeks);
    controller.setExerciseDataList(exerciseData);
    controller.requestModelBuild();
  }

  @Override
  public void setPresenter(ViewStatisticsPresenter presenter) {
    this.presenter = presenter;
  }
}
