/*
 * Hosts the log-workouts onboarding step: onCreate puts a LogWorkoutsFragment into the container
 * layout and pairs it with a RealmLogWorkoutsPresenter.
 */
package com.ralnevik.workoutapp.onboarding.logworkouts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.R;

public class LogWorkoutsActivity extends AppCompatActivity {

  public static void start(Context context) {
    Intent intent = new Intent(context, LogWorkoutsActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_log_workouts);

    LogWorkoutsFragment logWorkoutsFragment =
      (LogWorkoutsFragment) getSupportFragmentManager().findFragmentById(R.id.containerLayout);
    // After a configuration change the fragment manager restores the earlier fragment, so a new
    // one is added only when none is found.
    if (logWorkoutsFragment == null) {
      // Create the fragment
      logWorkoutsFragment = LogWorkoutsFragment.newInstance();
      // commit() schedules the add rather than running it at once, so the presenter created below
      // registers itself through setPresenter before the fragment's onCreateView calls it.
      getSupportFragmentManager().beginTransaction().add(R.id.containerLayout, logWorkoutsFragment).commit();
    }

    // Create the presenter
    new RealmLogWorkoutsPresenter(logWorkoutsFragment);
  }
}
