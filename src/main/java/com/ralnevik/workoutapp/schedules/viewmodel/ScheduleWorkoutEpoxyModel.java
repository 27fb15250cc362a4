/*
 * Epoxy model for a single-workout tile, with chainable setters for the thumbnail URL, name and
 * click listener, each calling onMutation before assigning. It inflates the single-workout layout
 * and runs Epoxy's mutation checks before and after binding. Equality and hashing are based on the
 * thumbnail URL, the name and whether a listener is set.
 */
package com.ralnevik.workoutapp.schedules.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ScheduleWorkoutEpoxyModel extends ScheduleWorkoutModel implements GeneratedModel<ScheduleWorkoutModel.Holder> {
  public ScheduleWorkoutEpoxyModel setClickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public void handlePostBind(Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundObservable, Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ScheduleWorkoutEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets a string id rather than a numeric one.
   */
  public ScheduleWorkoutEpoxyModel withKey(CharSequence key) {
    super.id(key);
    return this;
  }

  public ScheduleWorkoutEpoxyModel setName(String name) {
    onMutation();
    this.name = name;
    return this;
  }

  public ScheduleWorkoutEpoxyModel setThumbnailUrl(String thumbnailUrl) {
    onMutation();
    this.thumbnailUrl = thumbnailUrl;
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass has added the model.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_single_workout;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ScheduleWorkoutEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    ScheduleWorkoutEpoxyModel that = (ScheduleWorkoutEpoxyModel) o;
    // A null thumbnail URL or name on both sides counts as equal.
    if (thumbnailUrl != null ? !thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl != null) return false;
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    // Which listener is set is ignored, so a tile given a new non-null listener still equals the
    // old one.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    // Fields are folded in the same order as in equals, and each step multiplies the running total
    // by 31.
    result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ScheduleWorkoutModel_{"
        + "thumbnailUrl=" + thumbnailUrl
        + ", name=" + name
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
