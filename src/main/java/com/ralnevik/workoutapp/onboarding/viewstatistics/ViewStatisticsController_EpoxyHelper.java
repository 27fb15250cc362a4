/*
 * Manages the four model fields of ViewStatisticsController. resetAutoModels first checks that the
 * controller has not reassigned those fields or changed their ids since the last reset, then gives
 * each a new model with a fixed negative id and records the new references. Those records are what
 * the next reset compares against, so a reassignment or id change between builds surfaces as an
 * IllegalStateException naming the field.
 */
package com.ralnevik.workoutapp.onboarding.viewstatistics;

import app.epoxy.spacing.PaddingModel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.statistics.viewmodel.BodyPartsModelBuilder;
import com.ralnevik.workoutapp.statistics.viewmodel.WorkoutsPerWeekViewModel;

public class ViewStatisticsController_EpoxyHelper extends ControllerHelper<ViewStatisticsController> {
  private final ViewStatisticsController controller;

  /**
   * The model last handed to the controller's field; null until the first reset.
   */
  private EpoxyModel<?> bodyPartsModel;

  private EpoxyModel<?> statisticsWorkoutsPerWeekModel;

  private EpoxyModel<?> bodyPartsPaddingModel;

  private EpoxyModel<?> statisticsWorkoutsPerWeekPaddingModel;

  public ViewStatisticsController_EpoxyHelper(ViewStatisticsController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    bodyPartsModel = controller.bodyPartsModel;
    statisticsWorkoutsPerWeekModel = controller.statisticsWorkoutsPerWeekModel;
    bodyPartsPaddingModel = controller.bodyPartsPaddingModel;
    statisticsWorkoutsPerWeekPaddingModel = controller.statisticsWorkoutsPerWeekPaddingModel;
  }

  private void validateModelsHaveNotChanged() {
    // The positions -1 to -4 are the ids resetAutoModels assigns, so each check expects its
    // field's own id.
    validateSameModel(bodyPartsModel, controller.bodyPartsModel, "bodyPartsModel", -1);
    validateSameModel(statisticsWorkoutsPerWeekModel, controller.statisticsWorkoutsPerWeekModel, "statisticsWorkoutsPerWeekModel", -2);
    validateSameModel(bodyPartsPaddingModel, controller.bodyPartsPaddingModel, "bodyPartsPaddingModel", -3);
    validateSameModel(statisticsWorkoutsPerWeekPaddingModel, controller.statisticsWorkoutsPerWeekPaddingModel, "statisticsWorkoutsPerWeekPaddingModel", -4);
    // After the per-field checks, defers to the inherited ControllerHelper check on the
    // controller's model hash codes.
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel<?> oldModel,
      EpoxyModel<?> boundModel, String modelName, int position) {
    // Compares references, not contents, so even an equal but different model fails. On the first
    // reset both sides are null, so this passes and the id check below is skipped.
    if (oldModel != boundModel) {
      throw new java.lang.IllegalStateException("Fields annotated with AutoModel " + "cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + modelName + ")");
    }
    // For example, if bodyPartsModel's id were changed from -1 to 5, this throws even though the
    // reference itself is unchanged.
    if (boundModel != null && boundModel.id() != position) {
      throw new java.lang.IllegalStateException("Fields annotated with AutoModel " + "cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + modelName + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    // Validation must come before replacement; once the fields are replaced there is nothing left
    // to compare.
    validateModelsHaveNotChanged();
    controller.bodyPartsModel = new BodyPartsModelBuilder();
    controller.bodyPartsModel.id(-1L);
    controller.statisticsWorkoutsPerWeekModel = new WorkoutsPerWeekViewModel();
    controller.statisticsWorkoutsPerWeekModel.id(-2L);
    controller.bodyPartsPaddingModel = new PaddingModel();
    controller.bodyPartsPaddingModel.id(-3L);
    controller.statisticsWorkoutsPerWeekPaddingModel = new PaddingModel();
    controller.statisticsWorkoutsPerWeekPaddingModel.id(-4L);
    // Recording the new models last makes the next reset compare against exactly these.
    saveModelsForNextValidation();
  }
}
