/*
 * Concrete Epoxy model for ExerciseReorderModel. It supplies the holder and the layout, plus two
 * fluent setters that call onMutation before assigning. Its equals and hashCode cover the checked
 * state and whether a listener is set. Around each bind, Epoxy checks that nothing changed since
 * the model was added. checked and onClickListener forward to the setters.
 */
package com.ralnevik.workoutapp.workoutsessionchanges.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;

public class ExerciseReorderModel_ extends ExerciseReorderModel implements GeneratedModel<ExerciseReorderModel.Holder> {
  @Override
  protected ExerciseReorderModel.Holder createNewHolder() {
    return new ExerciseReorderModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.viewmodel_exercisereorder;
  }

  @Override
  public ExerciseReorderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(ExerciseReorderModel.Holder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Turns on the debug check that the bind hooks below depend on.
    addWithDebugValidation(controller);
  }

  public ExerciseReorderModel_ setSelected(boolean selected) {
    // Recorded before the assignment so that a change made after the model was added can be
    // caught.
    onMutation();
    this.selected = selected;
    return this;
  }

  public ExerciseReorderModel_ setCheckBoxClickListener(View.OnClickListener checkBoxClickListener) {
    onMutation();
    this.checkBoxClickListener = checkBoxClickListener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ExerciseReorderModel_)) return false;
    if (!super.equals(o)) return false;
    ExerciseReorderModel_ that = (ExerciseReorderModel_) o;
    if (selected != that.selected) return false;
    // Only whether the listener is null counts, so swapping in a new listener does not make the
    // models differ.
    if ((checkBoxClickListener == null) != (that.checkBoxClickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    result = 31 * result + (selected ? 1 : 0);
    // Stays consistent with equals by hashing only whether a listener is set.
    result = 31 * result + (checkBoxClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ExerciseReorderModel_{" +
        "selected=" + selected +
        ", checkBoxClickListener=" + checkBoxClickListener +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(ExerciseReorderModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel, ExerciseReorderModel.Holder holder,
      int position) {
    // Compares against the state captured when the model was added, before binding starts.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Epoxy's attribute-named setters, as the controller calls them.

  public ExerciseReorderModel_ checked(boolean value) {
    return setSelected(value);
  }

  public ExerciseReorderModel_ onClickListener(View.OnClickListener value) {
    return setCheckBoxClickListener(value);
  }
}
