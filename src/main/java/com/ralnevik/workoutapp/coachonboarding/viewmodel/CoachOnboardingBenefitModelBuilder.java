/*
 * Concrete Epoxy model for a coach onboarding benefit row. Chained setters fill the three
 * inherited fields, and each calls onMutation first. addTo adds the model to a controller with
 * debug validation, and the pre- and post-bind hooks check that the model was not changed after it
 * was added. equals and hashCode cover the three fields on top of the base model's, so Epoxy's
 * diffing rebinds a row when its content changes.
 */
package com.ralnevik.workoutapp.coachonboarding.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.ralnevik.workoutapp.R;

public class CoachOnboardingBenefitModelBuilder extends CoachOnboardingBenefitModel implements GeneratedModel<CoachOnboardingBenefitModel.Holder> {
  public CoachOnboardingBenefitModelBuilder setBenefitImageResourceId(int benefitImageResourceId) {
    // Called before the assignment so Epoxy can detect a change made after the model was added to
    // a controller.
    onMutation();
    this.benefitImageResourceId = benefitImageResourceId;
    return this;
  }

  public CoachOnboardingBenefitModelBuilder setBenefitTitle(String benefitTitle) {
    onMutation();
    this.benefitTitle = benefitTitle;
    return this;
  }

  public CoachOnboardingBenefitModelBuilder setBenefitSubtitle(String benefitSubtitle) {
    onMutation();
    this.benefitSubtitle = benefitSubtitle;
    return this;
  }

  @Override
  protected Holder createNewHolder() {
    return new Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // The inflated layout must contain the three ids the Holder binds.
    return R.layout.coach_onboarding_benefit_item;
  }

  @Override
  public void handlePostBind(Holder object, int position) {
    // Catches setter calls made while this position was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previousModel, Holder object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CoachOnboardingBenefitModelBuilder id(long id) {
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
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CoachOnboardingBenefitModelBuilder)) return false;
    if (!super.equals(o)) return false;
    CoachOnboardingBenefitModelBuilder that = (CoachOnboardingBenefitModelBuilder) o;
    if (benefitImageResourceId != that.benefitImageResourceId) return false;
    // A null-safe comparison: two null titles count as equal, but a null and a non-null do not.
    if (benefitTitle != null ? !benefitTitle.equals(that.benefitTitle) : that.benefitTitle != null)
      return false;
    // Two rows with the same id and title but different subtitles are unequal, so the diff rebinds
    // that row.
    return benefitSubtitle != null ? benefitSubtitle.equals(that.benefitSubtitle) : that.benefitSubtitle == null;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (benefitImageResourceId);
    result = 31 * result + (benefitTitle != null ? benefitTitle.hashCode() : 0);
    result = 31 * result + (benefitSubtitle != null ? benefitSubtitle.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CoachOnboardingBenefitModel_{"
        + "benefitImageResourceId=" + benefitImageResourceId
        + ", benefitTitle=" + benefitTitle
        + ", benefitSubtitle=" + benefitSubtitle
        + "}"
        + super.toString();
  }
}
