/*
 * Guards the controller's six auto-model fields between builds. resetAutoModels first checks that
 * each field still holds the model it set last time and that the model's id is unchanged. It then
 * gives every field a new model with a fixed negative id and saves those references for the next
 * check. The ids -1 to -6 passed to validateSameModel must match, field by field, the ids set in
 * resetAutoModels.
 */
package com.ralnevik.workoutapp.coachassessment;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentModelBuilder;
import com.ralnevik.workoutapp.coachassessment.viewmodel.ExperienceLevelModelBuilder;
import com.ralnevik.workoutapp.coachassessment.viewmodel.FitnessGoalModelBuilder;
import com.ralnevik.workoutapp.coachassessment.viewmodel.MuscleImportanceModelBuilder;
import com.ralnevik.workoutapp.coachassessment.viewmodel.WorkoutDurationModelBuilder;
import com.ralnevik.workoutapp.coachassessment.viewmodel.WorkoutsPerWeekModelBuilder;

public class CoachAssessmentController_EpoxyHelper extends ControllerHelper<CoachAssessmentController> {
  private final CoachAssessmentController controller;

  /**
   * References saved at the last reset. They are compared by identity, not with equals.
   */
  private EpoxyModel experienceLevelModel;

  private EpoxyModel fitnessGoalModel;

  private EpoxyModel workoutsPerWeekModel;

  private EpoxyModel equipmentModel;

  private EpoxyModel muscleImportanceModel;

  private EpoxyModel workoutDurationModel;

  public CoachAssessmentController_EpoxyHelper(CoachAssessmentController controller) {
    this.controller = controller;
  }

  private void saveModelsForNextValidation() {
    experienceLevelModel = controller.experienceLevelModel;
    fitnessGoalModel = controller.fitnessGoalModel;
    workoutsPerWeekModel = controller.workoutsPerWeekModel;
    equipmentModel = controller.equipmentModel;
    muscleImportanceModel = controller.muscleImportanceModel;
    workoutDurationModel = controller.workoutDurationModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(experienceLevelModel, controller.experienceLevelModel, "experienceLevelModel", -1);
    validateSameModel(fitnessGoalModel, controller.fitnessGoalModel, "fitnessGoalModel", -2);
    validateSameModel(workoutsPerWeekModel, controller.workoutsPerWeekModel, "workoutsPerWeekModel", -3);
    validateSameModel(equipmentModel, controller.equipmentModel, "equipmentModel", -4);
    validateSameModel(muscleImportanceModel, controller.muscleImportanceModel, "muscleImportanceModel", -5);
    validateSameModel(workoutDurationModel, controller.workoutDurationModel, "workoutDurationModel", -6);
    // After the per-field checks, the controller is passed to the base class's hash-code check.
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Throws when the field was reassigned, or when the same model now gives from id() a value other
   * than its fixed id. On the first reset, saved and current are both null, so neither check
   * fires.
   */
  private void validateSameModel(EpoxyModel savedModel,
      EpoxyModel currentModel, String fieldName, int fieldId) {
    if (savedModel != currentModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you." + " (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    } else if (currentModel != null && currentModel.id() != fieldId) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you." + " (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
    }
  }

  @Override
  public void resetAutoModels() {
    // Checks before replacing anything. If buildModels had run fitnessGoalModel = new
    // FitnessGoalModelBuilder(), the saved and current references would differ, and this call
    // would throw naming CoachAssessmentController#fitnessGoalModel.
    validateModelsHaveNotChanged();
    controller.experienceLevelModel = new ExperienceLevelModelBuilder();
    controller.experienceLevelModel.id(-1L);
    controller.fitnessGoalModel = new FitnessGoalModelBuilder();
    controller.fitnessGoalModel.id(-2L);
    controller.workoutsPerWeekModel = new WorkoutsPerWeekModelBuilder();
    controller.workoutsPerWeekModel.id(-3L);
    controller.equipmentModel = new EquipmentModelBuilder();
    // If code later called equipmentModel.id(5), the next reset would read 5 instead of -4 and
    // throw the id message.
    controller.equipmentModel.id(-4L);
    controller.muscleImportanceModel = new MuscleImportanceModelBuilder();
    controller.muscleImportanceModel.id(-5L);
    controller.workoutDurationModel = new WorkoutDurationModelBuilder();
    controller.workoutDurationModel.id(-6L);
    // Saving last means the next reset compares against exactly these new instances.
    saveModelsForNextValidation();
  }
}
