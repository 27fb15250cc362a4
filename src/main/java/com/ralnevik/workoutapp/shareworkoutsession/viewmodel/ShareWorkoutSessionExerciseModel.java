/*
 * Describes one exercise row in the shared session: an image, the exercise name and a pluralized
 * count of sets. bind pushes the five fields into the holder's three views.
 */
package com.ralnevik.workoutapp.shareworkoutsession.viewmodel;

import android.content.res.Resources;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.ExerciseImageView;

public abstract class ShareWorkoutSessionExerciseModel extends EpoxyModelWithHolder<ShareWorkoutSessionExerciseModel.Holder> {

  String thumbnailUrl;

  String standardResolutionUrl;

  String exerciseName;

  int sets;

  boolean custom;

  @Override
  public void bind(Holder holder) {
    // All five fields feed the image except sets, including both image URLs and the custom flag.
    holder.exerciseImageView.setImageSources(
      exerciseName,
      thumbnailUrl,
      standardResolutionUrl,
      custom
    );
    holder.exerciseNameTextView.setText(exerciseName);

    Resources resources = holder.getContext().getResources();
    // sets is used twice: once to choose the plural form and once as the format argument, so 1 and
    // 3 can select different phrasings.
    holder.setsTextView.setText(
      resources.getQuantityString(R.plurals.set_count, sets, sets)
    );
  }

  static class Holder extends base.BaseHolder {

    @BindView(R.id.exercise_image)
    ExerciseImageView exerciseImageView;

    @BindView(R.id.exercise_name)
    TextView exerciseNameTextView;

    @BindView(R.id.sets)
    TextView setsTextView;
  }
}
