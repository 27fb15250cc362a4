/*
 * Guards and resets HomeController's thirteen @AutoModel fields around each model build.
 * resetAutoModels first checks that every field still holds the instance installed last time and
 * keeps its id, throwing an IllegalStateException that names the field if not. It then runs the
 * inherited hash-code check. Next it gives each field a new model with a fixed negative id and
 * records the new references with saveModelsForNextValidation, which the next check compares
 * against. The helper writes the controller's package-private fields directly, so it must stay in
 * the controller's package.
 */
package com.ralnevik.workoutapp.home;

import app.epoxy.spacing.PaddingModel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.helper.viewmodel.DiscoveryCardModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SubheaderModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.TwoLineCardModelBuilder;
import com.ralnevik.workoutapp.home.viewmodel.WeeklyGoalModelBuilder;
import com.ralnevik.workoutapp.home.viewmodel.WhatsNewEpoxyModel;

public class HomeController_EpoxyHelper extends ControllerHelper<HomeController> {
  /**
   * The single controller whose fields this helper reads and reassigns; fixed at construction.
   */
  private final HomeController controller;

  /**
   * Each private EpoxyModel field is the reference installed into the controller field of the same
   * name at the last reset. All are null before the first reset, so the first identity checks
   * compare null with null and pass.
   */
  private EpoxyModel whatsNewPaddingModel;

  private EpoxyModel weeklyGoalModel;

  private EpoxyModel welcomeDiscoveryCardModel;

  private EpoxyModel findSchedulePaddingModel;

  private EpoxyModel scheduleStartedDiscoveryCardModel;

  private EpoxyModel logWorkoutTwoLineCardModel;

  private EpoxyModel whatsNewModel;

  private EpoxyModel welcomePaddingModel;

  private EpoxyModel findScheduleTwoLineCardModel;

  private EpoxyModel quickStartSubheader;

  private EpoxyModel addScheduleTwoLineCardModel;

  private EpoxyModel myWorkoutScheduleSubheader;

  private EpoxyModel scheduleStartedPaddingModel;

  /**
   * Only stores the controller; no models exist until resetAutoModels runs.
   */
  public HomeController_EpoxyHelper(final HomeController controller) {
    this.controller = controller;
  }

  /**
   * Copies the thirteen current controller references into the snapshot fields. It is called only
   * as the last step of resetAutoModels, so the snapshot equals what was just installed. The next
   * validation therefore compares a build's fields with the instances that build started with.
   */
  private void saveModelsForNextValidation() {
    whatsNewPaddingModel = controller.whatsNewPaddingModel;
    weeklyGoalModel = controller.weeklyGoalModel;
    welcomeDiscoveryCardModel = controller.welcomeDiscoveryCardModel;
    findSchedulePaddingModel = controller.findSchedulePaddingModel;
    scheduleStartedDiscoveryCardModel = controller.scheduleStartedDiscoveryCardModel;
    logWorkoutTwoLineCardModel = controller.logWorkoutTwoLineCardModel;
    whatsNewModel = controller.whatsNewModel;
    welcomePaddingModel = controller.welcomePaddingModel;
    findScheduleTwoLineCardModel = controller.findScheduleTwoLineCardModel;
    quickStartSubheader = controller.quickStartSubheader;
    addScheduleTwoLineCardModel = controller.addScheduleTwoLineCardModel;
    myWorkoutScheduleSubheader = controller.myWorkoutScheduleSubheader;
    scheduleStartedPaddingModel = controller.scheduleStartedPaddingModel;
  }

