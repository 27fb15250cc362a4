/*
 * Manages the AutoModel fields of BodyController. Epoxy calls resetAutoModels before each model
 * build. That method first checks that the fields still hold the instances it created last time,
 * with the ids it assigned. It then installs fresh models with ids -1 through -7 and keeps
 * references to them for the next check, so each of these singleton models keeps the same id on
 * every build.
 */
package com.ralnevik.workoutapp.body;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import app.epoxy.spacing.PaddingModel;
import com.ralnevik.workoutapp.body.viewmodel.AddReminderEpoxyModel;
import com.ralnevik.workoutapp.body.viewmodel.FilterSelectionEpoxyModel;
import com.ralnevik.workoutapp.body.viewmodel.SummaryEpoxyModel;
import com.ralnevik.workoutapp.helper.viewmodel.HeadlineModelBuilder;

public class BodyController_EpoxyHelper extends ControllerHelper<BodyController> {
  private final BodyController controller;

  /**
   * These snapshots of the controller's AutoModel fields are taken at the last reset and compared
   * against the live fields on the next reset.
   */
  private EpoxyModel summaryPaddingModel;

  private EpoxyModel filterSelectionModel;

  private EpoxyModel summaryModel;

  private EpoxyModel graphsHeadlineModel;

  private EpoxyModel filterSelectionPaddingModel;

  private EpoxyModel summaryHeadlineModel;

  private EpoxyModel addReminderModel;

  public BodyController_EpoxyHelper(BodyController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    summaryPaddingModel = controller.summaryPaddingModel;
    filterSelectionModel = controller.filterSelectionModel;
    summaryModel = controller.summaryModel;
    graphsHeadlineModel = controller.graphsHeadlineModel;
    filterSelectionPaddingModel = controller.filterSelectionPaddingModel;
    summaryHeadlineModel = controller.summaryHeadlineModel;
    addReminderModel = controller.addReminderModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(summaryPaddingModel, controller.summaryPaddingModel, "summaryPaddingModel", -1);
    validateSameModel(filterSelectionModel, controller.filterSelectionModel, "filterSelectionModel", -2);
    validateSameModel(summaryModel, controller.summaryModel, "summaryModel", -3);
    validateSameModel(graphsHeadlineModel, controller.graphsHeadlineModel, "graphsHeadlineModel", -4);
    validateSameModel(filterSelectionPaddingModel, controller.filterSelectionPaddingModel, "filterSelectionPaddingModel", -5);
    validateSameModel(summaryHeadlineModel, controller.summaryHeadlineModel, "summaryHeadlineModel", -6);
    validateSameModel(addReminderModel, controller.addReminderModel, "addReminderModel", -7);
    // Delegates to ControllerHelper to check that models already added to the controller have not
    // changed their hash codes since they were added.
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Throws if a field was reassigned since the last reset, or if its id no longer equals the
   * expected id passed as position. On the first reset both the snapshot and the field are null,
   * so the identity check passes and the id check is skipped.
   */
  private void validateSameModel(EpoxyModel previousModel, EpoxyModel newModel, String fieldName,
      int position) {
    if (previousModel != newModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
    if (newModel != null && newModel.id() != position) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    // Validation must run before the fields are overwritten; otherwise an outside reassignment
    // would be replaced without any error.
    validateModelsHaveNotChanged();
    controller.summaryPaddingModel = new PaddingModel();
    controller.summaryPaddingModel.id(-1L);
    controller.filterSelectionModel = new FilterSelectionEpoxyModel();
    controller.filterSelectionModel.id(-2L);
    controller.summaryModel = new SummaryEpoxyModel();
    controller.summaryModel.id(-3L);
    controller.graphsHeadlineModel = new HeadlineModelBuilder();
    controller.graphsHeadlineModel.id(-4L);
    controller.filterSelectionPaddingModel = new PaddingModel();
    controller.filterSelectionPaddingModel.id(-5L);
    controller.summaryHeadlineModel = new HeadlineModelBuilder();
    controller.summaryHeadlineModel.id(-6L);
    controller.addReminderModel = new AddReminderEpoxyModel();
    controller.addReminderModel.id(-7L);
    // The snapshot is taken after the new instances are in place, so the next reset compares
    // against exactly these.
    saveModelsForNextValidation();
  }
}
