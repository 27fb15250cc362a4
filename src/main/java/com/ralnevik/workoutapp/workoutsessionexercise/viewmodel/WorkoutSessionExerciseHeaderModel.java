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
import com.ralnevik.workoutapp.customviews.ExerciseImageView;
import com.ralnevik.workoutapp.data.model.Exercise;

import base.BaseHolder;

/**
 * Epoxy header row for one exercise in a session. It shows the image, name and rest time, with
 * history and notes buttons. Every click listener is supplied by the caller.
 */
public abstract class WorkoutSessionExerciseHeaderModel extends EpoxyModelWithHolder<WorkoutSessionExerciseHeaderModel.Holder> {
  static class Holder extends BaseHolder {
    @BindView(2131296595)
    Button exerciseHistoryButton;
    @BindView(2131296600)
    ExerciseImageView exerciseImageView;
    @BindView(2131296605)
    LinearLayout exerciseNameLayout;
    @BindView(2131296607)
    TextView exerciseNameTextView;
    @BindView(2131296609)
    Button exerciseNotesButton;
    @BindView(2131296989)
    TextView restTimeTextView;
  }

  Exercise exercise;

  String title;

  String subtitle;

  String restTime;

  String notes;

  boolean hasNotes;

  View.OnClickListener historyClickListener;

  View.OnClickListener imageClickListener;

  View.OnClickListener exerciseNameClickListener;

  View.OnClickListener notesClickListener;

  @Override
  public void bind(Holder holder) {
    holder.exerciseImageView.setExercise(exercise);
    holder.exerciseNameLayout.setOnClickListener(exerciseNameClickListener);
    holder.exerciseNameTextView.setText(exercise.getName());
    holder.restTimeTextView.setText(restTime);
    holder.exerciseImageView.setOnClickListener(imageClickListener);
    holder.exerciseHistoryButton.setOnClickListener(historyClickListener);
    holder.exerciseNotesButton.setOnClickListener(notesClickListener);
    // When hasNotes is true, the label is plain. Otherwise it gets a coloured bullet prefix.
    if (hasNotes) {
      holder.exerciseNotesButton.setText(2131886669);
    } else {
      // Prefix the label with a coloured bullet point
      SpannableString spannableString = new SpannableString("\u25cf " + holder.getContext().getString(2131886669));
      // The span covers index 0 to 1, which colours only the bullet character and leaves the label
      // text unchanged.
      spannableString.setSpan(
        new ForegroundColorSpan(holder.getContext().getResources().getColor(2131100303)),
        0,
        1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      );
      holder.exerciseNotesButton.setText(spannableString);
    }
  }
}
