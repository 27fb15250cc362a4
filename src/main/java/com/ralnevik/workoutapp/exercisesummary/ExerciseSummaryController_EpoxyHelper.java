/*
 * Manages the controller's model fields. Before each build it first checks that the fields still
 * hold the instances it created last time, with their original ids, and then puts fresh instances
 * with fixed ids from -1 to -11 into each field. It keeps its own references to those instances so
 * the next reset can compare the controller's fields against them.
 */
package com.ralnevik.workoutapp.exercisesummary;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.exercisesummary.viewmodel.ExerciseImageEpoxyModel;
import com.ralnevik.workoutapp.helper.viewmodel.BodyModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.HeadlineModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SingleLineModelBuilder;

import app.epoxy.spacing.DividerModel;
import app.epoxy.spacing.PaddingModel;

public class ExerciseSummaryController_EpoxyHelper extends ControllerHelper<ExerciseSummaryController> {
  /**
   * The controller whose package-private model fields this helper writes to and checks.
   */
  private final ExerciseSummaryController controller;

  /**
   * References to the last instances placed into the controller. These stay null until the first
   * reset.
   */
  private EpoxyModel exerciseNameDividerPaddingModel;

  private EpoxyModel exerciseInstructionsDividerModel;

  private EpoxyModel exerciseVideoDividerModel;

  private EpoxyModel viewNotesModel;

  private EpoxyModel exerciseVideoModel;

  private EpoxyModel exerciseNameModel;

  private EpoxyModel exerciseInstructionsPaddingModel;

  private EpoxyModel exerciseImageModel;

  private EpoxyModel exerciseInstructionsModel;

  private EpoxyModel viewNotesDividerModel;

  private EpoxyModel exerciseNameDividerModel;

  public ExerciseSummaryController_EpoxyHelper(ExerciseSummaryController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    // Validation must come before the new instances are created. On the first call both sides are
    // null, so the checks pass.
    validateModelsHaveNotChanged();
    controller.exerciseNameDividerPaddingModel = new PaddingModel();
    // Each field has its own fixed negative id, which validateSameModel later checks. For example,
    // exerciseNameDividerPaddingModel must still have -1.
    controller.exerciseNameDividerPaddingModel.id(-1L);
    controller.exerciseInstructionsDividerModel = new DividerModel();
    controller.exerciseInstructionsDividerModel.id(-2L);
    controller.exerciseVideoDividerModel = new DividerModel();
    controller.exerciseVideoDividerModel.id(-3L);
    controller.viewNotesModel = new SingleLineModelBuilder();
    controller.viewNotesModel.id(-4L);
    controller.exerciseVideoModel = new SingleLineModelBuilder();
    controller.exerciseVideoModel.id(-5L);
    controller.exerciseNameModel = new HeadlineModelBuilder();
    controller.exerciseNameModel.id(-6L);
    controller.exerciseInstructionsPaddingModel = new PaddingModel();
    controller.exerciseInstructionsPaddingModel.id(-7L);
    controller.exerciseImageModel = new ExerciseImageEpoxyModel();
    controller.exerciseImageModel.id(-8L);
    controller.exerciseInstructionsModel = new BodyModelBuilder();
    controller.exerciseInstructionsModel.id(-9L);
    controller.viewNotesDividerModel = new DividerModel();
    controller.viewNotesDividerModel.id(-10L);
    controller.exerciseNameDividerModel = new DividerModel();
    controller.exerciseNameDividerModel.id(-11L);
    // Records the instances just created as the baseline for the next reset.
    saveModelsForNextValidation();
  }

  private void saveModelsForNextValidation() {
    exerciseNameDividerPaddingModel = controller.exerciseNameDividerPaddingModel;
    exerciseInstructionsDividerModel = controller.exerciseInstructionsDividerModel;
    exerciseVideoDividerModel = controller.exerciseVideoDividerModel;
    viewNotesModel = controller.viewNotesModel;
    exerciseVideoModel = controller.exerciseVideoModel;
    exerciseNameModel = controller.exerciseNameModel;
    exerciseInstructionsPaddingModel = controller.exerciseInstructionsPaddingModel;
    exerciseImageModel = controller.exerciseImageModel;
    exerciseInstructionsModel = controller.exerciseInstructionsModel;
    viewNotesDividerModel = controller.viewNotesDividerModel;
    exerciseNameDividerModel = controller.exerciseNameDividerModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(exerciseNameDividerPaddingModel, controller.exerciseNameDividerPaddingModel, "exerciseNameDividerPaddingModel", -1);
    validateSameModel(exerciseInstructionsDividerModel, controller.exerciseInstructionsDividerModel, "exerciseInstructionsDividerModel", -2);
    validateSameModel(exerciseVideoDividerModel, controller.exerciseVideoDividerModel, "exerciseVideoDividerModel", -3);
    validateSameModel(viewNotesModel, controller.viewNotesModel, "viewNotesModel", -4);
    validateSameModel(exerciseVideoModel, controller.exerciseVideoModel, "exerciseVideoModel", -5);
    validateSameModel(exerciseNameModel, controller.exerciseNameModel, "exerciseNameModel", -6);
    validateSameModel(exerciseInstructionsPaddingModel, controller.exerciseInstructionsPaddingModel, "exerciseInstructionsPaddingModel", -7);
    validateSameModel(exerciseImageModel, controller.exerciseImageModel, "exerciseImageModel", -8);
    validateSameModel(exerciseInstructionsModel, controller.exerciseInstructionsModel, "exerciseInstructionsModel", -9);
    validateSameModel(viewNotesDividerModel, controller.viewNotesDividerModel, "viewNotesDividerModel", -10);
    validateSameModel(exerciseNameDividerModel, controller.exerciseNameDividerModel, "exerciseNameDividerModel", -11);
    // After the per-field checks, the remaining check on the controller's models is passed to the
    // base class.
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel modelFromLastBuild, EpoxyModel newModelInBuildModelsMethod,
      String modelName, int id) {
    // Compares references, not equals, so assigning an equal but different instance to the field
    // still throws.
    if (modelFromLastBuild != newModelInBuildModelsMethod) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + modelName + ")");
    }
    // A null field skips the id check. Otherwise the id must match exactly; viewNotesModel, for
    // example, must still report -4.
    if (newModelInBuildModelsMethod != null && newModelInBuildModelsMethod.id() != id) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + modelName + ")");
    }
  }
}
