/*
 * Gives the header row a chainable set of setters: each method passes its value to the matching
 * setter of WorkoutSessionExerciseHeaderModelBuilder and returns this, so a list can build a row
 * in one expression. The stored state stays in the builder; this class only renames it, for
 * example restTime feeds setRestTimeText.
 */
package com.ralnevik.workoutapp.workoutsessionexercise.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.data.model.Exercise;

/**
 * The exercise header row under the attribute names the session exercise list uses. Each click
 * listener goes to the view it is named for: the image opens the exercise, the name and rest-time
 * line edits the rest time, and the history and notes buttons open those.
 */
public class WorkoutSessionExerciseHeaderModel_ extends WorkoutSessionExerciseHeaderModelBuilder {

  /**
   * Forwards to id, so key and id set the same identity for the row.
   */
  public WorkoutSessionExerciseHeaderModel_ key(CharSequence key) {
    super.id(key);
    return this;
  }

  public WorkoutSessionExerciseHeaderModel_ exercise(Exercise exercise) {
    setExercise(exercise);
    return this;
  }

  public WorkoutSessionExerciseHeaderModel_ restTime(String restTime) {
    setRestTimeText(restTime);
    return this;
  }

  public WorkoutSessionExerciseHeaderModel_ name(String name) {
    setName(name);
    return this;
  }

  public WorkoutSessionExerciseHeaderModel_ thumbnailUrl(String thumbnailUrl) {
    setThumbnailUrl(thumbnailUrl);
    return this;
  }

  public WorkoutSessionExerciseHeaderModel_ standardResolutionUrl(String standardResolutionUrl) {
    setStandardResolutionUrl(standardResolutionUrl);
    return this;
  }

  /**
   * Takes a flag rather than the notes text, so the row knows only whether notes exist, not what
   * they say.
   */
  public WorkoutSessionExerciseHeaderModel_ notesEmpty(boolean notesEmpty) {
    setNotesEmpty(notesEmpty);
    return this;
  }

  /**
   * The four listener methods are independent of each other; a row built without one of them gets
   * no listener for that view from this class.
   */
  public WorkoutSessionExerciseHeaderModel_ exerciseClickListener(View.OnClickListener listener) {
    setExerciseImageClickListener(listener);
    return this;
  }

  public WorkoutSessionExerciseHeaderModel_ restTimeClickListener(View.OnClickListener listener) {
    setExerciseNameLayoutClickListener(listener);
    return this;
  }

  public WorkoutSessionExerciseHeaderModel_ notesClickListener(View.OnClickListener listener) {
    setExerciseNotesClickListener(listener);
    return this;
  }

  public WorkoutSessionExerciseHeaderModel_ historyClickListener(View.OnClickListener listener) {
    setExerciseHistoryClickListener(listener);
    return this;
  }
}
