/*
 * Hosts the detail screen for one exercise whose id arrives as an intent extra. It reuses a detail
 * fragment already in the container, as after re-creation, or adds a new one, and pairs it with a
 * new presenter each time the activity is created.
 */
package com.ralnevik.workoutapp.exercisedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.R;

import contract.ExerciseDetailPresenterImpl;

public class ExerciseDetailActivity extends AppCompatActivity {
  public static void start(String exerciseId, Context context) {
    Intent intent = new Intent(context, ExerciseDetailActivity.class);
    intent.putExtra("EXERCISE", exerciseId);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_exercise_detail);

    // Extras must be present, as they are when the screen is launched through start().
    String exerciseId = getIntent().getExtras().getString("EXERCISE");
    ExerciseDetailFragment f = (ExerciseDetailFragment) getSupportFragmentManager().findFragmentById(R.id.containerLayout);
    if (f == null) {
      f = ExerciseDetailFragment.newInstance();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.containerLayout, f)
          .commit();
    }

    new ExerciseDetailPresenterImpl(exerciseId, f);
  }
}
