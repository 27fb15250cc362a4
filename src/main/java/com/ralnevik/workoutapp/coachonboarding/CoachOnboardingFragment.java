/*
 * Shows the coach onboarding screen: a RecyclerView fed by CoachOnboardingController, plus a
 * get-started button that launches the assessment and logs an analytics event. The screen uses its
 * own status bar colour while the fragment exists and sets the default primary dark colour again
 * in onDestroy.
 */
package com.ralnevik.workoutapp.coachonboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachassessment.CoachAssessmentActivity;

import analytics.AnalyticsTracker;

public class CoachOnboardingFragment extends Fragment {
  @BindView(R.id.coach_onboarding_recycler_view) RecyclerView coachOnboardingRecyclerView;
  @BindView(R.id.get_started_button) Button getStartedButton;

  private CoachOnboardingController controller;
  /**
   * The tracker is obtained from ProvidersModule when the fragment object is constructed, before
   * onCreate runs.
   */
  private AnalyticsTracker analytics = ProvidersModule.createTracker();

  public static CoachOnboardingFragment newInstance() {
    CoachOnboardingFragment coachOnboardingFragment = new CoachOnboardingFragment();

    return coachOnboardingFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The onboarding colour is set here and restored to the default in onDestroy, so other screens do not
    // keep it.
    getActivity().getWindow().setStatusBarColor(getResources().
        getColor(R.color.app_primary_color_dark_coach_onboarding));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.coach_onboarding_fragment, container, false);

    ButterKnife.bind(this, view);

    // Fixed size tells RecyclerView that changes to its content do not change its own size, so it
    // can skip re-measuring itself on updates.
    coachOnboardingRecyclerView.setHasFixedSize(true);
    coachOnboardingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    controller = new CoachOnboardingController(getContext());
    // The adapter belongs to the controller, and it has no rows until requestModelBuild below
    // runs.
    coachOnboardingRecyclerView.setAdapter(controller.getAdapter());

    getStartedButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The assessment screen is started first, and the click event is logged after it.
        openAssessment();
        analytics.logEvent("COACH_ONBOARDING_GET_STARTED_CLICKED");
      }
    });

    controller.requestModelBuild();

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    getActivity().getWindow().setStatusBarColor(getResources().
        getColor(R.color.app_primary_color_dark));
  }

  private void openAssessment() {
    CoachAssessmentActivity.start(getContext());
  }
}
