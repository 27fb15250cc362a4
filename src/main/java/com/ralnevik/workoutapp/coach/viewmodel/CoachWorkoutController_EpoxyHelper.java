/*
 * Guards the controller's top padding auto model across builds. Each reset first confirms that the
 * field still holds the instance this helper last created, then installs a fresh one.
 */
package com.ralnevik.workoutapp.coach.viewmodel;

import app.epoxy.spacing.PaddingModel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

/**
 * The helper Epoxy's annotation processor makes for CoachWorkoutController's auto model: it
 * recreates the model with a fixed negative id before each build and checks it was not swapped.
 */
public class CoachWorkoutController_EpoxyHelper extends ControllerHelper<CoachWorkoutController> {
  private final CoachWorkoutController controller;

  private EpoxyModel<?> topPaddingModel;

  public CoachWorkoutController_EpoxyHelper(CoachWorkoutController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    // The helper's copy starts null, so the first reset passes only while the controller's field
    // is still unset. Later, a mismatch means the field was reassigned outside this helper.
    if (topPaddingModel != controller.topPaddingModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. (CoachWorkoutController#topPaddingModel)");
    }
    validateModelHashCodesHaveNotChanged(controller);
    controller.topPaddingModel = new PaddingModel();
    // The fixed id -1 keeps the model's identity the same on every build.
    controller.topPaddingModel.id(-1L);
    topPaddingModel = controller.topPaddingModel;
  }
}
