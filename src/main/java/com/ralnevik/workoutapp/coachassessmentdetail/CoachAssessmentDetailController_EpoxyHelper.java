/*
 * Guards the controller's row model fields between builds. resetAutoModels first checks that each
 * of the 23 fields still holds the object stored last time and still carries its assigned id. It
 * then fills every field with a new model that has a fixed negative id and records those instances
 * for the next check. Because a field always gets the same id (overviewHeadlineModel is always
 * -3), each row keeps its identity from one build to the next.
 */
package com.ralnevik.workoutapp.coachassessmentdetail;

import app.epoxy.spacing.DividerModel;
import app.epoxy.spacing.PaddingModel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.coachassessmentdetail.viewmodel.ExerciseMechanicsTypeModelBuilder;
import com.ralnevik.workoutapp.coachassessmentdetail.viewmodel.SetsPerMuscleGroupModelBuilder;
import com.ralnevik.workoutapp.coachassessmentdetail.viewmodel.WorkoutListEpoxyModel;
import com.ralnevik.workoutapp.helper.viewmodel.HeadlineModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SingleLineModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SubtitleModelBuilder;

public class CoachAssessmentDetailController_EpoxyHelper extends ControllerHelper<CoachAssessmentDetailController> {
    /**
     * Controller whose package-private model fields are read and replaced here.
     */
    private final CoachAssessmentDetailController controller;

    /**
     * Snapshots of the controller's fields, taken at the end of the last reset; all start as null.
     */
    private EpoxyModel exercisesSubtitleModel;
    private EpoxyModel exercisesSubtitlePaddingModel;
    private EpoxyModel overviewHeadlineModel;
    private EpoxyModel weeklySetsPaddingModel;
    private EpoxyModel weeklySetsSubtitlePaddingModel;
    private EpoxyModel exercisesHeadlineModel;
    private EpoxyModel workoutsSubtitleModel;
    private EpoxyModel workoutsSubtitlePaddingModel;
    private EpoxyModel daysPerWeekModel;
    private EpoxyModel overviewHeadlineDividerModel;
    private EpoxyModel setsPerMuscleGroupModel;
    private EpoxyModel weeklySetsHeadlineModel;
    private EpoxyModel workoutsHeadlineModel;
    private EpoxyModel exercisesSubtitleDividerModel;
    private EpoxyModel exerciseMechanicsTypeDividerModel;
    private EpoxyModel weeklySetsSubtitleModel;
    private EpoxyModel workoutListPaddingModel;
    private EpoxyModel exerciseMechanicsTypeModel;
    private EpoxyModel scheduleDurationModel;
    private EpoxyModel overviewPaddingModel;
    private EpoxyModel daysPerWeekDividerModel;
    private EpoxyModel workoutListModel;
    private EpoxyModel scheduleDurationDividerModel;

    public CoachAssessmentDetailController_EpoxyHelper(CoachAssessmentDetailController controller) {
        this.controller = controller;
    }

    /**
     * Called last in resetAutoModels, so the snapshot holds exactly the instances that were just
     * installed.
     */
    private void saveModelsForNextValidation() {
        exercisesSubtitleModel = controller.exercisesSubtitleModel;
        exercisesSubtitlePaddingModel = controller.exercisesSubtitlePaddingModel;
        overviewHeadlineModel = controller.overviewHeadlineModel;
        weeklySetsPaddingModel = controller.weeklySetsPaddingModel;
        weeklySetsSubtitlePaddingModel = controller.weeklySetsSubtitlePaddingModel;
        exercisesHeadlineModel = controller.exercisesHeadlineModel;
        workoutsSubtitleModel = controller.workoutsSubtitleModel;
        workoutsSubtitlePaddingModel = controller.workoutsSubtitlePaddingModel;
        daysPerWeekModel = controller.daysPerWeekModel;
        overviewHeadlineDividerModel = controller.overviewHeadlineDividerModel;
        setsPerMuscleGroupModel = controller.setsPerMuscleGroupModel;
        weeklySetsHeadlineModel = controller.weeklySetsHeadlineModel;
        workoutsHeadlineModel = controller.workoutsHeadlineModel;
        exercisesSubtitleDividerModel = controller.exercisesSubtitleDividerModel;
        exerciseMechanicsTypeDividerModel = controller.exerciseMechanicsTypeDividerModel;
        weeklySetsSubtitleModel = controller.weeklySetsSubtitleModel;
        workoutListPaddingModel = controller.workoutListPaddingModel;
        exerciseMechanicsTypeModel = controller.exerciseMechanicsTypeModel;
        scheduleDurationModel = controller.scheduleDurationModel;
        overviewPaddingModel = controller.overviewPaddingModel;
        daysPerWeekDividerModel = controller.daysPerWeekDividerModel;
        workoutListModel = controller.workoutListModel;
        scheduleDurationDividerModel = controller.scheduleDurationDividerModel;
    }

