/*
 * Concrete Epoxy model for ExerciseChangeModel. It supplies the holder and the layout, plus fluent
 * setters that call onMutation before each change. Its equals and hashCode let Epoxy tell whether
 * a row needs binding again. A controller builds a model with the setters and adds it with addTo,
 * and Epoxy then binds it. The hooks before and after binding check that the model's state has not
 * changed since it was added, and the attribute-named methods at the end forward to the setters.
 */
package com.ralnevik.workoutapp.workoutsessionchanges.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;

public class ExerciseChangeModel_ extends ExerciseChangeModel implements GeneratedModel<ExerciseChangeModel.Holder> {
  @Override
  protected ExerciseChangeModel.Holder createNewHolder() {
    return new ExerciseChangeModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.viewmodel_exercisechange;
  }

  @Override
  public ExerciseChangeModel_ id(long id) {
    // Returns this subtype rather than the base type, so calls can be chained.
    super.id(id);
    return this;
  }

  public ExerciseChangeModel_ setIdKey(CharSequence idKey) {
    super.id(idKey);
    return this;
  }

  @Override
  public void unbind(ExerciseChangeModel.Holder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Enables Epoxy's check, used by handlePreBind and handlePostBind, that the model is not
    // altered after being added.
    addWithDebugValidation(controller);
  }

  public ExerciseChangeModel_ setCustom(boolean custom) {
    // onMutation runs before the assignment so that Epoxy can reject a change made after the model
    // was added to a controller.
    onMutation();
    this.custom = custom;
    return this;
  }

  public ExerciseChangeModel_ setExerciseName(String exerciseName) {
    onMutation();
    this.exerciseName = exerciseName;
    return this;
  }

  public ExerciseChangeModel_ setDescription(String description) {
    onMutation();
    this.description = description;
    return this;
  }

  public ExerciseChangeModel_ setThumbnailUrl(String thumbnailUrl) {
    onMutation();
    this.thumbnailUrl = thumbnailUrl;
    return this;
  }

  public ExerciseChangeModel_ setStandardResolutionUrl(String standardResolutionUrl) {
    onMutation();
    this.standardResolutionUrl = standardResolutionUrl;
    return this;
  }

  public ExerciseChangeModel_ setSelected(boolean selected) {
    onMutation();
    this.selected = selected;
    return this;
  }

  public ExerciseChangeModel_ setCheckBoxClickListener(View.OnClickListener checkBoxClickListener) {
    onMutation();
    this.checkBoxClickListener = checkBoxClickListener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ExerciseChangeModel_)) return false;
    // The state kept by the base model is compared first, then this model's own fields.
    if (!super.equals(o)) return false;
    ExerciseChangeModel_ that = (ExerciseChangeModel_) o;
    if (exerciseName != null ? !exerciseName.equals(that.exerciseName) : that.exerciseName != null) return false;
    if (description != null ? !description.equals(that.description) : that.description != null) return false;
    if (thumbnailUrl != null ? !thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl != null) return false;
    if (standardResolutionUrl != null ? !standardResolutionUrl.equals(that.standardResolutionUrl) : that.standardResolutionUrl != null) return false;
    if (custom != that.custom) return false;
    if (selected != that.selected) return false;
    // Listeners are compared only by whether they are null. A new listener instance on its own
    // does not make two models unequal, so it does not cause a rebind.
    if ((checkBoxClickListener == null) != (that.checkBoxClickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    result = 31 * result + (exerciseName != null ? exerciseName.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
    result = 31 * result + (standardResolutionUrl != null ? standardResolutionUrl.hashCode() : 0);
    result = 31 * result + (custom ? 1 : 0);
    result = 31 * result + (selected ? 1 : 0);
    // Matches equals: the listener contributes only whether it is set.
    result = 31 * result + (checkBoxClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ExerciseChangeModel_{" +
        "exerciseName=" + exerciseName +
        ", description=" + description +
        ", thumbnailUrl=" + thumbnailUrl +
        ", standardResolutionUrl=" + standardResolutionUrl +
        ", custom=" + custom +
        ", selected=" + selected +
        ", checkBoxClickListener=" + checkBoxClickListener +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(ExerciseChangeModel.Holder holder, int position) {
    // Fails if the model's state differs from the state recorded when it was added; this check
    // runs after bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel, ExerciseChangeModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Epoxy's attribute-named setters, as the controller calls them.

  public ExerciseChangeModel_ id(CharSequence key) {
    // id with a CharSequence key goes through setIdKey, which passes the key to the base id
    // method.
    return setIdKey(key);
  }

  public ExerciseChangeModel_ exerciseName(String value) {
    return setExerciseName(value);
  }

  public ExerciseChangeModel_ thumbnailUrl(String value) {
    return setThumbnailUrl(value);
  }

  public ExerciseChangeModel_ standardResolutionUrl(String value) {
    return setStandardResolutionUrl(value);
  }

  public ExerciseChangeModel_ custom(boolean value) {
    return setCustom(value);
  }

  /**
   * checked writes the selected field.
   */
  public ExerciseChangeModel_ checked(boolean value) {
    return setSelected(value);
  }

  public ExerciseChangeModel_ onClickListener(View.OnClickListener value) {
    return setCheckBoxClickListener(value);
  }

  /**
   * changes writes the description field, so a null value hides the description line in bind.
   */
  public ExerciseChangeModel_ changes(String value) {
    return setDescription(value);
  }
}
