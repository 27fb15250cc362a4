/*
 * Concrete WorkoutSessionModel that supplies the holder, the row layout and chaining setters for
 * position, start time, name, notes and click listener. Setters call onMutation before writing.
 * After addTo the hashCode is recorded and checked again before and after bind. So equals and
 * hashCode, which cover every field, define what counts as a change.
 */
package com.ralnevik.workoutapp.history.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class WorkoutSessionModelBuilder extends WorkoutSessionModel
    implements GeneratedModel<WorkoutSessionModel.Holder> {
  @Override
  protected WorkoutSessionModel.Holder createNewHolder() {
    return new WorkoutSessionModel.Holder();
  }

  @Override
  public void handlePostBind(Holder object, int position) {
    // Compares the hashCode to the value recorded at addTo; a mismatch here means bind itself
    // mutated the model.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Holder object, int position) {
    // A mismatch here means a setter ran after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WorkoutSessionModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  /**
   * String-key overload that returns this builder, so the chain keeps its type.
   */
  @Override
  public WorkoutSessionModelBuilder id(CharSequence key) {
    super.id(key);
    return this;
  }

  public WorkoutSessionModelBuilder setNotes(String notes) {
    onMutation();
    this.notes = notes;
    return this;
  }

  /**
   * Position feeds both the colour cycle and equality, so a row that moves counts as changed even
   * when its data is identical.
   */
  public WorkoutSessionModelBuilder setPosition(int position) {
    onMutation();
    this.position = position;
    return this;
  }

  public WorkoutSessionModelBuilder setStartDate(long startDate) {
    onMutation();
    this.startDate = startDate;
    return this;
  }

  @Override
  public void unbind(WorkoutSessionModel.Holder object) {
    super.unbind(object);
  }

  public WorkoutSessionModelBuilder setClickListener(
      View.OnClickListener clickListener) {
    onMutation();
    this.workoutSessionClickListener = clickListener;
    return this;
  }

  public WorkoutSessionModelBuilder setWorkoutSessionName(String workoutSessionName) {
    onMutation();
    this.workoutSessionName = workoutSessionName;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_history_workout_session;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof WorkoutSessionModelBuilder)) return false;
    if (!super.equals(o)) return false;
    WorkoutSessionModelBuilder that = (WorkoutSessionModelBuilder) o;
    if (position != that.position) return false;
    if (startDate != that.startDate) return false;
    if (workoutSessionName != null ? !workoutSessionName.equals(that.workoutSessionName) : that.workoutSessionName != null) return false;
    if (notes != null ? !notes.equals(that.notes) : that.notes != null) return false;
    // Listeners compare only by presence, so a fresh listener object on each build does not make
    // two otherwise equal rows differ.
    if ((workoutSessionClickListener == null) != (that.workoutSessionClickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
    result += position;
    // Folds the 64-bit start time into an int by XORing its high and low halves; for startDate
    // 2^32 + 5 this gives 1 ^ 5 = 4.
    result = 31 * result + (int) (startDate ^ (startDate >>> 32));
    result = 31 * result + (workoutSessionName != null ? workoutSessionName.hashCode() : 0);
    result = 31 * result + (notes != null ? notes.hashCode() : 0);
    // Adds 1 or 0 for the listener, matching equals, which compares presence only.
    result = 31 * result + (workoutSessionClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WorkoutSessionModel_{"
        + "position=" + position
        + ", startDate=" + startDate
        + ", workoutSessionName=" + workoutSessionName
        + ", notes=" + notes
        + ", workoutSessionClickListener=" + workoutSessionClickListener
        + "}"
        + super.toString();
  }
}
