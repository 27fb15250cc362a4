/*
 * Manages the thirteen fixed models that StatisticsController holds in fields. On each reset it
 * first checks that the controller has not replaced any of them or changed their ids since the
 * previous reset. It then creates fresh instances with fixed negative ids and snapshots them for
 * the next check. resetAutoModels is the entry point. saveModelsForNextValidation must run after
 * every field is assigned, so that the next comparison sees the current instances. Any mismatch
 * throws IllegalStateException naming the controller class and the field.
 */
package com.ralnevik.workoutapp.statistics;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.helper.viewmodel.HeadlineModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SingleValueCardModelBuilder;
import com.ralnevik.workoutapp.statistics.viewmodel.AddExercisesModelBuilder;
import com.ralnevik.workoutapp.statistics.viewmodel.BodyPartsModelBuilder;
import com.ralnevik.workoutapp.statistics.viewmodel.DateIntervalSelectionModelBuilder;
import com.ralnevik.workoutapp.statistics.viewmodel.DateSelectionViewModel;
import com.ralnevik.workoutapp.statistics.viewmodel.WorkoutsPerWeekViewModel;

import app.epoxy.spacing.PaddingModel;

public class StatisticsController_EpoxyHelper extends ControllerHelper<StatisticsController> {

  /**
   * The controller whose model fields this helper reads and overwrites directly.
   */
  private final StatisticsController controller;
  /**
   * Snapshots of the instances last assigned to the controller, compared by reference on the next
   * reset; they are all null before the first reset.
   */
  private EpoxyModel exercisesHeadlineModel;
  private EpoxyModel setsCompletedCardModel;
  private EpoxyModel averageSessionDurationCardModel;
  private EpoxyModel dateIntervalSelectionModel;
  private EpoxyModel totalWorkoutSessionsCardModel;
  private EpoxyModel totalTimeCardModel;
  private EpoxyModel dateIntervalSelectionPaddingModel;
  private EpoxyModel bodyPartsModel;
  private EpoxyModel statisticsWorkoutsPerWeekModel;
  private EpoxyModel addExercisesModel;
  private EpoxyModel generalHeadlineModel;
  private EpoxyModel bodyPartsPaddingModel;
  private EpoxyModel dateSelectionModel;

  public StatisticsController_EpoxyHelper(StatisticsController controller) {
    this.controller = controller;
  }

  /**
   * Records the controller's current field values; resetAutoModels calls it last, after every new
   * model has its id.
   */
  private void saveModelsForNextValidation() {
    exercisesHeadlineModel = controller.exercisesHeadlineModel;
    setsCompletedCardModel = controller.setsCompletedCardModel;
    averageSessionDurationCardModel = controller.averageSessionDurationCardModel;
    dateIntervalSelectionModel = controller.dateIntervalSelectionModel;
    totalWorkoutSessionsCardModel = controller.totalWorkoutSessionsCardModel;
    totalTimeCardModel = controller.totalTimeCardModel;
    dateIntervalSelectionPaddingModel = controller.dateIntervalSelectionPaddingModel;
    bodyPartsModel = controller.bodyPartsModel;
    statisticsWorkoutsPerWeekModel = controller.statisticsWorkoutsPerWeekModel;
    addExercisesModel = controller.addExercisesModel;
    generalHeadlineModel = controller.generalHeadlineModel;
    bodyPartsPaddingModel = controller.bodyPartsPaddingModel;
    dateSelectionModel = controller.dateSelectionModel;
  }

