/*
 * Fills a CoachAssessmentModel row through chained setters, each of which calls onMutation before
 * writing its field, so Epoxy can tell when a model is changed after it was added to a controller.
 * The pre-bind and post-bind hooks then check that the model is unchanged since it was added and
 * across the bind. Equality and hashing decide whether Epoxy rebinds a row, and they count
 * listeners only as present or absent.
 */
package com.ralnevik.workoutapp.coachscheduleselection.viewmodel;

import android.widget.CompoundButton;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;

import java.util.Objects;

/** Epoxy's builder for CoachAssessmentModel: the assessment id is also the model id. */
public class CoachAssessmentModelBuilder extends CoachAssessmentModel implements GeneratedModel<CoachAssessmentModel.Holder> {

  @Override
  protected CoachAssessmentModel.Holder createNewHolder() {
    return new CoachAssessmentModel.Holder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, CoachAssessmentModel.Holder holder, int position) {
    // Fails here if a setter ran after addTo, naming the position in the message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(CoachAssessmentModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public CoachAssessmentModelBuilder setAssessmentId(String assessmentId) {
    onMutation();
    this.assessmentId = assessmentId;
    // The assessment id doubles as the Epoxy id, so two assessments with the same id would give
    // duplicate model ids in one build.
    id(assessmentId);
    return this;
  }

  public CoachAssessmentModelBuilder setSummary(String summary) {
    onMutation();
    this.summary = summary;
    return this;
  }

  public CoachAssessmentModelBuilder setStartDate(long startDate) {
    onMutation();
    this.startDate = startDate;
    return this;
  }

  public CoachAssessmentModelBuilder setChecked(boolean checked) {
    onMutation();
    this.checked = checked;
    return this;
  }

  public CoachAssessmentModelBuilder setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
    onMutation();
    this.onCheckedChangeListener = listener;
    return this;
  }

  public CoachAssessmentModelBuilder setOnDeleteClickListener(OnDeleteClickListener listener) {
    onMutation();
    this.onDeleteClickListener = listener;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_coach_assessment;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CoachAssessmentModelBuilder) || !super.equals(o)) {
      return false;
    }
    CoachAssessmentModelBuilder that = (CoachAssessmentModelBuilder) o;
    // A fresh lambda passed on each build still compares equal, so a row is not rebound only
    // because its listener object changed.
    return Objects.equals(assessmentId, that.assessmentId) && Objects.equals(summary, that.summary)
        && startDate == that.startDate && checked == that.checked
        && (onCheckedChangeListener == null) == (that.onCheckedChangeListener == null)
        && (onDeleteClickListener == null) == (that.onDeleteClickListener == null);
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, listener presence included, so equal models hash alike.
    return Objects.hash(super.hashCode(), assessmentId, summary, startDate, checked,
        onCheckedChangeListener != null, onDeleteClickListener != null);
  }
}
