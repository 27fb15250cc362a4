/*
 * Opens a loading screen whose Intent carries a coach assessment string. It places one
 * CoachAssessmentLoadingFragment in R.id.content and constructs a WorkoutPlanGenerator with that
 * fragment and the string, without keeping a reference to the generator.
 */
package com.ralnevik.workoutapp.coachassessmentloading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.R;

import coach.WorkoutPlanGenerator;

public class CoachAssessmentLoadingActivity extends AppCompatActivity {
  public static void launch(Context context, String coachAssessment) {
    Intent intent = new Intent(context, CoachAssessmentLoadingActivity.class);
    // This key must match the one read back in onCreate.
    intent.putExtra("COACH_ASSESSMENT", coachAssessment);

    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.coach_assessment_loading_activity);

    String coachAssessment = getIntent().getStringExtra("COACH_ASSESSMENT");

    CoachAssessmentLoadingFragment fragment =
        (CoachAssessmentLoadingFragment) getSupportFragmentManager().findFragmentById(R.id.content);
    // After a configuration change the fragment manager restores the earlier fragment, so a new
    // one is added only when none exists. commit() only schedules the add, so the generator below
    // is built before the fragment's onCreateView runs.
    if (fragment == null) {
      fragment = CoachAssessmentLoadingFragment.newInstance();
      getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
    }

    new WorkoutPlanGenerator(fragment, coachAssessment);
  }
}
