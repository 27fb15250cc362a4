package com.ralnevik.workoutapp.coachonboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.f_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachassessment.CoachAssessmentActivity;

import tracking.AnalyticsTracker;

public class CoachOnboardingFragment extends f_2 {
  @BindView(R.id.coach_onboarding_recycler_view) RecyclerView coachOnboardingRecyclerView;
  @BindView(R.id.get_started_button) Button getStartedButton;

  private CoachOnboardingController controller;
  private AnalyticsTracker analytics = ProvidersModule.createTracker();

  public static CoachOnboardingFragment newInstance() {
    CoachOnboardingFragment coachOnboardingFragment = new CoachOnboardingFragment();

    return coachOnboardingFragment;
  }

  @Override
  public void H6(Bundle savedInstanceState) {
    super.H6(savedInstanceState);

    // The onboarding colour is set here and restored to the default in M6, so other screens do not
    // keep it.
    B5().getWindow().setStatusBarColor(c6().
        getColor(R.color.app_primary_color_dark_coach_onboarding));
  }

  @Override
  public View L6(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.coach_onboarding_fragment, container, false);

    ButterKnife.bind(this, view);

    // The list content is fixed, so the view's size does not depend on its adapter.
    coachOnboardingRecyclerView.setHasFixedSize(true);
    coachOnboardingRecyclerView.setLayoutManager(new LinearLayoutManager(H5()));
    controller = new CoachOnboardingController(H5());
    coachOnboardingRecyclerView.setAdapter(controller.getAdapter());

    getStartedButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openAssessment();
        analytics.logEvent("COACH_ONBOARDING_GET_STARTED_CLICKED");
      }
    });

    // Models are built only after the adapter is attached.
    controller.requestModelBuild();

    return view;
  }

  @Override
  public void M6() {
    super.M6();

    B5().getWindow().setStatusBarColor(c6().
        getColor(R.color.app_primary_color_dark));
  }

  private void openAssessment() {
    CoachAssessmentActivity.launch(H5());
  }
}
