/*
 * Epoxy row that shows a single subtitle string. Its setter calls onMutation before writing; addTo
 * adds the model and records its state; the bind hooks throw if that state later differs. equals
 * and hashCode combine the subtitle with the base model's result.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SubtitleModelBuilder extends SubtitleModel
    implements GeneratedModel<SubtitleModel.Holder> {
  @Override
  protected SubtitleModel.Holder createNewHolder() {
    return new SubtitleModel.Holder();
  }

  @Override
  public void handlePostBind(SubtitleModel.Holder holder, int position) {
    // Checked after bind; catches a subtitle changed by code running during the bind itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel,
      SubtitleModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public SubtitleModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  public SubtitleModelBuilder subtitle(String subtitle) {
    // Must run before the model is added to a controller; afterwards onMutation lets Epoxy reject
    // the change.
    onMutation();
    this.subtitle = subtitle;
    return this;
  }

  public void unbind(SubtitleModel.Holder holder) {
    super.unbind(holder);
  }

  /**
   * The debug baseline is taken right after the add, so later setter calls show up as a mismatch
   * at bind time.
   */
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_subtitle;
  }

  @Override
  public boolean equals(Object _o) {
    if (_o == this) {return true;}
    if (!(_o instanceof SubtitleModelBuilder)) {return false;}
    // A false result from the base model ends the check early, so the subtitle decides equality
    // only when ids and base fields already match.
    if (!super.equals(_o)) {return false;}
    SubtitleModelBuilder that = (SubtitleModelBuilder) _o;
    if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {return false;}
    return true;
  }

  @Override
  public int hashCode() {
    // Seeded with 31^4 so that the first field below weighs super.hashCode() by 31^5
    int result = super.hashCode() * 923521;
    // A null subtitle contributes 0, the same as any string whose hashCode is 0.
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Output lists the subtitle first, then appends the base model's own text.
    return "SubtitleModel_{" +
        "subtitle=" + subtitle +
        "}" + super.toString();
  }
}
