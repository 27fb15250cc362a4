/*
 * Concrete CalendarModel that supplies the holder, the layout and chaining setters for the weekday
 * setting, the start dates and the date listener. Each setter calls onMutation before writing.
 * After addTo the model's state is recorded, and both bind hooks check it is unchanged. equals and
 * hashCode decide what counts as that state.
 */
package com.ralnevik.workoutapp.history.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.settings.Weekday;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.List;

public class CalendarModelBuilder extends CalendarModel
    implements GeneratedModel<CalendarModel.Holder> {
  @Override
  protected CalendarModel.Holder createNewHolder() {
    return new CalendarModel.Holder();
  }

  public CalendarModelBuilder setDateSelectedListener(
      OnDateSelectedListener dateSelectedListener) {
    // onMutation runs before the field changes, so Epoxy can flag an edit to a model already added
    // to a controller.
    onMutation();
    this.dateSelectedListener = dateSelectedListener;
    return this;
  }

  public CalendarModelBuilder setSettings(Weekday settings) {
    onMutation();
    this.settings = settings;
    return this;
  }

  @Override
  public void handlePostBind(Holder object, int position) {
    // Fails when the hashCode differs from the value recorded at addTo; a mismatch here means bind
    // itself altered the model.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Holder object, int position) {
    // A mismatch here means a setter ran after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CalendarModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(CalendarModel.Holder object) {
    super.unbind(object);
  }

  public CalendarModelBuilder setWorkoutSessionStartDates(List<Long> workoutSessionStartDates) {
    onMutation();
    this.workoutSessionStartDates = workoutSessionStartDates;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's current state after adding it; this is the baseline both bind hooks
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_history_calendar;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof CalendarModelBuilder)) return false;
    if (!super.equals(o)) return false;
    CalendarModelBuilder that = (CalendarModelBuilder) o;
    if (settings != null ? !settings.equals(that.settings) : that.settings != null) return false;
    if (workoutSessionStartDates != null ? !workoutSessionStartDates.equals(
        that.workoutSessionStartDates) : that.workoutSessionStartDates != null) return false;
    // Listeners are compared only for being set or unset, so swapping one non-null listener for
    // another does not count as a change.
    if ((dateSelectedListener == null) != (that.dateSelectedListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Seeds with the parent hash times a fixed multiplier and adds the weekday hash, then folds in
    // the date list and a 1 or 0 for the listener with factor 31. A null list or a null listener
    // adds nothing.
    int result = super.hashCode() * 28629151;
    result += settings != null ? settings.hashCode() : 0;
    result = 31 * result + (workoutSessionStartDates != null ? workoutSessionStartDates.hashCode() : 0);
    result = 31 * result + (dateSelectedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CalendarModel_{"
        + "firstDayOfWeek=" + settings
        + ", workoutSessionStartDates=" + workoutSessionStartDates
        + ", dateSelectedListener=" + dateSelectedListener
        + "}"
        + super.toString();
  }
}
