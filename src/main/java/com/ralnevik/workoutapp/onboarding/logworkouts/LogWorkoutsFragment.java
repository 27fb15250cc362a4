/*
 * Shows the log-workouts onboarding step: a slowly self-scrolling list of sample sets, a title
 * block that animates in, and a continue button. onCreateView starts the presenter, binds views,
 * fits padding to the system bars, attaches the controller and then asks the presenter for the
 * first session, which comes back through showWorkoutSessionExercise. onDestroyView asks the
 * presenter to delete all workout sessions and then stops it.
 */
package com.ralnevik.workoutapp.onboarding.logworkouts;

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
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.onboarding.viewstatistics.ViewStatisticsActivity;

public class LogWorkoutsFragment extends Fragment implements LogWorkoutsView {

  @BindView(R.id.recyclerView)
  EpoxyRecyclerView logWorkoutsRecyclerView;
  @BindView(R.id.bottomContainerLayout)
  LinearLayout bottomContainerLayout;
  @BindView(R.id.titleTextView)
  TextView titleTextView;
  @BindView(R.id.subtitleTextView)
  TextView subtitleTextView;
  @BindView(R.id.continueButton)
  Button continueButton;

  /**
   * Created in onCreateView; showWorkoutSessionExercise writes to it, so the presenter's result
   * must not arrive before the controller exists.
   */
  private LogWorkoutsController controller;
  /**
   * Set through setPresenter before onCreateView runs, because onCreateView uses it on its first
   * line.
   */
  private LogWorkoutsPresenter presenter;
  private AnalyticsTracker analytics = ProvidersModule.createTracker();

  public static LogWorkoutsFragment newInstance() {
    return new LogWorkoutsFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                 Bundle savedInstanceState) {
    // Starting first opens the presenter's Realm, which loadFirstWorkoutSession below queries.
    presenter.start();

    View rootView = inflater.inflate(R.layout.fragment_log_workouts, container, false);
    ButterKnife.bind(this, rootView);

    // The list's top padding is the design padding plus the system bar's top inset; for example 24
    // px of padding and a 63 px status bar give 87 px. Returning CONSUMED keeps the insets from
    // reaching the list's children.
    ViewCompat.setOnApplyWindowInsetsListener(logWorkoutsRecyclerView, (v, insets) -> {
      Insets systemBarInsetsCompat = insets.getInsets(WindowInsetsCompat.Type.systemBars());
      v.setPadding(
        0,
        (int) getResources().getDimension(R.dimen.onboarding_list_padding_top) + systemBarInsetsCompat.top,
        0,
        0
      );
      return WindowInsetsCompat.CONSUMED;
    });
    // The bottom block keeps its fixed top padding and takes the system bar's bottom inset as
    // bottom padding, so the button sits above the navigation bar.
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

    controller = new LogWorkoutsController();
    logWorkoutsRecyclerView.setAdapter(new LoopingAdapter(controller.getAdapter()));

    // Finishing this activity after starting the statistics step means Back does not return here;
    // the click is then logged.
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ViewStatisticsActivity.start(getContext());
        getActivity().finish();
        analytics.logEvent("ONBOARDING_LOG_WORKOUTS_CONTINUE_CLICKED");
      }
    });

    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removing the listener first makes the scroll and the animation run only once, on the
        // first layout pass, when the views have their sizes.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        smoothScrollToTop();
        animateIn();
      }
    });

    // Called last because the presenter answers through showWorkoutSessionExercise, which needs
    // the controller created above.
    presenter.loadFirstWorkoutSession();

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Deletion has to run before stop, since stop closes the Realm that the deletion uses.
    presenter.deleteAllWorkoutSessions();
    presenter.stop();
  }

  /**
   * A linear interpolator keeps the scroll speed constant instead of easing in and out.
   */
  private void smoothScrollToTop() {
    // Keeps the list scrolling slowly for an effectively unlimited time
    logWorkoutsRecyclerView.smoothScrollBy(0, 143165576, new LinearInterpolator(), Integer.MAX_VALUE);
  }

  /**
   * beginDelayedTransition records the bottom container's current state, so the visibility changes
   * below are animated: bounds move over 1200 ms while the fade-in (Fade(1) is Fade.IN) lasts 2500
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
  public void showWorkoutSessionExercise(WorkoutSessionExercise workoutSessionExercise) {
    // The exercise is stored first, so the model build requested next reads the new data.
    controller.setWorkoutSessionExercise(workoutSessionExercise);
    controller.requestModelBuild();
  }

  @Override
  public void setPresenter(LogWorkoutsPresenter presenter) {
    this.presenter = presenter;
  }
}
