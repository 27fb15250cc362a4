/*
 * Concrete model for the exercise mechanics card. It stores the compound and isolation counts,
 * supplies the card's layout and a new holder, and adds Epoxy's state checks. Each setter calls
 * onMutation before writing, addTo records the state, and the pre- and post-bind hooks compare the
 * current hash with that record. For this reason, hashCode and equals must cover every bound
 * field. The setters return this so calls can chain before addTo.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ExerciseMechanicsTypeModelBuilder extends ExerciseMechanicsTypeModel implements GeneratedModel<ExerciseMechanicsTypeModel.Holder> {

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model first; the debug record is taken only after that.
    super.addTo(controller);
    // Records the model's state when it is added; the pre- and post-bind checks compare against
    // this record.
    addWithDebugValidation(controller);
  }

  @Override
  public ExerciseMechanicsTypeModelBuilder id(long id) {
    // Returns this builder type rather than the parent's, so id can be chained with the count
    // setters.
    super.id(id);
    return this;
  }

  public ExerciseMechanicsTypeModelBuilder setNumberOfCompoundExercises(int compoundCount) {
    // Called before each write so that a change made after the model was added is caught.
    onMutation();
    this.compoundCount = compoundCount;
    return this;
  }

  public ExerciseMechanicsTypeModelBuilder setNumberOfIsolationExercises(int isolationCount) {
    onMutation();
    this.isolationCount = isolationCount;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used as the layout whenever none is set explicitly on the model.
    return R.layout.item_coach_exercise_mechanics_type;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ExerciseMechanicsTypeModel.Holder object,
      int position) {
    // Fails if the hash no longer matches the one recorded when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ExerciseMechanicsTypeModel.Holder object, int position) {
    // Catches fields that bind itself changed.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected ExerciseMechanicsTypeModel.Holder createNewHolder() {
    // Each new view gets its own holder instance.
    return new Holder();
  }

  @Override
  public void unbind(ExerciseMechanicsTypeModel.Holder object) {
    // Only delegates to the parent; there is no extra teardown here.
    super.unbind(object);
  }

  @Override
  public int hashCode() {
    // Both counts feed the hash and their order matters. For example, compound 3 and isolation 2
    // add 31*3+2=95, while compound 2 and isolation 3 add 31*2+3=65.
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + compoundCount;
    result = 31 * result + isolationCount;
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses instanceof, so a subclass with the same counts also compares equal.
    if (!(o instanceof ExerciseMechanicsTypeModelBuilder)) {
      return false;
    }
    // Base model equality must also hold before the counts are compared.
    if (!super.equals(o)) {
      return false;
    }
    ExerciseMechanicsTypeModelBuilder that = (ExerciseMechanicsTypeModelBuilder) o;
    if (compoundCount != that.compoundCount) {
      return false;
    }
    if (isolationCount != that.isolationCount) {
      return false;
    }
    return true;
  }

  public String toString() {
    // Lists both counts ahead of the parent's description, which helps when a validation error
    // prints the model.
    return "ExerciseMechanicsTypeModel_{"
        + "numberOfCompoundExercises=" + compoundCount
        + ", numberOfIsolationExercises=" + isolationCount
        + "}"
        + super.toString();
  }
}
