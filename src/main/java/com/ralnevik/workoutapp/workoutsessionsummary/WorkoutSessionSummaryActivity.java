/*
 * Shows the summary of one workout session in one of two modes: reviewing a past session from
 * history, or a session the user just finished. Each static starter packs the session id and its
 * mode into the intent. onCreate unpacks them, reuses or adds the summary fragment, and builds a
 * presenter with that fragment as its view plus a database and a repository. A back press is
 * forwarded to the presenter only in the just-finished mode.
 */
package com.ralnevik.workoutapp.workoutsessionsummary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.ProvidersModule;

import workoutsummary.WorkoutSessionSummaryMode;
import workoutsummary.WorkoutSessionSummaryPresenterImpl;

public class WorkoutSessionSummaryActivity extends AppCompatActivity {

  private WorkoutSessionSummaryPresenterImpl presenter;
  private WorkoutSessionSummaryMode mode;

  public static void startHistory(Context context, String sessionId) {
    Intent intent = new Intent(context, WorkoutSessionSummaryActivity.class);
    intent.putExtra("WORKOUT_SESSION", sessionId);
    intent.putExtra("MODE", WorkoutSessionSummaryMode.HISTORY);
    context.startActivity(intent);
  }

  public static void startWorkoutSession(Context context, String sessionId) {
    Intent intent = new Intent(context, WorkoutSessionSummaryActivity.class);
    intent.putExtra("WORKOUT_SESSION", sessionId);
    intent.putExtra("MODE", WorkoutSessionSummaryMode.WORKOUT_SESSION);
    context.startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    // super.onBackPressed runs first, so the default back handling has already happened when the
    // presenter is told.
    if (mode == WorkoutSessionSummaryMode.WORKOUT_SESSION) {
      presenter.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_workout_session_summary);

    final String sessionId = getIntent().getExtras().getString("WORKOUT_SESSION");
    // The cast relies on the mode having been stored as the enum by one of the two starters above.
    mode = (WorkoutSessionSummaryMode) getIntent().getExtras().getSerializable("MODE");

    // The same container id is used for lookup and for add, so a fragment restored after
    // recreation is found and not added twice.
    WorkoutSessionSummaryFragment summaryFragment =
        (WorkoutSessionSummaryFragment) getSupportFragmentManager().findFragmentById(R.id.rest_fragment_container);

    if (summaryFragment == null) {
      summaryFragment = WorkoutSessionSummaryFragment.newInstance(mode);
      getSupportFragmentManager().beginTransaction()
          .add(R.id.rest_fragment_container, summaryFragment)
          .commit();
    }

    // Create the presenter
    presenter = new WorkoutSessionSummaryPresenterImpl(
        sessionId,
        summaryFragment,
        ProvidersModule.createDatabase(getApplicationContext()),
        ProvidersModule.createRepository(getApplicationContext()));
  }
}
