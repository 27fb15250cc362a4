/*
 * Opens one workout session's detail screen in either workout mode or edit mode. Both static
 * starters put the session id under "WORKOUT_SESSION" and the mode under "MODE", and onCreate
 * reads them back. onCreate also keeps the screen on when the stored setting says so and adds a
 * detail fragment to fragment_container unless one is already there. It then builds the presenter
 * from the id, the mode, the fragment, a timer, a tracker and a repository.
 */
package com.ralnevik.workoutapp.workoutsessiondetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.workoutsession.WorkoutSessionMode;

import detail.WorkoutSessionDetailPresenterImpl;

public class WorkoutSessionDetailActivity extends AppCompatActivity {

    private WorkoutSessionDetailPresenterImpl presenter;

    public static void startWorkoutSession(Context from, String workoutSessionId) {
        Intent intent = new Intent(from, WorkoutSessionDetailActivity.class);
        intent.putExtra("WORKOUT_SESSION", workoutSessionId);
        // The enum goes in as a Serializable extra, which is why onCreate reads it with
        // getSerializable and a cast.
        intent.putExtra("MODE", WorkoutSessionMode.WORKOUT_SESSION);
        from.startActivity(intent);
    }

    public static void startEditWorkoutSession(Context from, String workoutSessionId) {
        Intent intent = new Intent(from, WorkoutSessionDetailActivity.class);
        intent.putExtra("WORKOUT_SESSION", workoutSessionId);
        intent.putExtra("MODE", WorkoutSessionMode.EDIT);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_session_detail);

        // Checked on every onCreate; when the setting is off, no flag is added.
        if (ProvidersModule.createDatabase(getApplicationContext()).isKeepScreenOnEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // getExtras() is non-null only when the activity was started with extras, as both starters
        // do.
        String workoutSessionId = getIntent().getExtras().getString("WORKOUT_SESSION");
        WorkoutSessionMode mode = (WorkoutSessionMode) getIntent().getExtras().getSerializable("MODE");

        WorkoutSessionDetailFragment workoutSessionDetailFragment = (WorkoutSessionDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        // Null only when nothing is in the container. A restored fragment is reused so it is not
        // added twice.
        if (workoutSessionDetailFragment == null) {
            workoutSessionDetailFragment = WorkoutSessionDetailFragment.newInstance();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, workoutSessionDetailFragment).commit();
        }

        presenter = new WorkoutSessionDetailPresenterImpl(workoutSessionId, mode, workoutSessionDetailFragment, ProvidersModule.createTimer(), ProvidersModule.createTracker(), ProvidersModule.createRepository(getApplicationContext()));
    }
}
