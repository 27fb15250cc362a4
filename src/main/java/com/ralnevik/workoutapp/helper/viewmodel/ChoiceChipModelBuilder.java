/*
 * An Epoxy model for a choice chip with text, an activated state and a click listener. Each setter
 * calls onMutation before writing. The alias names all route through setText, setActivated or
 * setClickListener, so they share that check. addTo records the model's state, and the pre- and
 * post-bind hooks compare against it through hashCode.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;

public class ChoiceChipModelBuilder
    extends ChoiceChipModel
    implements GeneratedModel<ChoiceChipModel.Holder> {

  public ChoiceChipModelBuilder setActivated(boolean activated) {
    // onMutation runs first, so with debug validation on an already added model is rejected before
    // its state changes.
    onMutation();
    this.activated = activated;
    return this;
  }

  public ChoiceChipModelBuilder setClickListener(View.OnClickListener clickListener) {
    // Same onMutation guard as the other setters; only whether a listener is set affects equals
    // and hashCode.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  protected ChoiceChipModel.Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChoiceChipModel.Holder object,
      final int position) {
    // With debug validation on, this throws when the hash no longer matches the one recorded when
    // the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ChoiceChipModel.Holder object, int position) {
    // Runs after binding, so it catches changes made by bind itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChoiceChipModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  public ChoiceChipModelBuilder setText(String str) {
    onMutation();
    // super.text is the same inherited field that equals and hashCode compare.
    super.text = str;
    return this;
  }

  /** The names the chip lists of the statistics and body screens call. */
  public ChoiceChipModelBuilder text(String str) {
    // The aliases route through setText, so onMutation runs whichever name is used.
    return setText(str);
  }

  public ChoiceChipModelBuilder setTitle(String str) {
    return setText(str);
  }

  public ChoiceChipModelBuilder checked(boolean checked) {
    // checked and setChecked both map onto the activated field.
    return setActivated(checked);
  }

  public ChoiceChipModelBuilder setChecked(boolean checked) {
    return setActivated(checked);
  }

  public ChoiceChipModelBuilder clickListener(View.OnClickListener clickListener) {
    return setClickListener(clickListener);
  }

  @Override
  public void unbind(ChoiceChipModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo adds the model first; addWithDebugValidation then records its hash for the
    // bind-time checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_choice_chip;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChoiceChipModelBuilder)) {
      return false;
    }
    // super.equals compares the base model's own attributes before the chip's fields are looked
    // at.
    if (!super.equals(o)) {
      return false;
    }
    ChoiceChipModelBuilder that = (ChoiceChipModelBuilder) o;
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    // activated takes part in equality, so toggling the chip counts as a change.
    if (activated != that.activated) {
      return false;
    }
    // Listeners compare by presence only. Replacing one non-null listener with another is not a
    // change.
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // A null text adds 0.
    result += (text != null ? text.hashCode() : 0);
    // Example: a super hash of 1, text "a", activated and a listener give (28629151 + 97) × 31 +
    // 1, then × 31 + 1.
    result = 31 * result + (activated ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the listener object itself, although equality looks only at whether one is set.
    return "ChoiceChipModel_{"
        + "text=" + text
        + ", activated=" + activated
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
