/*
 * Manages the controller's fixed header, divider and create-row fields. resetAutoModels first
 * checks that each field still holds the exact model stored last time with its id unchanged, then
 * puts a fresh model with a fixed id from -1 to -7 in each field and records the new instances.
 * The private copies kept here are the reference for the next check, so code that assigns one of
 * those controller fields or changes its id between builds makes the next reset throw.
 */
package com.ralnevik.workoutapp.exercises;

import app.epoxy.spacing.DividerModel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.exercises.viewmodel.CreateExerciseEpoxyModel;
import com.ralnevik.workoutapp.exercises.viewmodel.CreateExerciseModel;
import com.ralnevik.workoutapp.helper.viewmodel.SubheaderModelBuilder;

public class ExercisesController_EpoxyHelper extends ControllerHelper<ExercisesController> {

  private final ExercisesController controller;

  public ExercisesController_EpoxyHelper(ExercisesController controller) {
    this.controller = controller;
  }

  @Override
  public void resetAutoModels() {
    // On the first reset both the saved copies and the controller fields are null, so the identity
    // check passes and the id check is skipped.
    validateModelsHaveNotChanged();
    // Fixed ids keep these rows the same from one build to the next, so the list sees each as the
    // same row every time.
    controller.recentExercisesSubheader = new SubheaderModelBuilder();
    controller.recentExercisesSubheader.id(-1L);
    controller.recentExercisesSubheaderDivider = new DividerModel();
    controller.recentExercisesSubheaderDivider.id(-2L);
    controller.similarExercisesSubheader = new SubheaderModelBuilder();
    controller.similarExercisesSubheader.id(-3L);
    controller.similarExercisesSubheaderDivider = new DividerModel();
    controller.similarExercisesSubheaderDivider.id(-4L);
    controller.allExercisesSubheader = new SubheaderModelBuilder();
    controller.allExercisesSubheader.id(-5L);
    controller.createExerciseModel = new CreateExerciseEpoxyModel();
    controller.createExerciseModel.id(-6L);
    controller.allExercisesSubheaderDivider = new DividerModel();
    controller.allExercisesSubheaderDivider.id(-7L);
    saveModelsForNextValidation();
  }

  /**
   * Each field holds the model placed in the matching controller field at the last reset, for
   * comparison at the next one.
   */
  private EpoxyModel recentExercisesSubheader;

  private EpoxyModel recentExercisesSubheaderDivider;

  private EpoxyModel similarExercisesSubheader;

  private EpoxyModel similarExercisesSubheaderDivider;

  private EpoxyModel allExercisesSubheader;

  private EpoxyModel createExerciseModel;

  private EpoxyModel allExercisesSubheaderDivider;

  private void saveModelsForNextValidation() {
    recentExercisesSubheader = controller.recentExercisesSubheader;
    recentExercisesSubheaderDivider = controller.recentExercisesSubheaderDivider;
    similarExercisesSubheader = controller.similarExercisesSubheader;
    similarExercisesSubheaderDivider = controller.similarExercisesSubheaderDivider;
    allExercisesSubheader = controller.allExercisesSubheader;
    createExerciseModel = controller.createExerciseModel;
    allExercisesSubheaderDivider = controller.allExercisesSubheaderDivider;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(recentExercisesSubheader, controller.recentExercisesSubheader, "recentExercisesSubheader", -1);
    validateSameModel(recentExercisesSubheaderDivider, controller.recentExercisesSubheaderDivider, "recentExercisesSubheaderDivider", -2);
    validateSameModel(similarExercisesSubheader, controller.similarExercisesSubheader, "similarExercisesSubheader", -3);
    validateSameModel(similarExercisesSubheaderDivider, controller.similarExercisesSubheaderDivider, "similarExercisesSubheaderDivider", -4);
    validateSameModel(allExercisesSubheader, controller.allExercisesSubheader, "allExercisesSubheader", -5);
    validateSameModel(createExerciseModel, controller.createExerciseModel, "createExerciseModel", -6);
    validateSameModel(allExercisesSubheaderDivider, controller.allExercisesSubheaderDivider, "allExercisesSubheaderDivider", -7);
    validateModelHashCodesHaveNotChanged(controller);
  }

  private void validateSameModel(EpoxyModel savedModel, EpoxyModel currentModel,
      String fieldName, int suggestedId) {
    // Compares by identity, not equals: a different instance with identical contents still fails.
    if (savedModel != currentModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
    // suggestedId is widened to long for the comparison, e.g. -6 matches an id of -6L; a null
    // model skips this check.
    if (currentModel != null && currentModel.id() != suggestedId) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }
}
