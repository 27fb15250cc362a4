/*
 * Epoxy model for a single schedule card. It has chainable setters for the cover photo, name,
 * training level, custom and premium flags and a click listener, and each setter calls onMutation
 * first. It uses the schedule item layout and creates a fresh holder per view. equals and hashCode
 * take every value field plus only the presence of the click listener, so the diff rebinds a card
 * when any displayed value changes.
 */
package com.ralnevik.workoutapp.schedules.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.TrainingLevel;

public class ScheduleEpoxyModel extends ScheduleModel implements GeneratedModel<ScheduleModel.Holder> {
  public ScheduleEpoxyModel setClickListener(View.OnClickListener clickListener) {
    // Only the listener's presence affects equality, so setting a different non-null listener does
    // not by itself cause a rebind.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public ScheduleEpoxyModel setCoverPhoto(String coverPhoto) {
    onMutation();
    this.coverPhoto = coverPhoto;
    return this;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  public ScheduleEpoxyModel setCustom(boolean custom) {
    onMutation();
    this.custom = custom;
    return this;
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
  public ScheduleEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * ScheduleCategoryController passes the schedule id here, so each card's id follows its
   * schedule.
   */
  public ScheduleEpoxyModel withKey(CharSequence key) {
    super.id(key);
    return this;
  }

  public ScheduleEpoxyModel setName(String name) {
    onMutation();
    this.name = name;
    return this;
  }

  public ScheduleEpoxyModel setPremium(boolean premium) {
    // ScheduleCategoryController always passes false here.
    onMutation();
    this.premium = premium;
    return this;
  }

  public ScheduleEpoxyModel setTrainingLevel(TrainingLevel trainingLevel) {
    onMutation();
    this.trainingLevel = trainingLevel;
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_schedule;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ScheduleEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    ScheduleEpoxyModel that = (ScheduleEpoxyModel) o;
    // Each nullable field counts as equal when it is null on both sides.
    if (coverPhoto != null ? !coverPhoto.equals(that.coverPhoto) : that.coverPhoto != null) return false;
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    if (trainingLevel != null ? !trainingLevel.equals(that.trainingLevel) : that.trainingLevel != null) return false;
    if (custom != that.custom) return false;
    if (premium != that.premium) return false;
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    // Example: if every field but name is null or false, each of those steps only multiplies by 31
    // and adds 0, so only name and the superclass hash shape the result.
    result = 31 * result + (coverPhoto != null ? coverPhoto.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (trainingLevel != null ? trainingLevel.hashCode() : 0);
    result = 31 * result + (custom ? 1 : 0);
    result = 31 * result + (premium ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ScheduleModel_{"
        + "coverPhoto=" + coverPhoto
        + ", name=" + name
        + ", trainingLevel=" + trainingLevel
        + ", custom=" + custom
        + ", premium=" + premium
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
