/*
 * Guards the three automatically created rows of WorkoutListController. Before each build,
 * resetAutoModels checks that the controller's fields still hold the exact models saved after the
 * previous reset, with their fixed ids, and runs the inherited hash-code check. It then puts fresh
 * models with ids -1, -2 and -3 into those fields and saves them for the next check. On the first
 * reset the saved fields and the controller fields are all null, so the check passes.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import app.epoxy.spacing.DividerModel;

public class WorkoutListController_EpoxyHelper extends ControllerHelper<WorkoutListController> {
  private final WorkoutListController controller;

  private EpoxyModel restDaysModel;
  private EpoxyModel repeatModel;
  private EpoxyModel restDaysDividerModel;

  public WorkoutListController_EpoxyHelper(WorkoutListController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    restDaysModel = controller.restDaysModel;
    repeatModel = controller.repeatModel;
    restDaysDividerModel = controller.restDaysDividerModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(restDaysModel, controller.restDaysModel, "restDaysModel", -1);
    validateSameModel(repeatModel, controller.repeatModel, "repeatModel", -2);
    validateSameModel(restDaysDividerModel, controller.restDaysDividerModel, "restDaysDividerModel", -3);

    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel first, EpoxyModel
       second, String name, int id) {
    // Compares by reference, so a field the controller has reassigned fails the check even if the
    // new model is equal to the old one.
    if (first != second) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + name + ")");
    }
    // A null field skips the id check. Otherwise, giving repeatModel any id other than -2, for
    // example, throws.
    if (second != null && second.id() != id) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" +  controller.getClass().getSimpleName() + "#" + name + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();

    controller.restDaysModel = new IconMessageModel();
    controller.restDaysModel.id(-1L);
    controller.repeatModel = new IconMessageModel();
    controller.repeatModel.id(-2L);
    controller.restDaysDividerModel = new DividerModel();
    controller.restDaysDividerModel.id(-3L);

    // The new models are saved only after they are in place, so the next reset compares against
    // exactly these objects.
    saveModelsForNextValidation();
  }
}
