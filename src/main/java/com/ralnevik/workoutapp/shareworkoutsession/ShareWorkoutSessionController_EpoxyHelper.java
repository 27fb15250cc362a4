/*
 * Manages the controller's AutoModel fields across builds. resetAutoModels first checks that each
 * field still holds the model saved at the last reset and that its id is unchanged. It then puts a
 * new model with a fixed negative id into every field and saves those references for the next
 * check. On the first reset both the saved and the current references are null, so the checks
 * pass.
 */
package com.ralnevik.workoutapp.shareworkoutsession;

import app.epoxy.spacing.DividerModel;
import app.epoxy.spacing.PaddingModel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.shareworkoutsession.viewmodel.ExerciseListModel;
import com.ralnevik.workoutapp.shareworkoutsession.viewmodel.HeaderModel;
import com.ralnevik.workoutapp.shareworkoutsession.viewmodel.NameModel;
import com.ralnevik.workoutapp.shareworkoutsession.viewmodel.OverviewModel;

public class ShareWorkoutSessionController_EpoxyHelper extends ControllerHelper<ShareWorkoutSessionController> {
  /**
   * The controller whose fields are replaced; the private fields below keep the references from
   * the last reset for comparison.
   */
  private final ShareWorkoutSessionController controller;

  private EpoxyModel shareWorkoutSessionHeaderDividerModel;

  private EpoxyModel shareWorkoutSessionOverviewPaddingModel;

  private EpoxyModel shareWorkoutSessionExerciseListModel;

  private EpoxyModel shareWorkoutSessionHeaderModel;

  private EpoxyModel shareWorkoutSessionExerciseListPaddingModel;

  private EpoxyModel shareWorkoutSessionNameModel;

  private EpoxyModel shareWorkoutSessionOverviewModel;

  public ShareWorkoutSessionController_EpoxyHelper(ShareWorkoutSessionController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    // Checking before replacing catches changes made by controller code since the previous reset.
    validateModelsHaveNotChanged();

    // Ids run from -1 to -7, one per field, and stay the same across builds so each row keeps its
    // identity between diffs; the numbering follows this order, not the order the fields are
    // declared in the controller.
    controller.shareWorkoutSessionHeaderDividerModel = new DividerModel();
    controller.shareWorkoutSessionHeaderDividerModel.id(-1L);

    controller.shareWorkoutSessionOverviewPaddingModel = new PaddingModel();
    controller.shareWorkoutSessionOverviewPaddingModel.id(-2L);

    controller.shareWorkoutSessionExerciseListModel = new ExerciseListModel();
    controller.shareWorkoutSessionExerciseListModel.id(-3L);

    controller.shareWorkoutSessionHeaderModel = new HeaderModel();
    controller.shareWorkoutSessionHeaderModel.id(-4L);

    controller.shareWorkoutSessionExerciseListPaddingModel = new PaddingModel();
    controller.shareWorkoutSessionExerciseListPaddingModel.id(-5L);

    controller.shareWorkoutSessionNameModel = new NameModel();
    controller.shareWorkoutSessionNameModel.id(-6L);

    controller.shareWorkoutSessionOverviewModel = new OverviewModel();
    controller.shareWorkoutSessionOverviewModel.id(-7L);

    // Without this save the next validation would compare against stale or null references and
    // throw.
    saveModelsForNextValidation();
  }

  private void saveModelsForNextValidation() {
    shareWorkoutSessionHeaderDividerModel = controller.shareWorkoutSessionHeaderDividerModel;
    shareWorkoutSessionOverviewPaddingModel = controller.shareWorkoutSessionOverviewPaddingModel;
    shareWorkoutSessionExerciseListModel = controller.shareWorkoutSessionExerciseListModel;
    shareWorkoutSessionHeaderModel = controller.shareWorkoutSessionHeaderModel;
    shareWorkoutSessionExerciseListPaddingModel = controller.shareWorkoutSessionExerciseListPaddingModel;
    shareWorkoutSessionNameModel = controller.shareWorkoutSessionNameModel;
    shareWorkoutSessionOverviewModel = controller.shareWorkoutSessionOverviewModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(shareWorkoutSessionHeaderDividerModel, controller.shareWorkoutSessionHeaderDividerModel, "shareWorkoutSessionHeaderDividerModel", -1);
    validateSameModel(shareWorkoutSessionOverviewPaddingModel, controller.shareWorkoutSessionOverviewPaddingModel, "shareWorkoutSessionOverviewPaddingModel", -2);
    validateSameModel(shareWorkoutSessionExerciseListModel, controller.shareWorkoutSessionExerciseListModel, "shareWorkoutSessionExerciseListModel", -3);
    validateSameModel(shareWorkoutSessionHeaderModel, controller.shareWorkoutSessionHeaderModel, "shareWorkoutSessionHeaderModel", -4);
    validateSameModel(shareWorkoutSessionExerciseListPaddingModel, controller.shareWorkoutSessionExerciseListPaddingModel, "shareWorkoutSessionExerciseListPaddingModel", -5);
    validateSameModel(shareWorkoutSessionNameModel, controller.shareWorkoutSessionNameModel, "shareWorkoutSessionNameModel", -6);
    validateSameModel(shareWorkoutSessionOverviewModel, controller.shareWorkoutSessionOverviewModel, "shareWorkoutSessionOverviewModel", -7);
    // The inherited hash code check over the controller runs after the per-field checks.
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Reference inequality means the field was reassigned; otherwise a non-null model whose id
   * differs from the expected one had its id altered. For example, assigning a new HeaderModel to
   * the field between builds throws the first message, ending in
   * ShareWorkoutSessionController#shareWorkoutSessionHeaderModel.
   */
  private void validateSameModel(EpoxyModel m, EpoxyModel currentM, String fieldName, int id) {
    if(m != currentM) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    } else{
      if(currentM != null && currentM.id() != id) {
        throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
      }
    }
  }
}