  /**
   * Each expected id matches the one assigned in resetAutoModels, e.g. dateSelectionModel must
   * still be -13. On the first reset the snapshots are null, so each check passes only if the
   * controller field is also null.
   */
  private void validateModelsHaveNotChanged() {
    validateSameModel(exercisesHeadlineModel, controller.exercisesHeadlineModel, "exercisesHeadlineModel", -1);
    validateSameModel(setsCompletedCardModel, controller.setsCompletedCardModel, "setsCompletedCardModel", -2);
    validateSameModel(averageSessionDurationCardModel, controller.averageSessionDurationCardModel, "averageSessionDurationCardModel", -3);
    validateSameModel(dateIntervalSelectionModel, controller.dateIntervalSelectionModel, "dateIntervalSelectionModel", -4);
    validateSameModel(totalWorkoutSessionsCardModel, controller.totalWorkoutSessionsCardModel, "totalWorkoutSessionsCardModel", -5);
    validateSameModel(totalTimeCardModel, controller.totalTimeCardModel, "totalTimeCardModel", -6);
    validateSameModel(dateIntervalSelectionPaddingModel, controller.dateIntervalSelectionPaddingModel, "dateIntervalSelectionPaddingModel", -7);
    validateSameModel(bodyPartsModel, controller.bodyPartsModel, "bodyPartsModel", -8);
    validateSameModel(statisticsWorkoutsPerWeekModel, controller.statisticsWorkoutsPerWeekModel, "statisticsWorkoutsPerWeekModel", -9);
    validateSameModel(addExercisesModel, controller.addExercisesModel, "addExercisesModel", -10);
    validateSameModel(generalHeadlineModel, controller.generalHeadlineModel, "generalHeadlineModel", -11);
    validateSameModel(bodyPartsPaddingModel, controller.bodyPartsPaddingModel, "bodyPartsPaddingModel", -12);
    validateSameModel(dateSelectionModel, controller.dateSelectionModel, "dateSelectionModel", -13);

    // Delegates to the ControllerHelper base for a further consistency check on the controller
    // after the per-field checks.
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * A reference mismatch fails first. Otherwise a non-null model whose id differs fails; the int
   * id widens to long, so -4 matches -4L. A field that is null on both sides passes without an id
   * check.
   */
  private void validateSameModel(
      final EpoxyModel old, EpoxyModel newModel,
      String name, int id) {
    if (old != newModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + name + ")");
    } else if (newModel != null && newModel.id() != id) {

      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + name + ")");
    }
  }

  /**
   * Validates before replacing, so a reassignment made since the last reset is caught instead of
   * silently overwritten. Each negative id here must match its counterpart in
   * validateModelsHaveNotChanged. Adding a model needs a new field, the same new id in both
   * places, and a line in saveModelsForNextValidation.
   */
  @Override public void resetAutoModels() {
    validateModelsHaveNotChanged();
    controller.exercisesHeadlineModel = new HeadlineModelBuilder();
    controller.exercisesHeadlineModel.id(-1L);
    controller.setsCompletedCardModel = new SingleValueCardModelBuilder();
    controller.setsCompletedCardModel.id(-2L);
    controller.averageSessionDurationCardModel = new SingleValueCardModelBuilder();
    controller.averageSessionDurationCardModel.id(-3L);
    controller.dateIntervalSelectionModel = new DateIntervalSelectionModelBuilder();
    controller.dateIntervalSelectionModel.id(-4L);
    controller.totalWorkoutSessionsCardModel = new SingleValueCardModelBuilder();
    controller.totalWorkoutSessionsCardModel.id(-5L);
    controller.totalTimeCardModel = new SingleValueCardModelBuilder();
    controller.totalTimeCardModel.id(-6L);
    controller.dateIntervalSelectionPaddingModel = new PaddingModel();
    controller.dateIntervalSelectionPaddingModel.id(-7L);
    controller.bodyPartsModel = new BodyPartsModelBuilder();
    controller.bodyPartsModel.id(-8L);
    controller.statisticsWorkoutsPerWeekModel = new WorkoutsPerWeekViewModel();
    controller.statisticsWorkoutsPerWeekModel.id(-9L);
    controller.addExercisesModel = new AddExercisesModelBuilder();
    controller.addExercisesModel.id(-10L);
    controller.generalHeadlineModel = new HeadlineModelBuilder();
    controller.generalHeadlineModel.id(-11L);
    controller.bodyPartsPaddingModel = new PaddingModel();
    controller.bodyPartsPaddingModel.id(-12L);
    controller.dateSelectionModel = new DateSelectionViewModel();
    controller.dateSelectionModel.id(-13L);
    // Must follow every assignment above; otherwise the next validation would compare against
    // discarded instances and throw.
    saveModelsForNextValidation();
  }


}
