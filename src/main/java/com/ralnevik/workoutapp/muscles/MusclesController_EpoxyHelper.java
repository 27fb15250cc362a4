/*
 * Keeps the controller's nine section models consistent across builds. Before each build
 * resetAutoModels first checks that every field still holds the instance saved at the previous
 * reset and still carries its fixed id. It then gives each field a fresh model with an id from -1
 * to -9 and saves those references for the next check. On the first reset the saved references and
 * the controller fields are both null, so validation passes. The order of validate, assign, then
 * save must stay as it is, or each check would compare the new models with themselves.
 */
package com.ralnevik.workoutapp.muscles;

import app.epoxy.spacing.DividerModel;
import app.epoxy.spacing.PaddingModel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.helper.viewmodel.SubheaderModelBuilder;

public class MusclesController_EpoxyHelper extends ControllerHelper<MusclesController> {

  /**
   * This is the controller whose package-private model fields are read during validation and
   * overwritten on reset.
   */
  private final MusclesController controller;

  /**
   * Models handed to the controller on the last reset, used to detect
   * when the controller's fields were reassigned or their ids changed.
   */
  private EpoxyModel lowerBodySubheaderModel;

  private EpoxyModel lowerBodySubheaderPaddingModel;

  private EpoxyModel upperBodySubheaderPaddingModel;

  private EpoxyModel upperBodySubheaderDividerModel;

  private EpoxyModel upperBodySubheaderModel;

  private EpoxyModel lowerBodySubheaderDividerModel;

  private EpoxyModel otherSubheaderDividerModel;

  private EpoxyModel otherSubheaderModel;

  private EpoxyModel otherSubheaderPaddingModel;

  public MusclesController_EpoxyHelper(MusclesController controller) {
    super();
    this.controller = controller;
  }

  /**
   * The int passed with each field is the id that resetAutoModels gave it, so
   * lowerBodySubheaderPaddingModel must still have id -2. The list ends with the base class's
   * check on the controller's models.
   */
  private void validateModelsHaveNotChanged() {
    validateSameModel(lowerBodySubheaderModel, controller.lowerBodySubheaderModel, "lowerBodySubheaderModel", -1);
    validateSameModel(lowerBodySubheaderPaddingModel, controller.lowerBodySubheaderPaddingModel, "lowerBodySubheaderPaddingModel", -2);
    validateSameModel(upperBodySubheaderPaddingModel, controller.upperBodySubheaderPaddingModel, "upperBodySubheaderPaddingModel", -3);
    validateSameModel(upperBodySubheaderDividerModel, controller.upperBodySubheaderDividerModel, "upperBodySubheaderDividerModel", -4);
    validateSameModel(upperBodySubheaderModel, controller.upperBodySubheaderModel, "upperBodySubheaderModel", -5);
    validateSameModel(lowerBodySubheaderDividerModel, controller.lowerBodySubheaderDividerModel, "lowerBodySubheaderDividerModel", -6);
    validateSameModel(otherSubheaderDividerModel, controller.otherSubheaderDividerModel, "otherSubheaderDividerModel", -7);
    validateSameModel(otherSubheaderModel, controller.otherSubheaderModel, "otherSubheaderModel", -8);
    validateSameModel(otherSubheaderPaddingModel, controller.otherSubheaderPaddingModel, "otherSubheaderPaddingModel", -9);

    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Two separate failures are reported. The first is a field that now points to a different object
   * than the one saved. The second is a saved model whose id was changed.
   */
  private void validateSameModel(EpoxyModel previousEpoxyModel, EpoxyModel newModel, String fieldName, int position) {
    if (previousEpoxyModel != newModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. "
      + "The controller manages these fields for you. "
      + "(" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }

    // The int position widens to long for the comparison, so -3 matches id(-3L); a null model
    // (before the first reset) skips the id check.
    if (newModel != null && newModel.id() != position) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. "
      + "The controller manages the ids of these models for you. "
      + "(" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  /**
   * These saved references are what validateSameModel compares against at the next reset.
   */
  private void saveModelsForNextValidation() {
    lowerBodySubheaderModel = controller.lowerBodySubheaderModel;
    lowerBodySubheaderPaddingModel = controller.lowerBodySubheaderPaddingModel;
    upperBodySubheaderPaddingModel = controller.upperBodySubheaderPaddingModel;
    upperBodySubheaderDividerModel = controller.upperBodySubheaderDividerModel;
    upperBodySubheaderModel = controller.upperBodySubheaderModel;
    lowerBodySubheaderDividerModel = controller.lowerBodySubheaderDividerModel;
    otherSubheaderDividerModel = controller.otherSubheaderDividerModel;
    otherSubheaderModel = controller.otherSubheaderModel;
    otherSubheaderPaddingModel = controller.otherSubheaderPaddingModel;
  }

  @Override
  public void resetAutoModels() {
    // This has to run before the fields are reassigned below, or any reassignment made inside the
    // controller would be overwritten without being detected.
    validateModelsHaveNotChanged();
    // The fixed ids let each section piece keep the same identity across rebuilds, so Epoxy can
    // diff them instead of replacing them.
    controller.lowerBodySubheaderModel = new SubheaderModelBuilder();
    controller.lowerBodySubheaderModel.id(-1L);
    controller.lowerBodySubheaderPaddingModel = new PaddingModel();
    controller.lowerBodySubheaderPaddingModel.id(-2L);
    controller.upperBodySubheaderPaddingModel = new PaddingModel();
    controller.upperBodySubheaderPaddingModel.id(-3L);
    controller.upperBodySubheaderDividerModel = new DividerModel();
    controller.upperBodySubheaderDividerModel.id(-4L);
    controller.upperBodySubheaderModel = new SubheaderModelBuilder();
    controller.upperBodySubheaderModel.id(-5L);
    controller.lowerBodySubheaderDividerModel = new DividerModel();
    controller.lowerBodySubheaderDividerModel.id(-6L);
    controller.otherSubheaderDividerModel = new DividerModel();
    controller.otherSubheaderDividerModel.id(-7L);
    controller.otherSubheaderModel = new SubheaderModelBuilder();
    controller.otherSubheaderModel.id(-8L);
    controller.otherSubheaderPaddingModel = new PaddingModel();
    controller.otherSubheaderPaddingModel.id(-9L);
    saveModelsForNextValidation();
  }
}