  /**
   * Runs two checks per field, identity and then id, in a fixed field order, and stops at the
   * first failure. Example: if a build ran weeklyGoalModel = new WeeklyGoalModelBuilder(), the
   * next reset throws the "cannot be directly assigned" message ending in
   * HomeController#weeklyGoalModel. If a build instead called weeklyGoalModel.id(...) with another
   * value, the id check fails, because the expected id is -2.
   */
  private void validateModelsHaveNotChanged() {
    // Uses reference comparison, so even an equal but different object counts as a reassignment.
    if (whatsNewPaddingModel != controller.whatsNewPaddingModel) {
      // The message ends with the controller's simple class name and the field name, for example
      // HomeController#whatsNewPaddingModel, so the failing field can be read from the log.
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned."
          + " The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + "whatsNewPaddingModel"+ ")");
    }
    // The null test lets the first reset pass before any model is installed. The expected value is
    // the id this field receives in resetAutoModels, -1 here.
    if (controller.whatsNewPaddingModel != null && controller.whatsNewPaddingModel.id() != -1L) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually."
          + " The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + "whatsNewPaddingModel"+ ")");
    }
    // Same pair of checks with expected id -2; each following field repeats the pattern with the
    // id it gets in resetAutoModels.
    if (weeklyGoalModel != controller.weeklyGoalModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned."
          + " The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + "weeklyGoalModel"+ ")");
    }
    if (controller.weeklyGoalModel != null && controller.weeklyGoalModel.id() != -2L) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually."
          + " The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + "weeklyGoalModel"+ ")");
    }
    if (welcomeDiscoveryCardModel != controller.welcomeDiscoveryCardModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned."
          + " The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + "welcomeDiscoveryCardModel"+ ")");
    }
    if (controller.welcomeDiscoveryCardModel != null && controller.welcomeDiscoveryCardModel.id() != -3L) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually."
          + " The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + "welcomeDiscoveryCardModel"+ ")");
    }
    if (findSchedulePaddingModel != controller.findSchedulePaddingModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned."
          + " The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + "findSchedulePaddingModel"+ ")");
    }
    if (controller.findSchedulePaddingModel != null && controller.findSchedulePaddingModel.id() != -4L) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually."
          + " The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + "findSchedulePaddingModel"+ ")");
    }
    if (scheduleStartedDiscoveryCardModel != controller.scheduleStartedDiscoveryCardModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned."
          + " The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + "scheduleStartedDiscoveryCardModel"+ ")");
    }
    if (controller.scheduleStartedDiscoveryCardModel != null && controller.scheduleStartedDiscoveryCardModel.id() != -5L) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually."
          + " The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + "scheduleStartedDiscoveryCardModel"+ ")");
    }
    if (logWorkoutTwoLineCardModel != controller.logWorkoutTwoLineCardModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned."
          + " The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + "logWorkoutTwoLineCardModel"+ ")");
    }
    if (controller.logWorkoutTwoLineCardModel != null && controller.logWorkoutTwoLineCardModel.id() != -6L) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually."
          + " The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + "logWorkoutTwoLineCardModel"+ ")");
    }
    if (whatsNewModel != controller.whatsNewModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned."
          + " The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + "whatsNewModel"+ ")");
    }
    if (controller.whatsNewModel != null && controller.whatsNewModel.id() != -7L) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually."
          + " The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + "whatsNewModel"+ ")");
    }
    if (welcomePaddingModel != controller.welcomePaddingModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned."
          + " The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + "welcomePaddingModel"+ ")");
    }
    if (controller.welcomePaddingModel != null && controller.welcomePaddingModel.id() != -8L) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually."
          + " The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + "welcomePaddingModel"+ ")");
    }
    if (findScheduleTwoLineCardModel != controller.findScheduleTwoLineCardModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned."
          + " The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + "findScheduleTwoLineCardModel"+ ")");
    }
    if (controller.findScheduleTwoLineCardModel != null && controller.findScheduleTwoLineCardModel.id() != -9L) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually."
          + " The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + "findScheduleTwoLineCardModel"+ ")");
    }
    if (quickStartSubheader != controller.quickStartSubheader) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned."
          + " The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + "quickStartSubheader"+ ")");
    }
    if (controller.quickStartSubheader != null && controller.quickStartSubheader.id() != -10L) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually."
          + " The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + "quickStartSubheader"+ ")");
    }
    if (addScheduleTwoLineCardModel != controller.addScheduleTwoLineCardModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned."
          + " The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + "addScheduleTwoLineCardModel"+ ")");
    }
    if (controller.addScheduleTwoLineCardModel != null && controller.addScheduleTwoLineCardModel.id() != -11L) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually."
          + " The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + "addScheduleTwoLineCardModel"+ ")");
    }
    if (myWorkoutScheduleSubheader != controller.myWorkoutScheduleSubheader) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned."
          + " The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + "myWorkoutScheduleSubheader"+ ")");
    }
    if (controller.myWorkoutScheduleSubheader != null && controller.myWorkoutScheduleSubheader.id() != -12L) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually."
          + " The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + "myWorkoutScheduleSubheader"+ ")");
    }
    if (scheduleStartedPaddingModel != controller.scheduleStartedPaddingModel) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned."
          + " The controller manages these fields for you. ("
          + controller.getClass().getSimpleName() + "#" + "scheduleStartedPaddingModel"+ ")");
    }
    if (controller.scheduleStartedPaddingModel != null && controller.scheduleStartedPaddingModel.id() != -13L) {
      throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually."
          + " The controller manages the ids of these models for you. ("
          + controller.getClass().getSimpleName() + "#" + "scheduleStartedPaddingModel"+ ")");
    }
    // Reached only when all field checks pass; the controller is then handed to the inherited
    // ControllerHelper hash-code check.
    validateModelHashCodesHaveNotChanged(controller);
  }

  /**
   * Epoxy calls this before each buildModels, so every build starts from new, unconfigured models.
   * Validation must run before the fields are replaced, because afterwards every field would
   * differ from the saved snapshot. Settings such as setSize or click listeners do not carry over,
   * so buildModels must set them again on each build, as HomeController does.
   */
  @Override
  public void resetAutoModels() {
    validateModelsHaveNotChanged();
    // Each model gets its id right after creation and the same id on every build, -1 through -13
    // across the thirteen fields. That lets the adapter match these items between builds. The
    // values are distinct, and validation expects exactly these.
    controller.whatsNewPaddingModel = new PaddingModel();
    controller.whatsNewPaddingModel.id(-1L);
    // Recreated even when the weekly goal data has not changed; its content is applied again from
    // weeklyGoalData during the build.
    controller.weeklyGoalModel = new WeeklyGoalModelBuilder();
    controller.weeklyGoalModel.id(-2L);
    controller.welcomeDiscoveryCardModel = new DiscoveryCardModelBuilder();
    controller.welcomeDiscoveryCardModel.id(-3L);
    controller.findSchedulePaddingModel = new PaddingModel();
    controller.findSchedulePaddingModel.id(-4L);
    controller.scheduleStartedDiscoveryCardModel = new DiscoveryCardModelBuilder();
    controller.scheduleStartedDiscoveryCardModel.id(-5L);
    controller.logWorkoutTwoLineCardModel = new TwoLineCardModelBuilder();
    controller.logWorkoutTwoLineCardModel.id(-6L);
    controller.whatsNewModel = new WhatsNewEpoxyModel();
    controller.whatsNewModel.id(-7L);
    controller.welcomePaddingModel = new PaddingModel();
    controller.welcomePaddingModel.id(-8L);
    controller.findScheduleTwoLineCardModel = new TwoLineCardModelBuilder();
    controller.findScheduleTwoLineCardModel.id(-9L);
    controller.quickStartSubheader = new SubheaderModelBuilder();
    controller.quickStartSubheader.id(-10L);
    controller.addScheduleTwoLineCardModel = new TwoLineCardModelBuilder();
    controller.addScheduleTwoLineCardModel.id(-11L);
    controller.myWorkoutScheduleSubheader = new SubheaderModelBuilder();
    controller.myWorkoutScheduleSubheader.id(-12L);
    controller.scheduleStartedPaddingModel = new PaddingModel();
    controller.scheduleStartedPaddingModel.id(-13L);
    // The snapshot is taken only after all thirteen fields are assigned and given ids, so the next
    // validation sees a complete set.
    saveModelsForNextValidation();
  }
}
