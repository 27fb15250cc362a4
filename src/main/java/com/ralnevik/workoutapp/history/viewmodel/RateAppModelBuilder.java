/*
 * Concrete RateAppModel that supplies the holder, the layout and chaining setters for the stage
 * and both click listeners. Setters call onMutation before writing. The model's state is recorded
 * when it is added to a controller, and the bind hooks check that state is unchanged. equals and
 * hashCode decide what counts as state.
 */
package com.ralnevik.workoutapp.history.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class RateAppModelBuilder extends RateAppModel implements GeneratedModel<RateAppModel.Holder> {
  @Override
  protected RateAppModel.Holder createNewHolder() {
    return new RateAppModel.Holder();
  }

  @Override
  public void handlePostBind(Holder object, int position) {
    // Fails when the hashCode differs from the one recorded on adding; a change made inside bind
    // is caught here, and one made earlier is caught by handlePreBind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RateAppModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  public RateAppModelBuilder setNegativeClickListener(
      View.OnClickListener negativeClickListener) {
    onMutation();
    this.negativeClickListener = negativeClickListener;
    return this;
  }

  public RateAppModelBuilder setPositiveClickListener(
      View.OnClickListener positiveClickListener) {
    onMutation();
    this.positiveClickListener = positiveClickListener;
    return this;
  }

  public RateAppModelBuilder setStage(Stage stage) {
    // onMutation comes before the write, so a model already in a controller is flagged before its
    // stage changes.
    onMutation();
    this.stage = stage;
    return this;
  }

  @Override
  public void unbind(RateAppModel.Holder object) {
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_rate_app;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof RateAppModelBuilder)) return false;
    if (!super.equals(o)) return false;
    RateAppModelBuilder that = (RateAppModelBuilder) o;
    if (stage != null ? !stage.equals(that.stage) : that.stage != null) return false;
    // Only the presence of each listener matters, so replacing one listener with another leaves
    // equals true.
    if ((negativeClickListener == null) != (that.negativeClickListener == null)) return false;
    if ((positiveClickListener == null) != (that.positiveClickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Example: with a null stage and both listeners set, the result is ((parent hash × 28629151) ×
    // 31 + 1) × 31 + 1.
    int result = super.hashCode() * 28629151;
    result += stage != null ? stage.hashCode() : 0;
    result = 31 * result + (negativeClickListener != null ? 1 : 0);
    result = 31 * result + (positiveClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RateAppModel_{"
        + "stage=" + stage
        + ", negativeClickListener=" + negativeClickListener
        + ", positiveClickListener=" + positiveClickListener
        + "}"
        + super.toString();
  }
}
