/*
 * Hosts the workout-completion screen. onCreate puts a completion fragment into
 * fragment_container, reusing one the fragment manager already holds, and builds a presenter from
 * that fragment and a database. onEnterAnimationComplete then tells the presenter that the entry
 * animation has ended.
 */
package com.ralnevik.workoutapp.workoutsessioncompletion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;

import completion.WorkoutSessionCompletionPresenterImpl;

public class WorkoutSessionCompletionActivity extends AppCompatActivity {

    /**
     * Replaced on every onCreate, including after the activity is recreated.
     */
    private WorkoutSessionCompletionPresenterImpl presenter;

    /**
     * Starts {@link WorkoutSessionCompletionActivity}.
     *
     * @param from context to start {@link WorkoutSessionCompletionActivity}
     */
    public static void start(Context from) {
        // No extras are attached; the completion screen needs nothing passed in.
        Intent intent = new Intent(from, WorkoutSessionCompletionActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_session_completion);

        WorkoutSessionCompletionFragment workoutSessionCompletionFragment =
                (WorkoutSessionCompletionFragment)
                        getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // Null only when no fragment is in the container. After recreation the manager has
        // restored the fragment, and adding another would stack a second copy.
        if (workoutSessionCompletionFragment == null) {
            workoutSessionCompletionFragment = WorkoutSessionCompletionFragment.newInstance();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, workoutSessionCompletionFragment).commit();
        }

        // Built after the fragment is found or added, so it wraps the instance actually in the
        // container.
        presenter =
                new WorkoutSessionCompletionPresenterImpl(
                        workoutSessionCompletionFragment,
                        ProvidersModule.createDatabase(getApplicationContext()));
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // Forwarded only once the window's enter animation has finished.
        presenter.onAnimationFinished();
    }
}
