/*
 * Hosts the workout session screen. The static starters put the session id, the first exercise id
 * and a WorkoutSessionMode into the intent. onCreate reads them, reuses or adds the
 * WorkoutSessionFragment and builds a WorkoutSessionPresenterImpl wired to that fragment, the
 * timer, the database and the tracker. onSaveInstanceState stores the presenter's selected
 * exercise, so a recreated activity reopens on it. Set completions from exercise fragments are
 * forwarded to the fragment.
 */
package com.ralnevik.workoutapp.workoutsession;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.main.MainActivity;
import com.ralnevik.workoutapp.workoutsessionexercise.WorkoutSessionExerciseFragment;

public class WorkoutSessionActivity extends InjectingActivity
        implements WorkoutSessionExerciseFragment.OnCompleteSetListener {

    private WorkoutSessionFragment fragment;
    private WorkoutSessionPresenterImpl presenter;

    /**
     * Opens a live session. editWorkoutSession differs only in passing EDIT as the mode.
     */
    public static void startWorkoutSession(Context context, String workoutSessionId, String exerciseId) {
        Intent intent = new Intent(context, WorkoutSessionActivity.class);
        intent.putExtra("WORKOUT_SESSION", workoutSessionId);
        intent.putExtra("EXERCISE", exerciseId);
        intent.putExtra("MODE", WorkoutSessionMode.WORKOUT_SESSION);
        context.startActivity(intent);
    }

    public static void editWorkoutSession(Context context, String workoutSessionId, String exerciseId) {
        Intent intent = new Intent(context, WorkoutSessionActivity.class);
        intent.putExtra("WORKOUT_SESSION", workoutSessionId);
        intent.putExtra("EXERCISE", exerciseId);
        intent.putExtra("MODE", WorkoutSessionMode.EDIT);
        context.startActivity(intent);
    }

    @Override
    public void onCompleteSet() {
        fragment.finishWorkout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);

        // The keep-screen-on preference is read from the database each time the activity is
        // created.
        boolean keepScreenOn = ProvidersModule.createDatabase(getApplicationContext()).isKeepScreenOn();
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // With no extras (the rest-finished notification) there is no session to show: go to main.
        if (getIntent().getExtras() == null) {
            MainActivity.startClearTop(getApplicationContext());
            finish();
            return;
        }

        Bundle intentExtras = getIntent().getExtras();
        String workoutSessionId = intentExtras.getString("WORKOUT_SESSION");

        // After recreation, use the exercise that was selected before.
        Bundle extras = savedInstanceState == null ? intentExtras : savedInstanceState;
        String exerciseId = extras.getString("EXERCISE");

        // The mode always comes from the intent, never from saved state.
        WorkoutSessionMode mode = (WorkoutSessionMode) getIntent().getExtras().getSerializable("MODE");

        // After recreation the fragment manager has already restored the fragment, so reusing it
        // avoids adding a second copy.
        fragment = (WorkoutSessionFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = WorkoutSessionFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }

        // The fragment calls its presenter from onCreateView onward, so the fragment must hold
        // this presenter before its view is built.
        presenter = new WorkoutSessionPresenterImpl(workoutSessionId, exerciseId, mode, fragment,
                ProvidersModule.createTimer(), ProvidersModule.createDatabase(getApplicationContext()),
                ProvidersModule.createTracker());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the intent extra, so onCreate reads both through one lookup.
        outState.putString("EXERCISE", presenter.getSelectedExerciseId());
    }
}
