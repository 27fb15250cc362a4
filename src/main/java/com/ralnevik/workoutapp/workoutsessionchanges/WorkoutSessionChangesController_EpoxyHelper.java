/*
 * Keeps fourteen model fields of WorkoutSessionChangesController consistent across model builds.
 * Each call to resetAutoModels first checks that none of those fields was reassigned or given a
 * new id. It then fills each field with a fresh model that carries a fixed negative id and records
 * the references. Those saved copies, held in this class's own fields, are what the next reset
 * compares against. Any change to a field or to its id between two resets ends in an
 * IllegalStateException.
 */
package com.ralnevik.workoutapp.workoutsessionchanges;

import app.epoxy.spacing.DividerModel;
import app.epoxy.spacing.PaddingModel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.helper.viewmodel.HeadlineModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SubheaderModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SubtitleModelBuilder;
import com.ralnevik.workoutapp.workoutsessionchanges.viewmodel.ExerciseReorderModel_;

/**
 * Creates the AutoModels of WorkoutSessionChangesController and checks that they are neither
 * reassigned nor given another id between model builds.
 */
public class WorkoutSessionChangesController_EpoxyHelper extends ControllerHelper<WorkoutSessionChangesController> {
  /**
   * Controller whose package-visible model fields are read for validation and overwritten on every
   * reset.
   */
  private final WorkoutSessionChangesController controller;

  /**
   * This and the fields below keep the references handed to the controller at the last reset. They
   * all stay null until the first reset finishes and form the baseline that validateSameModel
   * compares by identity.
   */
  private EpoxyModel<?> exercisesModifiedSubheaderModel;

  private EpoxyModel<?> exerciseReorderBottomPaddingModel;

  private EpoxyModel<?> exerciseReorderTopPaddingModel;

  private EpoxyModel<?> exerciseReorderDividerModel;

  private EpoxyModel<?> exerciseReorderModel;

  private EpoxyModel<?> exercisesModifiedDividerModel;

  private EpoxyModel<?> exercisesReplacedSubheaderModel;

  private EpoxyModel<?> exercisesAddedDividerModel;

  private EpoxyModel<?> headlineModel;

  private EpoxyModel<?> exercisesRemovedSubheaderModel;

  private EpoxyModel<?> exercisesRemovedDividerModel;

  private EpoxyModel<?> exercisesReplacedDividerModel;

  private EpoxyModel<?> subtitleModel;

  private EpoxyModel<?> exercisesAddedSubheaderModel;

  public WorkoutSessionChangesController_EpoxyHelper(WorkoutSessionChangesController controller) {
    this.controller = controller;
  }

  /**
   * Runs last in resetAutoModels, after every field has its new model, so the next validation
   * compares against exactly the objects this reset created.
   */
  private void saveModelsForNextValidation() {
    exercisesModifiedSubheaderModel = controller.exercisesModifiedSubheaderModel;
    exerciseReorderBottomPaddingModel = controller.exerciseReorderBottomPaddingModel;
    exerciseReorderTopPaddingModel = controller.exerciseReorderTopPaddingModel;
    exerciseReorderDividerModel = controller.exerciseReorderDividerModel;
    exerciseReorderModel = controller.exerciseReorderModel;
    exercisesModifiedDividerModel = controller.exercisesModifiedDividerModel;
    exercisesReplacedSubheaderModel = controller.exercisesReplacedSubheaderModel;
    exercisesAddedDividerModel = controller.exercisesAddedDividerModel;
    headlineModel = controller.headlineModel;
    exercisesRemovedSubheaderModel = controller.exercisesRemovedSubheaderModel;
    exercisesRemovedDividerModel = controller.exercisesRemovedDividerModel;
    exercisesReplacedDividerModel = controller.exercisesReplacedDividerModel;
    subtitleModel = controller.subtitleModel;
    exercisesAddedSubheaderModel = controller.exercisesAddedSubheaderModel;
  }

