/*
 * Shows the rest screen between sets and keeps its countdown start stable when the activity is
 * recreated. onCreate reads the rest length from the launching intent, takes the start time from
 * saved state or the clock, reuses or attaches the rest fragment, and builds a presenter that
 * drives it. onSaveInstanceState writes the presenter's start time back for the next onCreate.
 */
package com.ralnevik.workoutapp.workoutsessionrest;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.ProvidersModule;

import workoutrest.WorkoutSessionRestFragment;
import workoutrest.WorkoutSessionRestPresenter;

public class WorkoutSessionRestActivity extends AppCompatActivity {

  private WorkoutSessionRestPresenter restPresenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_workout_session_rest);

    final int timeBetweenSets = getIntent().getExtras().getInt("TIME_BETWEEN_SETS");
    // A fresh launch starts the rest now; after recreation the saved value wins, so a rest begun
    // 20 seconds before a rotation still shows 20 seconds elapsed.
    long startTime = System.currentTimeMillis();
    if (savedInstanceState != null) {
      startTime = savedInstanceState.getLong("START_TIME", System.currentTimeMillis());
    }

    WorkoutSessionRestFragment restFragment =
        (WorkoutSessionRestFragment) getSupportFragmentManager().findFragmentById(R.id.rest_fragment_container);

    // The fragment manager restores an existing fragment on recreation, so one is added only when
    // none is found.
    if (restFragment == null) {
      // Create the fragment
      restFragment = WorkoutSessionRestFragment.newInstance();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.rest_fragment_container, restFragment)
          .commit();
    }

    restPresenter = new WorkoutSessionRestPresenter(
        restFragment, timeBetweenSets, startTime,
        ProvidersModule.createRestPresenterDependency());
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("START_TIME", restPresenter.getStartTime());
  }
}
