/*
 * Manages the controller's model fields across builds. resetAutoModels first checks that the
 * fields still hold the instances it placed there, with their assigned ids. It then replaces each
 * field with a fresh model given a fixed negative id, from -1 to -10, and records those instances
 * for the next check, so each row keeps a stable id from build to build. On the first call both
 * the recorded and the controller fields are null, so the checks pass.
 */
package com.ralnevik.workoutapp.scheduledetail;

import com.airbnb.epoxy.CarouselModel_;
import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.helper.viewmodel.SingleLineModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SubheaderModelBuilder;
import com.ralnevik.workoutapp.scheduledetail.viewmodel.BannerModelBuilder;
import com.ralnevik.workoutapp.scheduledetail.viewmodel.DescriptionModelBuilder;
import com.ralnevik.workoutapp.scheduledetail.viewmodel.ErrorModelBuilder;

import app.epoxy.spacing.DividerModel;

public class ScheduleDetailController_EpoxyHelper extends ControllerHelper<ScheduleDetailController> {
    private final ScheduleDetailController controller;

    /**
     * References recorded at the end of the last reset, compared by identity rather than equality.
     */
    private EpoxyModel<?> mainGoalModel;

    private EpoxyModel<?> bannerModel;

    private EpoxyModel<?> workoutsCarouselModel;

    private EpoxyModel<?> descriptionDividerModel;

    private EpoxyModel<?> descriptionModel;

    private EpoxyModel<?> mainGoalDividerModel;

    private EpoxyModel<?> errorModel;

    private EpoxyModel<?> daysPerWeekModel;

    private EpoxyModel<?> daysPerWeekDividerModel;

    private EpoxyModel<?> workoutsSubheaderModel;

    public ScheduleDetailController_EpoxyHelper(ScheduleDetailController controller) {
        this.controller = controller;
    }

    private void saveModelsForNextValidation() {
        mainGoalModel = controller.mainGoalModel;
        bannerModel = controller.bannerModel;
        workoutsCarouselModel = controller.workoutsCarouselModel;
        descriptionDividerModel = controller.descriptionDividerModel;
        descriptionModel = controller.descriptionModel;
        mainGoalDividerModel = controller.mainGoalDividerModel;
        errorModel = controller.errorModel;
        daysPerWeekModel = controller.daysPerWeekModel;
        daysPerWeekDividerModel = controller.daysPerWeekDividerModel;
        workoutsSubheaderModel = controller.workoutsSubheaderModel;
    }

    private void validateModelsHaveNotChanged() {
        // Each expected id is the one that resetAutoModels assigned to the same field.
        validateSameModel(mainGoalModel, controller.mainGoalModel, "mainGoalModel", -1);
        validateSameModel(bannerModel, controller.bannerModel, "bannerModel", -2);
        validateSameModel(workoutsCarouselModel, controller.workoutsCarouselModel, "workoutsCarouselModel", -3);
        validateSameModel(descriptionDividerModel, controller.descriptionDividerModel, "descriptionDividerModel", -4);
        validateSameModel(descriptionModel, controller.descriptionModel, "descriptionModel", -5);
        validateSameModel(mainGoalDividerModel, controller.mainGoalDividerModel, "mainGoalDividerModel", -6);
        validateSameModel(errorModel, controller.errorModel, "errorModel", -7);
        validateSameModel(daysPerWeekModel, controller.daysPerWeekModel, "daysPerWeekModel", -8);
        validateSameModel(daysPerWeekDividerModel, controller.daysPerWeekDividerModel, "daysPerWeekDividerModel", -9);
        validateSameModel(workoutsSubheaderModel, controller.workoutsSubheaderModel, "workoutsSubheaderModel", -10);
        // The base helper then checks that models added in the last build have not changed their
        // hash codes since.
        validateModelHashCodesHaveNotChanged(controller);
    }

    private void validateSameModel(EpoxyModel<?> oldModel, EpoxyModel<?> newModel, String fieldName, int modelPosition) {
        // Identity check: any assignment to the field since the last reset fails, including
        // assigning null.
        if (oldModel != newModel) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("+ controller.getClass().getSimpleName()+"#"+fieldName+")");
        } else if(newModel != null && newModel.id() != modelPosition) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("+ controller.getClass().getSimpleName()+"#"+fieldName+")");
        }
    }

    @Override
    public void resetAutoModels() {
        // Validation must run before the fields are replaced, because it compares them with the
        // recorded instances.
        validateModelsHaveNotChanged();

        // Each id must match the value expected in validateModelsHaveNotChanged, or the next reset
        // throws.
        controller.mainGoalModel = new SingleLineModelBuilder();
        controller.mainGoalModel.id(-1);

        controller.bannerModel = new BannerModelBuilder();
        controller.bannerModel.id(-2);

        controller.workoutsCarouselModel = new CarouselModel_();
        controller.workoutsCarouselModel.id(-3);

        controller.descriptionDividerModel = new DividerModel();
        controller.descriptionDividerModel.id(-4);

        controller.descriptionModel = new DescriptionModelBuilder();
        controller.descriptionModel.id(-5);

        controller.mainGoalDividerModel = new DividerModel();
        controller.mainGoalDividerModel.id(-6);

        controller.errorModel = new ErrorModelBuilder();
        controller.errorModel.id(-7);

        controller.daysPerWeekModel = new SingleLineModelBuilder();
        controller.daysPerWeekModel.id(-8);

        controller.daysPerWeekDividerModel = new DividerModel();
        controller.daysPerWeekDividerModel.id(-9);

        controller.workoutsSubheaderModel = new SubheaderModelBuilder();
        controller.workoutsSubheaderModel.id(-10);

        // Recording these instances last ties the next validation to exactly these new models.
        saveModelsForNextValidation();
    }
}