    /**
     * The ids here must match those set in resetAutoModels: each field pairs with one id from -1
     * to -23, and a mismatch throws on the next reset.
     */
    private void validateModelsHaveNotChanged() {
        validateSameModel(exercisesSubtitleModel, controller.exercisesSubtitleModel, "exercisesSubtitleModel", -1);
        validateSameModel(exercisesSubtitlePaddingModel, controller.exercisesSubtitlePaddingModel, "exercisesSubtitlePaddingModel", -2);
        validateSameModel(overviewHeadlineModel, controller.overviewHeadlineModel, "overviewHeadlineModel", -3);
        validateSameModel(weeklySetsPaddingModel, controller.weeklySetsPaddingModel, "weeklySetsPaddingModel", -4);
        validateSameModel(weeklySetsSubtitlePaddingModel, controller.weeklySetsSubtitlePaddingModel, "weeklySetsSubtitlePaddingModel", -5);
        validateSameModel(exercisesHeadlineModel, controller.exercisesHeadlineModel, "exercisesHeadlineModel", -6);
        validateSameModel(workoutsSubtitleModel, controller.workoutsSubtitleModel, "workoutsSubtitleModel", -7);
        validateSameModel(workoutsSubtitlePaddingModel, controller.workoutsSubtitlePaddingModel, "workoutsSubtitlePaddingModel", -8);
        validateSameModel(daysPerWeekModel, controller.daysPerWeekModel, "daysPerWeekModel", -9);
        validateSameModel(overviewHeadlineDividerModel, controller.overviewHeadlineDividerModel, "overviewHeadlineDividerModel", -10);
        validateSameModel(setsPerMuscleGroupModel, controller.setsPerMuscleGroupModel, "setsPerMuscleGroupModel", -11);
        validateSameModel(weeklySetsHeadlineModel, controller.weeklySetsHeadlineModel, "weeklySetsHeadlineModel", -12);
        validateSameModel(workoutsHeadlineModel, controller.workoutsHeadlineModel, "workoutsHeadlineModel", -13);
        validateSameModel(exercisesSubtitleDividerModel, controller.exercisesSubtitleDividerModel, "exercisesSubtitleDividerModel", -14);
        validateSameModel(exerciseMechanicsTypeDividerModel, controller.exerciseMechanicsTypeDividerModel, "exerciseMechanicsTypeDividerModel", -15);
        validateSameModel(weeklySetsSubtitleModel, controller.weeklySetsSubtitleModel, "weeklySetsSubtitleModel", -16);
        validateSameModel(workoutListPaddingModel, controller.workoutListPaddingModel, "workoutListPaddingModel", -17);
        validateSameModel(exerciseMechanicsTypeModel, controller.exerciseMechanicsTypeModel, "exerciseMechanicsTypeModel", -18);
        validateSameModel(scheduleDurationModel, controller.scheduleDurationModel, "scheduleDurationModel", -19);
        validateSameModel(overviewPaddingModel, controller.overviewPaddingModel, "overviewPaddingModel", -20);
        validateSameModel(daysPerWeekDividerModel, controller.daysPerWeekDividerModel, "daysPerWeekDividerModel", -21);
        validateSameModel(workoutListModel, controller.workoutListModel, "workoutListModel", -22);
        validateSameModel(scheduleDurationDividerModel, controller.scheduleDurationDividerModel, "scheduleDurationDividerModel", -23);
        // After the identity and id checks, this also runs the base helper's check that model hash
        // codes have not changed.
        validateModelHashCodesHaveNotChanged(controller);
    }

