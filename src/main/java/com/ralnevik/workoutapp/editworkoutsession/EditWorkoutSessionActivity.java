/*
 * Hosts the edit-workout-session screen. startWithSession packs a session ID into the launching
 * intent. onCreate reads that ID back, reuses or adds the EditWorkoutSessionFragment, and builds a
 * presenter from the ID, the fragment and a repository.
 */
package com.ralnevik.workoutapp.editworkoutsession;

import presenter.EditWorkoutSessionPresenterImpl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;

public class EditWorkoutSessionActivity extends AppCompatActivity {

  public static void startWithSession(Context context, String workoutSessionId) {
    Intent starter = new Intent(context, EditWorkoutSessionActivity.class);
    starter.putExtra(EXTRA_WORKOUT_SESSION, workoutSessionId);
    context.startActivity(starter);
  }

  private static final String EXTRA_WORKOUT_SESSION = "WORKOUT_SESSION";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_workout_session);

    // This relies on the activity being launched through startWithSession. An intent without
    // extras makes getExtras() return null.
    String workoutSessionId = getIntent().getExtras().getString(EXTRA_WORKOUT_SESSION);

    EditWorkoutSessionFragment fragment =
        (EditWorkoutSessionFragment) getSupportFragmentManager().findFragmentById(R.id.edit_workout_session_fragment);
    // After recreation the FragmentManager has already restored the fragment, so it is found here
    // and not added a second time.
    if (fragment == null) {
      fragment = EditWorkoutSessionFragment.newInstance();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.edit_workout_session_fragment, fragment)
          .commit();
    }

    // A new presenter is built on every onCreate, including after a configuration change, for
    // whichever fragment instance is current. The reference is not kept here.
    new EditWorkoutSessionPresenterImpl(workoutSessionId, fragment, ProvidersModule.createRepository(getApplicationContext()));
  }
}
