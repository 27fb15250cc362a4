/*
 * Builds the Epoxy row for the what's-new card on top of WhatsNewModel, supplying its holder and
 * the item_whats_new layout. Chained setters store the feature and emoji arrays and five click
 * listeners, and each one calls onMutation before writing, so Epoxy can flag a change made after
 * the model was added. addTo registers the model with the controller and records its state for
 * debug checks. The pre-bind and post-bind hooks compare that recorded state with the model at
 * bind time. equals and hashCode judge arrays by content but listeners only by whether they are
 * set.
 */
package com.ralnevik.workoutapp.home.viewmodel;

import android.view.View;

import com.ralnevik.workoutapp.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Arrays;

public class WhatsNewEpoxyModel extends WhatsNewModel implements GeneratedModel<WhatsNewModel.Holder> {
  @Override
  protected WhatsNewModel.Holder createNewHolder() {
    return new WhatsNewModel.Holder();
  }

  @Override
  public WhatsNewEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  public WhatsNewEpoxyModel setDismissClickListener(
      View.OnClickListener dismissClickListener) {
    // onMutation runs before the assignment, so a model that a controller already holds is caught
    // before its state changes, not after.
    onMutation();
    this.dismissClickListener = dismissClickListener;
    return this;
  }

  public WhatsNewEpoxyModel setEmojis(String[] emojis) {
    onMutation();
    this.emojis = emojis;
    return this;
  }

  public WhatsNewEpoxyModel setFacebookClickListener(
      View.OnClickListener facebookClickListener) {
    onMutation();
    this.facebookClickListener = facebookClickListener;
    return this;
  }

  public WhatsNewEpoxyModel setFeatures(String[] features) {
    onMutation();
    this.features = features;
    return this;
  }

  public WhatsNewEpoxyModel setInstagramClickListener(
      View.OnClickListener instagramClickListener) {
    onMutation();
    this.instagramClickListener = instagramClickListener;
    return this;
  }

  public WhatsNewEpoxyModel setRateAppClickListener(
      View.OnClickListener rateAppClickListener) {
    onMutation();
    this.rateAppClickListener = rateAppClickListener;
    return this;
  }

  public WhatsNewEpoxyModel setTwitterClickListener(
      View.OnClickListener twitterClickListener) {
    onMutation();
    this.twitterClickListener = twitterClickListener;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_whats_new;
  }

  @Override
  public void handlePostBind(WhatsNewModel.Holder holder, int position) {
    // Catches bind code that altered the model; the message tells whether the change came during
    // the bind rather than between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, WhatsNewModel.Holder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(WhatsNewModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the model is already added when its state is recorded for the
    // later bind-time validation calls.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof WhatsNewEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WhatsNewEpoxyModel that = (WhatsNewEpoxyModel) o;
    // Arrays.equals compares element by element, so separate arrays with equal contents match, and
    // two null arrays also match.
    if (!Arrays.equals(features, that.features)) {
      return false;
    }
    if (!Arrays.equals(emojis, that.emojis)) {
      return false;
    }
    // Each listener counts only as present or absent, so replacing one non-null listener with a
    // different one leaves two models equal.
    if ((rateAppClickListener == null) != (that.rateAppClickListener == null)) {
      return false;
    }
    if ((instagramClickListener == null) != (that.instagramClickListener == null)) {
      return false;
    }
    if ((twitterClickListener == null) != (that.twitterClickListener == null)) {
      return false;
    }
    if ((facebookClickListener == null) != (that.facebookClickListener == null)) {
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
    int result = 28629151 * super.hashCode();
    // Each later field is folded in after a multiply by 31, with int overflow wrapping. With both
    // arrays null (Arrays.hashCode gives 0) and only the dismiss listener set, the result is
    // 31^11·s + 1, where s is the parent hash.
    result = result + Arrays.hashCode(features);
    result = 31 * result + Arrays.hashCode(emojis);
    result = 31 * result + (rateAppClickListener != null ? 1 : 0);
    result = 31 * result + (instagramClickListener != null ? 1 : 0);
    result = 31 * result + (twitterClickListener != null ? 1 : 0);
    result = 31 * result + (facebookClickListener != null ? 1 : 0);
    result = 31 * result + (dismissClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The arrays are concatenated directly, so they print as Java's default array identity text
    // rather than their elements.
    return "WhatsNewModel_{"
        + "features=" + features
        + ", emojis=" + emojis
        + ", rateAppClickListener=" + rateAppClickListener
        + ", instagramClickListener=" + instagramClickListener
        + ", twitterClickListener=" + twitterClickListener
        + ", facebookClickListener=" + facebookClickListener
        + ", dismissClickListener=" + dismissClickListener
        + "}"
        + super.toString();
  }
}
