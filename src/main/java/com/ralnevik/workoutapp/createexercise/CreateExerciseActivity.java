/*
 * Hosts the exercise editor screen. It reads an optional exercise id and search query from the
 * launching intent, and reuses the fragment already in the container or adds a new one. It then
 * builds a presenter from those values, with the fragment as its view and a database and tracker
 * from ProvidersModule.
 */
package com.ralnevik.workoutapp.createexercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;

import exerciseeditor.CreateExercisePresenterImpl;

public class CreateExerciseActivity extends AppCompatActivity {

    /**
     * Puts the id under the "EXERCISE" extra that onCreate reads back. No "QUERY" extra is added,
     * so the query read in onCreate comes out null for launches made here.
     */
    public static void launch(Context context, String exerciseId) {
        Intent intent = new Intent(context, CreateExerciseActivity.class);
        intent.putExtra("EXERCISE", exerciseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_exercise);

        String exerciseId = null;
        if (getIntent().getExtras() != null) {
            exerciseId = getIntent().getExtras().getString("EXERCISE");
        }

        String query = "";
        if (getIntent().getExtras() != null) {
            query = getIntent().getExtras().getString("QUERY");
        }

        // Looking the fragment up first keeps the instance the system restores on recreation
        // instead of stacking a second one. A new presenter is still built on every onCreate and
        // handed whichever fragment is found.
        CreateExerciseFragment fragment =
                (CreateExerciseFragment) getSupportFragmentManager().findFragmentById(R.id.container_create_exercise);
        if (fragment == null) {
            fragment = CreateExerciseFragment.newInstance();

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_create_exercise, fragment)
                    .commit();
        }

        new CreateExercisePresenterImpl(exerciseId,
                query,
                fragment,
                ProvidersModule.createDatabase(getApplicationContext()),
                ProvidersModule.createTracker());
    }
}