    /**
     * Throws IllegalStateException if the field now holds a different object than the snapshot, or
     * if a non-null model's id differs from the expected one. On the first reset the snapshot and
     * the field are both null, so both checks pass. For example, if controller.workoutListModel is
     * set to a new model, the next reset fails with a message ending in
     * (CoachAssessmentDetailController#workoutListModel).
     */
    private void validateSameModel(EpoxyModel oldModel, EpoxyModel newModel, String fieldName, int id) {
        if (oldModel != newModel) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
        // The int id is widened to long for the comparison; a null model skips this check.
        if (newModel != null && newModel.id() != id) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
    }

    /**
     * Validation must come first, because it compares the controller's fields with the snapshot
     * before any of them is overwritten.
     */
    @Override
    public void resetAutoModels() {
        validateModelsHaveNotChanged();
        // Every field gets a brand-new instance, so no setting carries over from the previous
        // build and buildModels must set each one again.
        controller.exercisesSubtitleModel = new SubtitleModelBuilder();
        controller.exercisesSubtitleModel.id(-1L);
        controller.exercisesSubtitlePaddingModel = new PaddingModel();
        controller.exercisesSubtitlePaddingModel.id(-2L);
        controller.overviewHeadlineModel = new HeadlineModelBuilder();
        controller.overviewHeadlineModel.id(-3L);
        controller.weeklySetsPaddingModel = new PaddingModel();
        controller.weeklySetsPaddingModel.id(-4L);
        controller.weeklySetsSubtitlePaddingModel = new PaddingModel();
        controller.weeklySetsSubtitlePaddingModel.id(-5L);
        controller.exercisesHeadlineModel = new HeadlineModelBuilder();
        controller.exercisesHeadlineModel.id(-6L);
        controller.workoutsSubtitleModel = new SubtitleModelBuilder();
        controller.workoutsSubtitleModel.id(-7L);
        controller.workoutsSubtitlePaddingModel = new PaddingModel();
        controller.workoutsSubtitlePaddingModel.id(-8L);
        controller.daysPerWeekModel = new SingleLineModelBuilder();
        controller.daysPerWeekModel.id(-9L);
        controller.overviewHeadlineDividerModel = new DividerModel();
        controller.overviewHeadlineDividerModel.id(-10L);
        controller.setsPerMuscleGroupModel = new SetsPerMuscleGroupModelBuilder();
        controller.setsPerMuscleGroupModel.id(-11L);
        controller.weeklySetsHeadlineModel = new HeadlineModelBuilder();
        controller.weeklySetsHeadlineModel.id(-12L);
        controller.workoutsHeadlineModel = new HeadlineModelBuilder();
        controller.workoutsHeadlineModel.id(-13L);
        controller.exercisesSubtitleDividerModel = new DividerModel();
        controller.exercisesSubtitleDividerModel.id(-14L);
        controller.exerciseMechanicsTypeDividerModel = new DividerModel();
        controller.exerciseMechanicsTypeDividerModel.id(-15L);
        controller.weeklySetsSubtitleModel = new SubtitleModelBuilder();
        controller.weeklySetsSubtitleModel.id(-16L);
        controller.workoutListPaddingModel = new PaddingModel();
        controller.workoutListPaddingModel.id(-17L);
        controller.exerciseMechanicsTypeModel = new ExerciseMechanicsTypeModelBuilder();
        controller.exerciseMechanicsTypeModel.id(-18L);
        controller.scheduleDurationModel = new SingleLineModelBuilder();
        controller.scheduleDurationModel.id(-19L);
        controller.overviewPaddingModel = new PaddingModel();
        controller.overviewPaddingModel.id(-20L);
        controller.daysPerWeekDividerModel = new DividerModel();
        controller.daysPerWeekDividerModel.id(-21L);
        controller.workoutListModel = new WorkoutListEpoxyModel();
        controller.workoutListModel.id(-22L);
        controller.scheduleDurationDividerModel = new DividerModel();
        controller.scheduleDurationDividerModel.id(-23L);
        // Records the new instances so the next reset can detect any reassignment.
        saveModelsForNextValidation();
    }
}
