/*
 * Epoxy subheader row holding a subheader string and a subtitle string, with an optional span size
 * override. The two text setters call onMutation before writing. addTo records state for the
 * bind-time checks. equals and hashCode cover both strings on top of the base model's own fields.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class SubheaderModelBuilder extends SubheaderModel
    implements GeneratedModel<SubheaderModel.Holder> {
  @Override
  protected SubheaderModel.Holder createNewHolder() {
    return new SubheaderModel.Holder();
  }

  @Override
  public void handlePostBind(SubheaderModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previouslyBoundModel,
      SubheaderModel.Holder holder, int position) {
    // Throws if the model changed between addTo and this bind; the message names that window.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public SubheaderModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Forwards to the base setter without its own onMutation call and returns this, so the override
   * only narrows the return type for chaining.
   */
  public SubheaderModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public SubheaderModelBuilder subheader(String subheader) {
    // onMutation lets Epoxy reject edits once the model is in a built list.
    onMutation();
    this.subheader = subheader;
    return this;
  }

  public SubheaderModelBuilder subtitle(String subtitle) {
    onMutation();
    this.subtitle = subtitle;
    return this;
  }

  public void unbind(SubheaderModel.Holder holder) {
    super.unbind(holder);
  }

  /**
   * Call this from buildModels; the second step stores the hash that both bind hooks compare
   * against.
   */
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_subheader;
  }

  @Override
  public boolean equals(Object _o) {
    if (_o == this) {return true;}
    if (!(_o instanceof SubheaderModelBuilder)) {return false;}
    // The base comparison runs first, so ids and base fields are checked before any string.
    if (!super.equals(_o)) {return false;}
    SubheaderModelBuilder that = (SubheaderModelBuilder) _o;
    // Comparison is null-safe: two nulls are equal, a null against text is not.
    if (subheader != null ? !subheader.equals(that.subheader) : that.subheader != null) {return false;}
    if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {return false;}
    return true;
  }

  @Override
  public int hashCode() {
    // Seeded with 31^4 so that the first field below weighs super.hashCode() by 31^5
    int result = super.hashCode() * 923521;
    // The fields are folded in declaration order, so swapping the subheader and subtitle values
    // gives a different hash.
    result = 31 * result + (subheader != null ? subheader.hashCode() : 0);
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SubheaderModel_{" +
        "subheader=" + subheader +
        ", subtitle=" + subtitle +
        "}" + super.toString();
  }
}
