/*
 * Builds the Epoxy model for the experience-level step. Chained setters store a selection listener
 * and a next-button listener, each after a mutability check. addTo registers the model for Epoxy's
 * debug validation. Both bind hooks then compare the current hash with the state recorded at add
 * time, so a setter run after adding is reported with the matching message. Neither listener is
 * compared by identity: equals and hashCode only see whether each one is set.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ExperienceLevelModelBuilder extends ExperienceLevelModel implements GeneratedModel<ExperienceLevelModel.Holder> {

  @Override
  protected ExperienceLevelModel.Holder createNewHolder() {
    return new ExperienceLevelModel.Holder();
  }

  @Override
  public void handlePostBind(ExperienceLevelModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ExperienceLevelModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ExperienceLevelModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  public ExperienceLevelModelBuilder setListener(ExperienceLevelController.ExperienceLevelListener listener) {
    validateMutability();
    this.listener = listener;
    return this;
  }

  /**
   * validateMutability runs before the field is written, so a change made after the model is added
   * is caught before it takes effect.
   */
  public ExperienceLevelModelBuilder setNextClickListener(View.OnClickListener nextClickListener) {
    validateMutability();
    this.nextClickListener = nextClickListener;
    return this;
  }

  @Override
  public void unbind(ExperienceLevelModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.coach_assessment_experience_level;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ExperienceLevelModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ExperienceLevelModelBuilder that = (ExperienceLevelModelBuilder) o;
    // Two models holding different non-null listeners are equal here, so Epoxy's diff will not
    // rebind the row just because a listener object was replaced.
    if ((nextClickListener == null) != (that.nextClickListener == null)) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int _result = super.hashCode() * 28629151;
    // With super hash h and both listeners set, the result is (h*28629151 + 1)*31 + 1; with
    // neither set it is h*28629151*31. Only four listener states vary on top of h.
    _result += (nextClickListener != null ? 1 : 0);
    _result = 31 * _result + (listener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ExperienceLevelModel_{"
        + "nextClickListener=" + nextClickListener
        + ", listener=" + listener
        + "}"
        + super.toString();
  }
}
