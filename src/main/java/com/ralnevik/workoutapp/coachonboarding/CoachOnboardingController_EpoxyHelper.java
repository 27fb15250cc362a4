/*
 * Manages the controller's eight model fields across builds. resetAutoModels first checks that
 * each field still holds the instance it assigned last time, with the id it gave. It then replaces
 * every field with a new model carrying a fixed negative id and records the new instances for the
 * next check. Assigning one of these fields, or changing its id, anywhere else makes the next
 * reset throw IllegalStateException.
 */
package com.ralnevik.workoutapp.coachonboarding;

import app.epoxy.spacing.PaddingModel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.coachonboarding.viewmodel.CoachOnboardingBenefitModelBuilder;

import header.HeaderModel;

public class CoachOnboardingController_EpoxyHelper extends ControllerHelper<CoachOnboardingController> {
  private final CoachOnboardingController controller;

  /**
   * These eight fields are a snapshot of the instances set by the last reset, and they stay null
   * until the first reset.
   */
  private EpoxyModel coachOnboardingHeaderPaddingModel;

  private EpoxyModel exercisesBenefitPaddingModel;

  private EpoxyModel scheduleBenefitPaddingModel;

  private EpoxyModel exercisesBenefitModel;

  private EpoxyModel scheduleBenefitModel;

  private EpoxyModel fitnessLevelBenefitModel;

  private EpoxyModel fitnessLevelBenefitPaddingModel;

  private EpoxyModel coachOnboardingHeaderModel;

  public CoachOnboardingController_EpoxyHelper(CoachOnboardingController controller) {
    this.controller = controller;
  }

  /**
   * This must run after the new models are assigned, because the next validation compares against
   * exactly these references.
   */
  private void saveModelsForNextValidation() {
    coachOnboardingHeaderPaddingModel = controller.coachOnboardingHeaderPaddingModel;
    exercisesBenefitPaddingModel = controller.exercisesBenefitPaddingModel;
    scheduleBenefitPaddingModel = controller.scheduleBenefitPaddingModel;
    exercisesBenefitModel = controller.exercisesBenefitModel;
    scheduleBenefitModel = controller.scheduleBenefitModel;
    fitnessLevelBenefitModel = controller.fitnessLevelBenefitModel;
    fitnessLevelBenefitPaddingModel = controller.fitnessLevelBenefitPaddingModel;
    coachOnboardingHeaderModel = controller.coachOnboardingHeaderModel;
  }

  /**
   * Each field is paired with the id that resetAutoModels gives it, -1 to -8. The last call is the
   * check inherited from ControllerHelper.
   */
  private void validateModelsHaveNotChanged() {
    validateSameModel(coachOnboardingHeaderPaddingModel, controller.coachOnboardingHeaderPaddingModel, "coachOnboardingHeaderPaddingModel", -1);
    validateSameModel(exercisesBenefitPaddingModel, controller.exercisesBenefitPaddingModel, "exercisesBenefitPaddingModel", -2);
    validateSameModel(scheduleBenefitPaddingModel, controller.scheduleBenefitPaddingModel, "scheduleBenefitPaddingModel", -3);
    validateSameModel(exercisesBenefitModel, controller.exercisesBenefitModel, "exercisesBenefitModel", -4);
    validateSameModel(scheduleBenefitModel, controller.scheduleBenefitModel, "scheduleBenefitModel", -5);
    validateSameModel(fitnessLevelBenefitModel, controller.fitnessLevelBenefitModel, "fitnessLevelBenefitModel", -6);
    validateSameModel(fitnessLevelBenefitPaddingModel, controller.fitnessLevelBenefitPaddingModel, "fitnessLevelBenefitPaddingModel", -7);
    validateSameModel(coachOnboardingHeaderModel, controller.coachOnboardingHeaderModel, "coachOnboardingHeaderModel", -8);
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel previousModel, EpoxyModel nextModel, String fieldName,
      int position) {
    // This compares references, not equals, so a new instance with identical values still fails.
    // For example, if buildModels assigned a new CoachOnboardingBenefitModelBuilder to
    // scheduleBenefitModel, the next reset would throw the "cannot be directly assigned" message.
    if (previousModel != nextModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned."
          + " The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
    // A null field skips the id check. That is how the first reset passes, since both the snapshot
    // and the controller fields are null then.
    if (nextModel != null && nextModel.id() != position) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually."
          + " The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    // Validation runs before any field is replaced, so it inspects the models left by the previous
    // build.
    validateModelsHaveNotChanged();
    // Each field gets its own negative constant id, so every model keeps the same id from one
    // build to the next.
    controller.coachOnboardingHeaderPaddingModel = new PaddingModel();
    controller.coachOnboardingHeaderPaddingModel.id(-1);
    controller.exercisesBenefitPaddingModel = new PaddingModel();
    controller.exercisesBenefitPaddingModel.id(-2);
    controller.scheduleBenefitPaddingModel = new PaddingModel();
    controller.scheduleBenefitPaddingModel.id(-3);
    controller.exercisesBenefitModel = new CoachOnboardingBenefitModelBuilder();
    controller.exercisesBenefitModel.id(-4);
    controller.scheduleBenefitModel = new CoachOnboardingBenefitModelBuilder();
    controller.scheduleBenefitModel.id(-5);
    controller.fitnessLevelBenefitModel = new CoachOnboardingBenefitModelBuilder();
    controller.fitnessLevelBenefitModel.id(-6);
    controller.fitnessLevelBenefitPaddingModel = new PaddingModel();
    controller.fitnessLevelBenefitPaddingModel.id(-7);
    controller.coachOnboardingHeaderModel = new HeaderModel();
    controller.coachOnboardingHeaderModel.id(-8);
    saveModelsForNextValidation();
  }
}
