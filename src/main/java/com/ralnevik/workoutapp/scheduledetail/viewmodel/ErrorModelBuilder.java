/*
 * Concrete error row model. setRetryClickListener and id configure it, and addTo registers it with
 * an EpoxyController; Epoxy later inflates item_schedule_error into a new Holder and calls
 * ErrorModel.bind. The pre- and post-bind hooks check the model's state against the state recorded
 * when it was added.
 */
package com.ralnevik.workoutapp.scheduledetail.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

/**
 * A [EpoxyModel] representing a {@link ErrorModel}.
 */
public class ErrorModelBuilder extends ErrorModel implements GeneratedModel<ErrorModel.Holder> {

  @Override
  public void handlePostBind(ErrorModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, ErrorModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ErrorModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  public ErrorModelBuilder setRetryClickListener(View.OnClickListener retryClickListener) {
    this.onMutation();
    this.retryClickListener = retryClickListener;
    return this;
  }

  @Override
  public void unbind(ErrorModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  protected ErrorModel.Holder createNewHolder() {
    return new ErrorModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_schedule_error;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ErrorModelBuilder)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ErrorModelBuilder that = (ErrorModelBuilder) o;
    // Only the presence of a listener counts. Two models with different non-null listeners are
    // equal, so replacing one listener with another does not mark the model as changed.
    if ((retryClickListener == null) != (that.retryClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // The listener adds 1 when set and 0 when null, never its own hash, so the result is either
    // super.hashCode() times 31 to the fifth power or that value plus 1.
    result = result + (retryClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ErrorModel_{"
        + "retryClickListener=" + retryClickListener
        + "}"
        + super.toString();
  }
}
