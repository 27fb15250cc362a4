/*
 * Manages the three chip model fields of FilterSelectionController across builds. Before each
 * build, resetAutoModels checks that the fields still hold the instances it stored last time, with
 * their fixed ids. It then puts fresh ChoiceChipModelBuilder instances with ids -1, -2 and -3 into
 * the controller and remembers them for the next check.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.helper.viewmodel.ChoiceChipModelBuilder;

public class FilterSelectionController_EpoxyHelper extends ControllerHelper<FilterSelectionController> {
  private final FilterSelectionController controller;

  /**
   * These three fields keep the instances last given to the controller and are compared by
   * reference at the next reset.
   */
  private EpoxyModel thirtyDaysChoiceChipModel;

  private EpoxyModel ninetyDaysChoiceChipModel;

  private EpoxyModel allChoiceChipModel;

  public FilterSelectionController_EpoxyHelper(FilterSelectionController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    thirtyDaysChoiceChipModel = this.controller.thirtyDaysChoiceChipModel;
    ninetyDaysChoiceChipModel = this.controller.ninetyDaysChoiceChipModel;
    allChoiceChipModel = this.controller.allChoiceChipModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(thirtyDaysChoiceChipModel, this.controller.thirtyDaysChoiceChipModel, "thirtyDaysChoiceChipModel", -1);
    validateSameModel(ninetyDaysChoiceChipModel, this.controller.ninetyDaysChoiceChipModel, "ninetyDaysChoiceChipModel", -2);
    validateSameModel(allChoiceChipModel, this.controller.allChoiceChipModel, "allChoiceChipModel", -3);

    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel old, EpoxyModel current, String fieldName,
      int hardCodedId) {
    // This is a reference comparison: assigning any other object to the controller field, even an
    // equal one, fails here. On the first reset both sides are null, so the check passes.
    if (old != current) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }

    // current.id() is a long; the -1 passed here matches the -1L set in resetAutoModels.
    if (current != null && current.id() != hardCodedId) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();

    this.controller.thirtyDaysChoiceChipModel = new ChoiceChipModelBuilder();
    this.controller.thirtyDaysChoiceChipModel.id(-1L);
    this.controller.ninetyDaysChoiceChipModel = new ChoiceChipModelBuilder();
    this.controller.ninetyDaysChoiceChipModel.id(-2L);
    this.controller.allChoiceChipModel = new ChoiceChipModelBuilder();
    this.controller.allChoiceChipModel.id(-3L);

    saveModelsForNextValidation();
  }
}
