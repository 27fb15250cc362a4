/*
 * Fills the header row of a workout session exercise. It shows the exercise image and name, the
 * rest time, and history and notes buttons. Each tap is forwarded to a click listener supplied by
 * whoever builds the model. bind reads only the exercise, restTime, notesEmpty and the four
 * listeners. When notes exist, the notes button label gets a coloured marker.
 */
package com.ralnevik.workoutapp.workoutsessionexercise.viewmodel;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.ExerciseImageView;
import com.ralnevik.workoutapp.data.model.Exercise;

import base.BaseHolder;

public abstract class WorkoutSessionExerciseHeaderModel extends EpoxyModelWithHolder<WorkoutSessionExerciseHeaderModel.Holder> {
  /**
   * The view fields are filled by the matching ViewBinding class when the holder is bound to its
   * view, and bind relies on them being non-null.
   */
  static class Holder extends BaseHolder {
    @BindView(R.id.exercise_history_button)
    Button exerciseHistoryButton;
    @BindView(R.id.exercise_image_view)
    ExerciseImageView exerciseImageView;
    @BindView(R.id.exercise_name_layout)
    LinearLayout exerciseNameLayout;
    @BindView(R.id.exercise_name_text_view)
    TextView exerciseNameTextView;
    @BindView(R.id.exercise_notes_button)
    Button exerciseNotesButton;
    @BindView(R.id.rest_time_text_view)
    TextView restTimeTextView;
  }

  Exercise exercise;

  String title;

  String subtitle;

  String restTime;

  String notes;

  boolean notesEmpty;

  View.OnClickListener historyClickListener;

  View.OnClickListener imageClickListener;

  View.OnClickListener exerciseNameClickListener;

  View.OnClickListener notesClickListener;

  @Override
  public void bind(Holder holder) {
    // The image view receives the whole exercise object, and taps on it go to imageClickListener.
    holder.exerciseImageView.setExercise(exercise);
    holder.exerciseNameLayout.setOnClickListener(exerciseNameClickListener);
    // The displayed name comes from exercise.getName(), not from the title field, so exercise must
    // be non-null before bind.
    holder.exerciseNameTextView.setText(exercise.getName());
    holder.restTimeTextView.setText(restTime);
    holder.exerciseImageView.setOnClickListener(imageClickListener);
    holder.exerciseHistoryButton.setOnClickListener(historyClickListener);
    holder.exerciseNotesButton.setOnClickListener(notesClickListener);
    // Without notes the label is plain. Otherwise it gets a coloured bullet prefix.
    if (notesEmpty) {
      // Setting the plain label here also replaces a bulleted label left on a reused view by an
      // earlier bind.
      holder.exerciseNotesButton.setText(R.string.exercise_notes);
    } else {
      // Prefix the label with a coloured bullet point
      SpannableString spannableString = new SpannableString("\u25cf " + holder.getContext().getString(R.string.exercise_notes));
      // The span covers only index 0 up to 1, which is the bullet itself. The space and the label
      // keep the button's normal text colour. EXCLUSIVE_EXCLUSIVE keeps text inserted at either
      // edge uncoloured.
      spannableString.setSpan(
        new ForegroundColorSpan(holder.getContext().getResources().getColor(R.color.red_700)),
        0,
        1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      );
      holder.exerciseNotesButton.setText(spannableString);
    }
  }
}
