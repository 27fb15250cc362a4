/*
 * Builds the Epoxy model for the experience-level selector row, whose only state of its own is a
 * listener set through a chained, mutability-checked setter. addTo adds the model to a controller
 * and registers it for debug validation. The pre- and post-bind hooks compare the present hash
 * with the one recorded then. Because the listener counts only by presence, equality and hash rest
 * almost wholly on the superclass.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ExperienceLevelSelectorModelBuilder extends ExperienceLevelSelectorModel implements GeneratedModel<ExperienceLevelSelectorModel.Holder> {

  @Override
  protected ExperienceLevelSelectorModel.Holder createNewHolder() {
    return new ExperienceLevelSelectorModel.Holder();
  }

  @Override
  public void handlePostBind(ExperienceLevelSelectorModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ExperienceLevelSelectorModel.Holder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ExperienceLevelSelectorModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The listener type is nested in the model class. validateMutability runs before the field is
   * written, so a replacement after adding is caught first.
   */
  public ExperienceLevelSelectorModelBuilder setListener(ExperienceLevelSelectorModel.ExperienceLevelSelectorListener listener) {
    validateMutability();
    this.listener = listener;
    return this;
  }

  @Override
  public void unbind(ExperienceLevelSelectorModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_coach_assessment_experience_level_selector;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ExperienceLevelSelectorModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ExperienceLevelSelectorModelBuilder that = (ExperienceLevelSelectorModelBuilder) o;
    // Only null versus non-null matters, so rebuilding with a new listener object keeps the models
    // equal and avoids a rebind.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int _result = super.hashCode() * 28629151;
    // The result is h*28629151, plus 1 when a listener is set; for example, h = 2 gives 57258302
    // without a listener or 57258303 with one.
    _result += (listener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ExperienceLevelSelectorModel_{"
        + "listener=" + listener
        + "}"
        + super.toString();
  }
}
