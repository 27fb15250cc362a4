/*
 * Concrete model for the row that offers to create an exercise. Its setters call onMutation before
 * they write the query or the click listener. It supplies the row layout and a new holder, and it
 * checks before and after each bind that the model was not changed after it was added to a
 * controller. Its equals and hashCode compare the query by value but the listener only by whether
 * it is set.
 */
package com.ralnevik.workoutapp.exercises.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CreateExerciseEpoxyModel extends CreateExerciseModel implements GeneratedModel<CreateExerciseModel.Holder> {

  public CreateExerciseEpoxyModel() {
    super();
  }

  @Override
  public void unbind(CreateExerciseModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base addTo so that the state recorded for the model being added is the one
    // that handlePreBind and handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  public CreateExerciseEpoxyModel setQuery(String query) {
    // onMutation runs before the field is written, so a change made after the model was added is
    // reported before the state actually changes.
    onMutation();
    this.query = query;
    return this;
  }

  public CreateExerciseEpoxyModel setCreateExerciseClickListener(View.OnClickListener createExerciseClickListener) {
    onMutation();
    this.createExerciseClickListener = createExerciseClickListener;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_create_exercise;
  }

  @Override
  public void handlePostBind(CreateExerciseModel.Holder lastBoundObject, int positionBound) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", positionBound);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel, CreateExerciseModel.Holder objectToBind,
      int positionBound) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", positionBound);
  }

  @Override
  public CreateExerciseEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  protected CreateExerciseModel.Holder createNewHolder() {
    return new CreateExerciseModel.Holder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CreateExerciseEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    CreateExerciseEpoxyModel that = (CreateExerciseEpoxyModel) o;
    if ((query != null ? !query.equals(that.query) : that.query != null)) return false;
    // The listener counts only by whether it is set. A fresh lambda on each build therefore does
    // not make two models with the same query unequal, and does not cause a rebind.
    return (createExerciseClickListener == null) == (that.createExerciseClickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The query is folded into the base hash. The listener adds only 1 or 0, which keeps the hash
    // in agreement with equals.
    result = 28629151 * result + (query != null ? query.hashCode() : 0);
    result = 31 * result + ((createExerciseClickListener != null) ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CreateExerciseModel_{"
        + "query=" + query
        + ", createExerciseClickListener=" + createExerciseClickListener
        + "}"
        + super.toString();
  }
}
