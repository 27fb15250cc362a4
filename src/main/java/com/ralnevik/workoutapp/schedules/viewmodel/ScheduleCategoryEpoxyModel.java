/*
 * Epoxy model for a category row that holds a schedule list plus two flags. Each setter calls
 * onMutation before assigning, and withKey sets a string id. equals and hashCode cover the list,
 * showScheduleInfo and stackFromEnd, so the diff rebinds the row when any of them changes. The
 * pre- and post-bind hooks check that none of these values changed after the model was added.
 */
package com.ralnevik.workoutapp.schedules.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Schedule;

import java.util.List;

public class ScheduleCategoryEpoxyModel extends ScheduleCategoryModel implements GeneratedModel<ScheduleCategoryModel.Holder> {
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
  public ScheduleCategoryEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Uses the CharSequence id overload, so rows can be keyed by a string rather than a number.
   */
  public ScheduleCategoryEpoxyModel withKey(CharSequence key) {
    super.id(key);
    return this;
  }

  public ScheduleCategoryEpoxyModel setSchedules(List<Schedule> schedules) {
    onMutation();
    // Stores the caller's list reference as it is.
    this.schedules = schedules;
    return this;
  }

  public ScheduleCategoryEpoxyModel setShowScheduleInfo(boolean showScheduleInfo) {
    onMutation();
    this.showScheduleInfo = showScheduleInfo;
    return this;
  }

  public ScheduleCategoryEpoxyModel setStackFromEnd(boolean stackFromEnd) {
    onMutation();
    this.stackFromEnd = stackFromEnd;
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model for the pre- and post-bind mutation checks.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_schedule_category;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ScheduleCategoryEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    ScheduleCategoryEpoxyModel that = (ScheduleCategoryEpoxyModel) o;
    // Lists compare element by element, and two null lists count as equal.
    if (schedules != null ? !schedules.equals(that.schedules) : that.schedules != null) return false;
    if (showScheduleInfo != that.showScheduleInfo) return false;
    if (stackFromEnd != that.stackFromEnd) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    // A null list hashes as 0, consistent with equals treating two null lists as equal.
    result = 31 * result + (schedules != null ? schedules.hashCode() : 0);
    result = 31 * result + (showScheduleInfo ? 1 : 0);
    result = 31 * result + (stackFromEnd ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ScheduleCategoryModel_{"
        + "schedules=" + schedules
        + ", showScheduleInfo=" + showScheduleInfo
        + ", stackFromEnd=" + stackFromEnd
        + "}"
        + super.toString();
  }
}
