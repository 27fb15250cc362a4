/*
 * Manages the controller's fixed models across builds. Each resetAutoModels call first checks that
 * every controller field still holds the instance handed out last time, with the id given to it.
 * It then installs fresh instances with constant negative ids and records them for the next check.
 * The constant ids let Epoxy match each subheader, divider, row and footer from one build to the
 * next. On the first call the controller fields and the recorded copies are all null, so the
 * identity checks pass and the id checks are skipped.
 */
package com.ralnevik.workoutapp.schedules;

import app.epoxy.spacing.DividerModel;
import app.epoxy.spacing.PaddingModel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.helper.viewmodel.SingleLineModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SubheaderModelBuilder;
import com.ralnevik.workoutapp.schedules.viewmodel.FooterEpoxyModel;

public class SchedulesController_EpoxyHelper extends ControllerHelper<SchedulesController> {
  /**
   * The controller whose package-visible model fields are rewritten on each reset.
   */
  private final SchedulesController controller;

  /**
   * Each field below keeps the instance last given to the controller, for the identity comparison
   * on the next reset.
   */
  private EpoxyModel buildMuscleSubheaderModel;

  private EpoxyModel customSubheaderModel;

  private EpoxyModel loseFatSubheaderModel;

  private EpoxyModel gainStrengthSubheaderModel;

  private EpoxyModel featuredSubheaderModel;

  private EpoxyModel footerModel;

  private EpoxyModel topPaddingFooterModel;

  private EpoxyModel bottomDividerViewAllExercisesModel;

  private EpoxyModel topDividerViewAllExercisesModel;

  private EpoxyModel viewAllExercisesModel;

  private EpoxyModel homeWorkoutSubheaderModel;

  private EpoxyModel singleWorkoutsSubheaderModel;

  private EpoxyModel exercisesSubheaderModel;

  public SchedulesController_EpoxyHelper(SchedulesController controller) {
    this.controller = controller;
  }

  /**
   * Validation must run before the fields are replaced, and saving must run after. If saving were
   * skipped, the next validation would compare against stale instances and throw.
   */
  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();
    controller.customSubheaderModel = new SubheaderModelBuilder();
    // Each field gets its own constant id from -1 to -13. These numbers must match the ones passed
    // in validateModelsHaveNotChanged; for example, gainStrengthSubheaderModel uses -2 in both
    // places.
    controller.customSubheaderModel.id(-1);
    controller.gainStrengthSubheaderModel = new SubheaderModelBuilder();
    controller.gainStrengthSubheaderModel.id(-2);
    controller.topPaddingFooterModel = new PaddingModel();
    controller.topPaddingFooterModel.id(-3);
    controller.loseFatSubheaderModel = new SubheaderModelBuilder();
    controller.loseFatSubheaderModel.id(-4);
    controller.topDividerViewAllExercisesModel = new DividerModel();
    controller.topDividerViewAllExercisesModel.id(-5);
    controller.exercisesSubheaderModel = new SubheaderModelBuilder();
    controller.exercisesSubheaderModel.id(-6);
    controller.homeWorkoutSubheaderModel = new SubheaderModelBuilder();
    controller.homeWorkoutSubheaderModel.id(-7);
    controller.viewAllExercisesModel = new SingleLineModelBuilder();
    controller.viewAllExercisesModel.id(-8);
    controller.featuredSubheaderModel = new SubheaderModelBuilder();
    controller.featuredSubheaderModel.id(-9);
    controller.buildMuscleSubheaderModel = new SubheaderModelBuilder();
    controller.buildMuscleSubheaderModel.id(-10);
    controller.singleWorkoutsSubheaderModel = new SubheaderModelBuilder();
    controller.singleWorkoutsSubheaderModel.id(-11);
    controller.footerModel = new FooterEpoxyModel();
    controller.footerModel.id(-12);
    controller.bottomDividerViewAllExercisesModel = new DividerModel();
    controller.bottomDividerViewAllExercisesModel.id(-13);
    saveModelsForNextValidation();
  }

  private void saveModelsForNextValidation() {
    // Records the same instances just assigned, so the next validation can compare them by
    // reference.
    customSubheaderModel = controller.customSubheaderModel;
    gainStrengthSubheaderModel = controller.gainStrengthSubheaderModel;
    topPaddingFooterModel = controller.topPaddingFooterModel;
    loseFatSubheaderModel = controller.loseFatSubheaderModel;
    topDividerViewAllExercisesModel = controller.topDividerViewAllExercisesModel;
    exercisesSubheaderModel = controller.exercisesSubheaderModel;
    homeWorkoutSubheaderModel = controller.homeWorkoutSubheaderModel;
    viewAllExercisesModel = controller.viewAllExercisesModel;
    featuredSubheaderModel = controller.featuredSubheaderModel;
    buildMuscleSubheaderModel = controller.buildMuscleSubheaderModel;
    singleWorkoutsSubheaderModel = controller.singleWorkoutsSubheaderModel;
    footerModel = controller.footerModel;
    bottomDividerViewAllExercisesModel = controller.bottomDividerViewAllExercisesModel;
  }

  private void validateModelsHaveNotChanged() {
    validateSameModel(customSubheaderModel, controller.customSubheaderModel, "customSubheaderModel", -1);
    validateSameModel(gainStrengthSubheaderModel, controller.gainStrengthSubheaderModel, "gainStrengthSubheaderModel", -2);
    validateSameModel(topPaddingFooterModel, controller.topPaddingFooterModel, "topPaddingFooterModel", -3);
    validateSameModel(loseFatSubheaderModel, controller.loseFatSubheaderModel, "loseFatSubheaderModel", -4);
    validateSameModel(topDividerViewAllExercisesModel, controller.topDividerViewAllExercisesModel, "topDividerViewAllExercisesModel", -5);
    validateSameModel(exercisesSubheaderModel, controller.exercisesSubheaderModel, "exercisesSubheaderModel", -6);
    validateSameModel(homeWorkoutSubheaderModel, controller.homeWorkoutSubheaderModel, "homeWorkoutSubheaderModel", -7);
    validateSameModel(viewAllExercisesModel, controller.viewAllExercisesModel, "viewAllExercisesModel", -8);
    validateSameModel(featuredSubheaderModel, controller.featuredSubheaderModel, "featuredSubheaderModel", -9);
    validateSameModel(buildMuscleSubheaderModel, controller.buildMuscleSubheaderModel, "buildMuscleSubheaderModel", -10);
    validateSameModel(singleWorkoutsSubheaderModel, controller.singleWorkoutsSubheaderModel, "singleWorkoutsSubheaderModel", -11);
    validateSameModel(footerModel, controller.footerModel, "footerModel", -12);
    validateSameModel(bottomDividerViewAllExercisesModel, controller.bottomDividerViewAllExercisesModel, "bottomDividerViewAllExercisesModel", -13);
    // After the per-field checks, this defers to ControllerHelper's hash-code check on the
    // controller's models.
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Compares by reference, not equals, so any reassignment fails even with an identical model. For
   * example, setting customSubheaderModel to a new builder in buildModels makes the next reset
   * throw, naming "SchedulesController#customSubheaderModel". The id check is skipped for null,
   * which covers the first call.
   */
  private void validateSameModel(EpoxyModel originalModel, EpoxyModel newModel,
      String propertyName, int id) {
    if (originalModel != newModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + propertyName + ")");
    }
    if (newModel != null && newModel.id() != id) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + propertyName + ")");
    }
  }
}