  /**
   * The negative ids passed here must match the ones set in resetAutoModels pair by pair; for
   * example, headlineModel gets -9L there and is checked against -9 here.
   */
  private void validateModelsHaveNotChanged() {
    validateSameModel(exercisesModifiedSubheaderModel, controller.exercisesModifiedSubheaderModel, "exercisesModifiedSubheaderModel", -1);
    validateSameModel(exerciseReorderBottomPaddingModel, controller.exerciseReorderBottomPaddingModel, "exerciseReorderBottomPaddingModel", -2);
    validateSameModel(exerciseReorderTopPaddingModel, controller.exerciseReorderTopPaddingModel, "exerciseReorderTopPaddingModel", -3);
    validateSameModel(exerciseReorderDividerModel, controller.exerciseReorderDividerModel, "exerciseReorderDividerModel", -4);
    validateSameModel(exerciseReorderModel, controller.exerciseReorderModel, "exerciseReorderModel", -5);
    validateSameModel(exercisesModifiedDividerModel, controller.exercisesModifiedDividerModel, "exercisesModifiedDividerModel", -6);
    validateSameModel(exercisesReplacedSubheaderModel, controller.exercisesReplacedSubheaderModel, "exercisesReplacedSubheaderModel", -7);
    validateSameModel(exercisesAddedDividerModel, controller.exercisesAddedDividerModel, "exercisesAddedDividerModel", -8);
    validateSameModel(headlineModel, controller.headlineModel, "headlineModel", -9);
    validateSameModel(exercisesRemovedSubheaderModel, controller.exercisesRemovedSubheaderModel, "exercisesRemovedSubheaderModel", -10);
    validateSameModel(exercisesRemovedDividerModel, controller.exercisesRemovedDividerModel, "exercisesRemovedDividerModel", -11);
    validateSameModel(exercisesReplacedDividerModel, controller.exercisesReplacedDividerModel, "exercisesReplacedDividerModel", -12);
    validateSameModel(subtitleModel, controller.subtitleModel, "subtitleModel", -13);
    validateSameModel(exercisesAddedSubheaderModel, controller.exercisesAddedSubheaderModel, "exercisesAddedSubheaderModel", -14);
    // After the per-field checks, the controller is handed to the inherited ControllerHelper check
    // of model hash codes.
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel<?> previous, EpoxyModel<?> current, String fieldName, int iterationModelId) {
    // Compares by identity, not equals, so any new object in the field fails even if its content
    // is equal. On the first reset both sides are null, which passes as long as nothing was put
    // into the field beforehand.
    if (previous != current) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned."
          + " The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
    // A null current model skips the id check. The int expected id widens to long for the
    // comparison with id(); for example, an exercisesAddedDividerModel whose id was set to 8
    // instead of -8 throws here.
    if (current != null && current.id() != iterationModelId) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually."
          + " The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    // Validation must come before the fields are overwritten, because afterwards the controller
    // and saved references would match trivially and nothing would be caught.
    validateModelsHaveNotChanged();
    // Each field gets a brand-new model and a distinct fixed id from -1L to -14L, in the same
    // order the fields are saved and validated.
    controller.exercisesModifiedSubheaderModel = new SubheaderModelBuilder();
    controller.exercisesModifiedSubheaderModel.id(-1L);
    controller.exerciseReorderBottomPaddingModel = new PaddingModel();
    controller.exerciseReorderBottomPaddingModel.id(-2L);
    controller.exerciseReorderTopPaddingModel = new PaddingModel();
    controller.exerciseReorderTopPaddingModel.id(-3L);
    controller.exerciseReorderDividerModel = new DividerModel();
    controller.exerciseReorderDividerModel.id(-4L);
    controller.exerciseReorderModel = new ExerciseReorderModel_();
    controller.exerciseReorderModel.id(-5L);
    controller.exercisesModifiedDividerModel = new DividerModel();
    controller.exercisesModifiedDividerModel.id(-6L);
    controller.exercisesReplacedSubheaderModel = new SubheaderModelBuilder();
    controller.exercisesReplacedSubheaderModel.id(-7L);
    controller.exercisesAddedDividerModel = new DividerModel();
    controller.exercisesAddedDividerModel.id(-8L);
    controller.headlineModel = new HeadlineModelBuilder();
    controller.headlineModel.id(-9L);
    controller.exercisesRemovedSubheaderModel = new SubheaderModelBuilder();
    controller.exercisesRemovedSubheaderModel.id(-10L);
    controller.exercisesRemovedDividerModel = new DividerModel();
    controller.exercisesRemovedDividerModel.id(-11L);
    controller.exercisesReplacedDividerModel = new DividerModel();
    controller.exercisesReplacedDividerModel.id(-12L);
    controller.subtitleModel = new SubtitleModelBuilder();
    controller.subtitleModel.id(-13L);
    controller.exercisesAddedSubheaderModel = new SubheaderModelBuilder();
    controller.exercisesAddedSubheaderModel.id(-14L);
    saveModelsForNextValidation();
  }
}
