/*
 * Manages the HistoryController's four auto-model fields for each build. resetAutoModels first
 * checks that nothing reassigned those fields or changed their ids since the last reset. It then
 * creates new instances with fixed ids -1 to -4 and remembers them for the next check. The private
 * fields hold those remembered references.
 */
package com.ralnevik.workoutapp.history;

import app.epoxy.spacing.PaddingModel;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;
import com.ralnevik.workoutapp.history.viewmodel.CalendarModelBuilder;
import com.ralnevik.workoutapp.history.viewmodel.RateAppModelBuilder;

import empty.EmptyModel;

public class HistoryController_EpoxyHelper extends ControllerHelper<HistoryController> {
    private EpoxyModel emptyModel;

    private EpoxyModel rateAppModel;

    private EpoxyModel calendarModel;

    private EpoxyModel calendarPaddingModel;

    private final HistoryController controller;

    public HistoryController_EpoxyHelper(HistoryController controller) {
        this.controller = controller;
    }

    /**
     * Validation must precede reassignment, since it compares the controller's fields with the
     * references saved last time. On the first call both sides are null, so the check passes.
     */
    @Override
    public void resetAutoModels() {
        validateModelsHaveNotChanged();

        // Each build gets new model instances with fixed, distinct ids, so the calendar, padding,
        // prompt and placeholder keep stable identities across rebuilds.
        controller.emptyModel = new EmptyModel();
        controller.emptyModel.id(-1L);
        controller.rateAppModel = new RateAppModelBuilder();
        controller.rateAppModel.id(-2L);
        controller.calendarModel = new CalendarModelBuilder();
        controller.calendarModel.id(-3L);
        controller.calendarPaddingModel = new PaddingModel();
        controller.calendarPaddingModel.id(-4L);

        // Saved last so the next reset compares against exactly these instances.
        saveModelsForNextValidation();
    }

    private void saveModelsForNextValidation() {
        emptyModel = controller.emptyModel;
        rateAppModel = controller.rateAppModel;
        calendarModel = controller.calendarModel;
        calendarPaddingModel = controller.calendarPaddingModel;
    }

    private void validateModelsHaveNotChanged() {
        validateSameModel(emptyModel, controller.emptyModel, "emptyModel", -1);
        validateSameModel(rateAppModel, controller.rateAppModel, "rateAppModel", -2);
        validateSameModel(calendarModel, controller.calendarModel, "calendarModel", -3);
        validateSameModel(calendarPaddingModel, controller.calendarPaddingModel, "calendarPaddingModel", -4);

        validateModelHashCodesHaveNotChanged(controller);
    }

    /**
     * Checks reference identity, then id. A null current model skips the id check, and modelIndex
     * is an int widened to long for the comparison.
     */
    private void validateSameModel(EpoxyModel previousModel, EpoxyModel currentModel, String fieldName, int modelIndex) {
        if (previousModel != currentModel) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot be directly" +
                    " assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() +
                    "#" + fieldName + ")");
        }

        if (currentModel != null && currentModel.id() != modelIndex) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages" +
                    " the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
    }
}
