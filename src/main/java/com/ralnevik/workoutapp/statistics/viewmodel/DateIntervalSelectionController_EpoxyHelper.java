/*
 * Keeps control of the controller's four chip fields across builds. Before every build,
 * resetAutoModels first checks that each field still holds the builder stored at the last reset
 * and that its id is unchanged. It then puts new builders with ids -1 to -4 into the fields and
 * keeps references to them for the next check.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.helper.viewmodel.ChoiceChipModelBuilder;

/**
 * Creates the auto models of a {@link DateIntervalSelectionController} and checks that they
 * were neither reassigned nor given another id between model builds.
 */
public class DateIntervalSelectionController_EpoxyHelper extends ControllerHelper<DateIntervalSelectionController> {

  /**
   * The builders placed in the controller at the last reset. All four are null before the first
   * reset.
   */
  private EpoxyModel monthChoiceChipModel;
  private EpoxyModel weekChoiceChipModel;
  private EpoxyModel yearChoiceChipModel;
  private EpoxyModel allChoiceChipModel;

  private final DateIntervalSelectionController controller;

  public DateIntervalSelectionController_EpoxyHelper(DateIntervalSelectionController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    monthChoiceChipModel = controller.monthChoiceChipModel;
    weekChoiceChipModel = controller.weekChoiceChipModel;
    yearChoiceChipModel = controller.yearChoiceChipModel;
    allChoiceChipModel = controller.allChoiceChipModel;
  }

  private void validateModelsHaveNotChanged() {
    // Each field is checked against the same id that resetAutoModels assigns to it. The first
    // mismatch throws and the later fields go unchecked.
    validateSameModel(monthChoiceChipModel, controller.monthChoiceChipModel, "monthChoiceChipModel", -1);
    validateSameModel(weekChoiceChipModel, controller.weekChoiceChipModel, "weekChoiceChipModel", -2);
    validateSameModel(yearChoiceChipModel, controller.yearChoiceChipModel, "yearChoiceChipModel", -3);
    validateSameModel(allChoiceChipModel, controller.allChoiceChipModel, "allChoiceChipModel", -4);
    // Also checks the hash codes of the models the controller holds, through the inherited helper.
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Fails if the field now holds a different object, or if the same object has an id other than
   * the expected one. On the first reset, previous and current are both null, so nothing throws.
   */
  private void validateSameModel(EpoxyModel previousModel, EpoxyModel currentModel, String fieldName, int id) {
    if (previousModel != currentModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
    if (currentModel != null && currentModel.id() != id) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    // Validating before replacing means a reassignment or id change made during the last build is
    // reported at the start of the next one.
    validateModelsHaveNotChanged();

    controller.monthChoiceChipModel = new ChoiceChipModelBuilder();
    controller.monthChoiceChipModel.id(-1L);

    controller.weekChoiceChipModel = new ChoiceChipModelBuilder();
    controller.weekChoiceChipModel.id(-2L);

    controller.yearChoiceChipModel = new ChoiceChipModelBuilder();
    controller.yearChoiceChipModel.id(-3L);

    controller.allChoiceChipModel = new ChoiceChipModelBuilder();
    controller.allChoiceChipModel.id(-4L);

    // Stores the new builders so the next reset can compare against them.
    saveModelsForNextValidation();
  }

}
