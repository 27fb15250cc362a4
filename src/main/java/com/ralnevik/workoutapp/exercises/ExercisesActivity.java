/*
 * Hosts the exercise picker screen. The three static starters launch it with a picker mode, and
 * start also passes a workout id; onCreate reads both back from the intent extras, reuses the
 * fragment already in the container or adds a new one built for the mode, then wires a new
 * ExercisePickerPresenter to that fragment with the database and tracker from ProvidersModule.
 */
package com.ralnevik.workoutapp.exercises;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;

public class ExercisesActivity extends AppCompatActivity {

    // region Static methods

    public static void startStatistics(Context context) {
        Intent intent = new Intent(context, ExercisesActivity.class);
        intent.putExtra("MODE", ExercisePickerMode.STATISTICS);
        context.startActivity(intent);
    }

    public static void startView(Context context) {
        Intent intent = new Intent(context, ExercisesActivity.class);
        intent.putExtra("MODE", ExercisePickerMode.VIEW);
        context.startActivity(intent);
    }

    public static void start(Context context, String workoutId, ExercisePickerMode mode) {
        Intent intent = new Intent(context, ExercisesActivity.class);
        intent.putExtra("MODEL", workoutId);
        intent.putExtra("MODE", mode);
        context.startActivity(intent);
    }

    // endregion

    // region Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercises);

        // startStatistics and startView put no "MODEL" extra, so id is null in those modes;
        // getExtras itself is non-null for launches through the starters, since each one adds
        // "MODE".
        String id = getIntent().getExtras().getString("MODEL");
        ExercisePickerMode mode = (ExercisePickerMode) getIntent().getExtras().getSerializable("MODE");

        FragmentManager fragmentManager = getSupportFragmentManager();
        ExercisesFragment exercisesFragment = (ExercisesFragment) fragmentManager
                .findFragmentById(R.id.fragment_container);
        // When the activity is recreated the fragment manager restores the existing fragment, so a
        // new one is added only on first creation; a new presenter is still built every time and
        // attached to whichever instance is present.
        if (exercisesFragment == null) {
            exercisesFragment = ExercisesFragment.newInstance(mode);
            fragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, exercisesFragment)
                    .commit();
        }

        new ExercisePickerPresenter(id,
                mode,
                exercisesFragment,
                ProvidersModule.createDatabase(getApplicationContext()),
                ProvidersModule.createTracker());
    }

    // endregion
}
