/*
 * Concrete model class the calendar controller instantiates: it adds a fluent calendarDay setter,
 * the item_calendar_day layout, checks that the model is not changed after being added, and
 * equality over the day so models can be compared.
 */
package com.ralnevik.workoutapp.home.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.home.HomeScreenState;

public class CalendarDayModelBuilder extends CalendarDayModel implements GeneratedModel<CalendarDayModel.Holder> {
  public CalendarDayModelBuilder calendarDay(HomeScreenState calendarDay) {
    // onMutation runs before the field changes, so a change after the model joined a controller is
    // caught.
    onMutation();
    this.calendarDay = calendarDay;
    return this;
  }

  @Override
  protected CalendarDayModel.Holder createNewHolder() {
    return new CalendarDayModel.Holder();
  }

  @Override
  public void handlePostBind(CalendarDayModel.Holder holder, int position) {
    // Both bind hooks compare the model's state with what it was when added, with a message naming
    // the phase.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel, CalendarDayModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CalendarDayModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(CalendarDayModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Extra checks run once the model has been added.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_calendar_day;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CalendarDayModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CalendarDayModel that = (CalendarDayModel) o;
    // Null-safe comparison: two null days match, one null does not.
    if (calendarDay != null ? !calendarDay.equals(that.calendarDay) : that.calendarDay != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The super hash is scaled before the day's hash is added, so both parts affect the result.
    int result = super.hashCode() * 28629151;
    result = result + (calendarDay != null ? calendarDay.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CalendarDayModel_{" + "calendarDay=" + calendarDay + "}" + super.toString();
  }
}
