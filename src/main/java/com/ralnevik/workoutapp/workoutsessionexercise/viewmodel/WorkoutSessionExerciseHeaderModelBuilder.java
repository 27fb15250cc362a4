/*
 * Holds the values that fill one exercise header row in an Epoxy list and hands them out through
 * chained setters that return the same instance. addTo registers the model with a controller and
 * records its state for debug validation, and the pre- and post-bind hooks then check that the
 * state has not moved since. equals and hashCode decide when two header models count as the same.
 * They compare the four strings and notesEmpty by value, but the exercise and the four click
 * listeners only by whether they are null.
 */
package com.ralnevik.workoutapp.workoutsessionexercise.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;

/**
 * Epoxy model for an exercise header; every setter records a mutation before changing state.
 */
public class WorkoutSessionExerciseHeaderModelBuilder extends WorkoutSessionExerciseHeaderModel
    implements GeneratedModel<WorkoutSessionExerciseHeaderModel.Holder> {
  /**
   * Supplies a new empty holder whenever Epoxy needs one for a header view.
   */
  @Override
  protected WorkoutSessionExerciseHeaderModel.Holder createNewHolder() {
    return new WorkoutSessionExerciseHeaderModel.Holder();
  }

  /**
   * equals and hashCode only test the exercise for null, so swapping one non-null Exercise for
   * another is not seen as a change.
   */
  public WorkoutSessionExerciseHeaderModelBuilder setExercise(Exercise exercise) {
    // onMutation runs before the write so that Epoxy can flag a change made after the model was
    // added; the other field setters keep the same order.
    onMutation();
    this.exercise = exercise;
    return this;
  }

  public WorkoutSessionExerciseHeaderModelBuilder setExerciseImageClickListener(View.OnClickListener exerciseImageViewClickListener) {
    onMutation();
    this.imageClickListener = exerciseImageViewClickListener;
    return this;
  }

  public WorkoutSessionExerciseHeaderModelBuilder setExerciseNameLayoutClickListener(View.OnClickListener exerciseNameLayoutClickListener) {
    onMutation();
    this.exerciseNameClickListener = exerciseNameLayoutClickListener;
    return this;
  }

  public WorkoutSessionExerciseHeaderModelBuilder setExerciseHistoryClickListener(View.OnClickListener exerciseHistoryClickListener) {
    onMutation();
    this.historyClickListener = exerciseHistoryClickListener;
    return this;
  }

  public WorkoutSessionExerciseHeaderModelBuilder setExerciseNotesClickListener(View.OnClickListener exerciseNotesClickListener) {
    onMutation();
    this.notesClickListener = exerciseNotesClickListener;
    return this;
  }

  /**
   * The name is kept in subtitle, which toString prints under the label name.
   */
  public WorkoutSessionExerciseHeaderModelBuilder setName(String name) {
    onMutation();
    this.subtitle = name;
    return this;
  }

  public WorkoutSessionExerciseHeaderModelBuilder setNotesEmpty(boolean notesEmpty) {
    onMutation();
    this.notesEmpty = notesEmpty;
    return this;
  }

  public WorkoutSessionExerciseHeaderModelBuilder setRestTimeText(String restTimeText) {
    onMutation();
    this.restTime = restTimeText;
    return this;
  }

  /**
   * The URL is stored in title, which toString reports as standardResolutionUrl.
   */
  public WorkoutSessionExerciseHeaderModelBuilder setStandardResolutionUrl(String standardResolutionUrl) {
    onMutation();
    this.title = standardResolutionUrl;
    return this;
  }

  /**
   * The URL is stored in notes and compared by value, like the other strings.
   */
  public WorkoutSessionExerciseHeaderModelBuilder setThumbnailUrl(String thumbnailUrl) {
    onMutation();
    this.notes = thumbnailUrl;
    return this;
  }

  @Override
  public void handlePostBind(
      WorkoutSessionExerciseHeaderModel.Holder holder, int position) {
    // After binding, a model that differs from the state recorded when it was added means the bind
    // itself changed it, and the check fails with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller,
      WorkoutSessionExerciseHeaderModel.Holder holder, int position) {
    // Before binding, this catches changes made between addTo and the bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WorkoutSessionExerciseHeaderModelBuilder id(long id) {
    // Overridden only to narrow the return type so that id can be chained with the setters.
    super.id(id);
    return this;
  }

  // Assigns the model id from the given key.
  public WorkoutSessionExerciseHeaderModelBuilder setDescriptionText(
      CharSequence descriptionText) {
    // Epoxy hashes the text into a numeric id, so two models given the same text get the same id.
    super.id(descriptionText);
    return this;
  }

  @Override
  public void unbind(WorkoutSessionExerciseHeaderModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController holder) {
    // Adding first lets addWithDebugValidation detect a repeated add of this model and record its
    // state for the bind checks.
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  protected int getDefaultLayout() {
    // This layout is inflated for the model unless another layout is set on it.
    return R.layout.model_workout_session_exercise_header;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {return true;}
    if (!(o instanceof WorkoutSessionExerciseHeaderModelBuilder)) {return false;}
    // super.equals checks the base model's own state, such as the id, before the fields below are
    // compared.
    if (!super.equals(o)) {return false;}
    WorkoutSessionExerciseHeaderModelBuilder that = (WorkoutSessionExerciseHeaderModelBuilder) o;
    // For the exercise and the listeners only null-ness is compared, so two models holding
    // different non-null objects there still count as equal.
    if ((exercise == null) != (that.exercise == null)) {return false;}
    if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {return false;}
    if (restTime != null ? !restTime.equals(that.restTime) : that.restTime != null) {return false;}
    if (notes != null ? !notes.equals(that.notes) : that.notes != null) {return false;}
    if (title != null ? !title.equals(that.title) : that.title != null) {return false;}
    if (notesEmpty != that.notesEmpty) {return false;}
    if ((imageClickListener == null) != (that.imageClickListener == null)) {return false;}
    if ((exerciseNameClickListener == null) != (that.exerciseNameClickListener == null)) {return false;}
    if ((historyClickListener == null) != (that.historyClickListener == null)) {return false;}
    if ((notesClickListener == null) != (that.notesClickListener == null)) {return false;}
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31 to the fifth power
    int result = 28629151 * super.hashCode();
    // Worked example: with super.hashCode() of 1 and only exercise set, result starts at 28629151
    // and becomes 28629152 here, then each step below multiplies by 31, wrapping on int overflow.
    result = result + (exercise       != null ? 1 : 0);
    result = 31 * result + (subtitle       != null ? subtitle.hashCode()       : 0);
    result = 31 * result + (restTime       != null ? restTime.hashCode()       : 0);
    result = 31 * result + (notes          != null ? notes.hashCode()          : 0);
    result = 31 * result + (title          != null ? title.hashCode()          : 0);
    result = 31 * result + (notesEmpty ? 1 : 0);
    // Each listener adds only 1 or 0, matching equals, which checks listeners just for null.
    result = 31 * result + (imageClickListener != null ? 1 : 0);
    result = 31 * result + (exerciseNameClickListener != null ? 1 : 0);
    result = 31 * result + (historyClickListener != null ? 1 : 0);
    result = 31 * result + (notesClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels follow the setter names rather than the field names, and the base model's text is
    // appended after the closing brace.
    return "WorkoutSessionExerciseHeaderModel_{"
        + "exercise=" + exercise
        + ", name=" + subtitle
        + ", restTimeText=" + restTime
        + ", thumbnailUrl=" + notes
        + ", standardResolutionUrl=" + title
        + ", notesEmpty=" + notesEmpty
        + ", exerciseImageViewClickListener=" + imageClickListener
        + ", exerciseNameLayoutClickListener=" + exerciseNameClickListener
        + ", exerciseHistoryClickListener=" + historyClickListener
        + ", exerciseNotesClickListener=" + notesClickListener
        + "}"
        + super.toString();
  }
}
