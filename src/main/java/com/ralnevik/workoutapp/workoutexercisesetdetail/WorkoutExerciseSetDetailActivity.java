/*
 * Screen for editing one set of a workout exercise. start packs the set id and the exercise id
 * into the intent. onCreate reads them back, reuses or adds the detail fragment in the container,
 * and builds the presenter with that fragment as its view.
 */
package com.ralnevik.workoutapp.workoutexercisesetdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralnevik.workoutapp.R;

public class WorkoutExerciseSetDetailActivity extends WorkoutExerciseSetDetailBaseActivity {

  private WorkoutExerciseSetDetailFragment detailFragment;

  public static void start(String workoutExerciseSetId, String workoutExerciseId, Context context) {
    Bundle extras = new Bundle();
    extras.putString("WORKOUT_EXERCISE_SET", workoutExerciseSetId);
    extras.putString("WORKOUT_EXERCISE", workoutExerciseId);
    Intent intent = new Intent(context, WorkoutExerciseSetDetailActivity.class);
    intent.putExtras(extras);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_content);

    // These keys must match the ones written by start.
    String workoutExerciseSetId = getIntent().getExtras().getString("WORKOUT_EXERCISE_SET");
    String workoutExerciseId = getIntent().getExtras().getString("WORKOUT_EXERCISE");

    // Create fragment
    detailFragment = (WorkoutExerciseSetDetailFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    // After recreation the fragment manager already holds the earlier fragment, so a new one is
    // added only on first creation. The presenter, however, is built anew on every onCreate.
    if (detailFragment == null) {
      detailFragment = WorkoutExerciseSetDetailFragment.newInstance();
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.container, detailFragment)
          .commit();
    }

    // Create the presenter
    new WorkoutExerciseSetDetailPresenterImpl(workoutExerciseSetId, workoutExerciseId, detailFragment);
  }
}
