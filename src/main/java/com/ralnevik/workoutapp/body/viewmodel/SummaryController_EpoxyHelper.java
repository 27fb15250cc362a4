/*
 * Guards SummaryController's single add-measurements button model across builds. resetAutoModels
 * checks that the field still holds the instance stored at the last reset, with id -1. It then
 * installs a fresh AddSetButtonModel with that id and stores it for the next check. Any direct
 * assignment or id change by the controller throws IllegalStateException.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.helper.viewmodel.AddSetButtonModel;

public class SummaryController_EpoxyHelper extends ControllerHelper<SummaryController> {
  private final SummaryController controller;

  private EpoxyModel addMeasurementsButtonModel;

  public SummaryController_EpoxyHelper(SummaryController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    addMeasurementsButtonModel = this.controller.addMeasurementsButtonModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(addMeasurementsButtonModel, this.controller.addMeasurementsButtonModel, "addMeasurementsButtonModel", -1);

    // Also has the base helper check that models already added have not changed their hash codes
    // since being added.
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel old, EpoxyModel current, String fieldName,
      int hardCodedId) {
    if (old != current) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }

    if (current != null && current.id() != hardCodedId) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();

    this.controller.addMeasurementsButtonModel = new AddSetButtonModel();
    this.controller.addMeasurementsButtonModel.id(-1L);

    saveModelsForNextValidation();
  }
}
