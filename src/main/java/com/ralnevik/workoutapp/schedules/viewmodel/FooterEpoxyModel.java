/*
 * Epoxy model for the schedules footer that binds the go-premium button's click listener. The
 * setter calls onMutation so Epoxy can detect changes made after the model is added. Equality and
 * hashing consider only whether a listener is set, not which one.
 */
package com.ralnevik.workoutapp.schedules.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class FooterEpoxyModel extends FooterModel implements GeneratedModel<FooterModel.Holder> {
  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  public FooterEpoxyModel setGoPremiumClickListener(View.OnClickListener goPremiumClickListener) {
    // onMutation runs before the field changes, so a change made after the model was added to a
    // controller is caught.
    onMutation();
    this.goPremiumClickListener = goPremiumClickListener;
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
  public FooterEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model for the mutation checks done in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_schedules_footer;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FooterEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    FooterEpoxyModel that = (FooterEpoxyModel) o;
    // Two footers with different non-null listeners compare equal, so swapping listeners alone
    // does not make the diff see a changed model.
    return (goPremiumClickListener == null) == (that.goPremiumClickListener == null);
  }

  @Override
  public int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    // Adds 1 or 0 for listener presence, matching what equals compares.
    result = 31 * result + (goPremiumClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FooterModel_{"
        + "goPremiumClickListener=" + goPremiumClickListener
        + "}"
        + super.toString();
  }
}
