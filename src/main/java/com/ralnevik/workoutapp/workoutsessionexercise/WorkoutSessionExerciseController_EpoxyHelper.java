/*
 * Manages the controller's one auto model, addSetButtonModel. Before each build, resetAutoModels
 * checks that the field still holds the instance it installed last time, with id -1. It then
 * installs a fresh AddSetButtonModel with that id and remembers it. If outside code reassigned the
 * field or changed its id, resetAutoModels throws an IllegalStateException.
 */
package com.ralnevik.workoutapp.workoutsessionexercise;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.helper.viewmodel.AddSetButtonModel;

public class WorkoutSessionExerciseController_EpoxyHelper extends ControllerHelper<WorkoutSessionExerciseController> {
  private final WorkoutSessionExerciseController controller;

  /**
   * Last instance installed; compared by identity on the next reset.
   */
  private EpoxyModel addSetButtonModel;

  public WorkoutSessionExerciseController_EpoxyHelper(WorkoutSessionExerciseController controller) {
    this.controller = controller;
  }

  // Recreate the auto models with their fixed ids.
  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();

    controller.addSetButtonModel = new AddSetButtonModel();
    // Must equal the expected id passed to validateSameModel.
    controller.addSetButtonModel.id(-1L);

    saveModelsForNextValidation();
  }

  // Save the auto models so validation can be run next time models are reset.
  private void saveModelsForNextValidation() {
    addSetButtonModel = controller.addSetButtonModel;
  }

  // Validate the auto models have not been reassigned or had their ids changed.
  private void validateModelsHaveNotChanged() {
    validateSameModel(addSetButtonModel, controller.addSetButtonModel, "addSetButtonModel", -1);
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * position is the expected id, not a list index. On the first reset both models are null, so
   * both checks pass.
   */
  private void validateSameModel(EpoxyModel model1, EpoxyModel model2, String modelName, int position) {
    if (model1 != model2) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned." +
          " The controller manages these fields for you." + " (" +
          controller.getClass().getSimpleName() + "#" + modelName + ")");
    }

    if (model2 != null && model2.id() != position) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually." +
          " The controller manages the ids of these models for you." + " (" +
          controller.getClass().getSimpleName() + "#" + modelName + ")");
    }
  }
}
