/*
 * Concrete banner row model. Chained setters fill BannerModel's fields and addTo registers the
 * model with an EpoxyController; Epoxy then creates a Holder, inflates item_schedule_banner and
 * calls bind. Every setter calls onMutation, and the pre- and post-bind hooks check that the state
 * has not changed since the model was added, so all setters must run before addTo. equals and
 * hashCode cover all three fields so Epoxy can tell an unchanged banner from a changed one.
 */
package com.ralnevik.workoutapp.scheduledetail.viewmodel;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.TrainingLevel;

/**
 * A [EpoxyModel] representing a {@link BannerModel}.
 */
public class BannerModelBuilder extends BannerModel implements GeneratedModel<BannerModel.Holder> {

  public BannerModelBuilder setCoverPhotoUrl(String coverPhotoUrl) {
    // onMutation() runs before every field write so a change after the model has been added can be
    // detected.
    this.onMutation();
    this.coverPhotoUrl = coverPhotoUrl;
    return this;
  }

  @Override
  public void handlePostBind(BannerModel.Holder object, int position) {
    // Catches a setter that is called from inside bind itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, BannerModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BannerModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  public BannerModelBuilder setScheduleName(String scheduleName) {
    this.onMutation();
    this.scheduleName = scheduleName;
    return this;
  }

  public BannerModelBuilder setTrainingLevel(TrainingLevel trainingLevel) {
    this.onMutation();
    this.trainingLevel = trainingLevel;
    return this;
  }

  @Override
  public void unbind(BannerModel.Holder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    // The model is added first and only then recorded for validation, so the later bind checks
    // compare against the state it had when it was added.
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  protected BannerModel.Holder createNewHolder() {
    return new BannerModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_schedule_banner;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BannerModelBuilder)) {
      return false;
    }
    // super.equals compares the base model state, such as the id, before the three fields are
    // compared; a null field is equal only to another null.
    if (!super.equals(o)) {
      return false;
    }
    BannerModelBuilder that = (BannerModelBuilder) o;
    if (coverPhotoUrl != null ? !coverPhotoUrl.equals(that.coverPhotoUrl) : that.coverPhotoUrl != null) {
      return false;
    }
    if (scheduleName != null ? !scheduleName.equals(that.scheduleName) : that.scheduleName != null) {
      return false;
    }
    if (trainingLevel != null ? !trainingLevel.equals(that.trainingLevel) : that.trainingLevel != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // Each field folds in with the usual factor of 31, and int overflow simply wraps. A null field
    // adds 0, so a banner with all three fields null hashes to super.hashCode() times 31 to the
    // seventh power.
    result = result + (coverPhotoUrl != null ? coverPhotoUrl.hashCode() : 0);
    result = 31 * result + (scheduleName != null ? scheduleName.hashCode() : 0);
    result = 31 * result + (trainingLevel != null ? trainingLevel.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label reads coverPhoto for the coverPhotoUrl field, and the base model's own toString is
    // appended after the closing brace.
    return "BannerModel_{"
        + "coverPhoto=" + coverPhotoUrl
        + ", scheduleName=" + scheduleName
        + ", trainingLevel=" + trainingLevel
        + "}"
        + super.toString();
  }
}
