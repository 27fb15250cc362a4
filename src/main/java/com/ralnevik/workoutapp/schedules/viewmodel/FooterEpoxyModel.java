package com.ralnevik.workoutapp.schedules.viewmodel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class FooterEpoxyModel extends FooterModel implements GeneratedModel<FooterModel.Holder> {
  @Override
  protected Holder J() {
    return new Holder();
  }

  /**
   * Returns this so the call can be chained with the other setters.
   */
  public FooterEpoxyModel setGoPremiumClickListener(View.OnClickListener goPremiumClickListener) {
    y();
    this.goPremiumClickListener = goPremiumClickListener;
    return this;
  }

  @Override
  public void a(Holder holder, int position) {
    F("The model was changed during the bind call.", position);
  }

  @Override
  public void b(EpoxyViewHolder boundObservable, Holder holder, int position) {
    F("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FooterEpoxyModel s(long id) {
    super.s(id);
    return this;
  }

  @Override
  public void E(Holder holder) {
    super.E(holder);
  }

  @Override
  public void f(EpoxyController controller) {
    super.f(controller);
    g(controller);
  }

  @Override
  protected int l() {
    return 2131493106;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FooterEpoxyModel)) return false;
    if (!super.equals(o)) return false;
    FooterEpoxyModel that = (FooterEpoxyModel) o;
    // The listener is compared only by presence. Replacing one non-null listener with another does
    // not make the models unequal.
    return (goPremiumClickListener == null) == (that.goPremiumClickListener == null);
  }

  @Override
  public int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    // Adds 1 when a listener is set and 0 otherwise, matching equals(), which looks only at
    // presence.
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
