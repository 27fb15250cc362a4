/*
 * Describes one reminder-prompt row in an Epoxy list. The row holds two click listeners and
 * inflates the reminder layout into a Holder. Setters report each change through onMutation, and
 * addTo registers the model with a controller and records it for debug validation. The pre-bind
 * and post-bind hooks then check that the model's state, as captured by hashCode, has not shifted
 * since it was added. equals and hashCode decide when Epoxy treats the row as changed.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class AddReminderEpoxyModel extends AddReminderModel implements GeneratedModel<AddReminderModel.Holder> {
  @Override
  public void handlePostBind(Holder holder, int position) {
    // Runs after binding. Epoxy compares the current hash with the one recorded at add time and
    // reports a mismatch with this message and the position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AddReminderEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Follows super.addTo so that, with debug validation on, the model's hash is recorded for the
    // bind-time checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void  unbind(Holder holder) {
    super.unbind(holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_body_add_reminder;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  public AddReminderEpoxyModel setAddReminderClickListener(
      View.OnClickListener addReminderClickListener) {
    // onMutation runs before the assignment so Epoxy can refuse a change to an already-added model
    // before any field is altered.
    onMutation();
    this.addReminderClickListener = addReminderClickListener;
    return this;
  }

  public AddReminderEpoxyModel setDismissClickListener(
      View.OnClickListener dismissClickListener) {
    onMutation();
    this.dismissClickListener = dismissClickListener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AddReminderEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    // Listeners count only by whether they are set. Two models with different non-null listeners
    // are equal, so replacing a listener alone does not mark the row changed.
    AddReminderEpoxyModel that = (AddReminderEpoxyModel) o;if ((addReminderClickListener == null) != (that.addReminderClickListener == null)) {
      return false;
    }
    if ((dismissClickListener == null) != (that.dismissClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // Each listener adds 0 or 1. With both set and s as super.hashCode(), the result is
    // (s*28629151 + 1)*31 + 1.
    result += (addReminderClickListener != null ? 1 : 0);
    result = 31 * result + (dismissClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddReminderModel_{"
        + "addReminderClickListener=" + addReminderClickListener
        + ", dismissClickListener=" + dismissClickListener
        + "}" + super.toString();
  }
}
