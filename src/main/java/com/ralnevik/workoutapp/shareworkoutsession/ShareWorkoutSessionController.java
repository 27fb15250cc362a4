/*
 * Turns one workout session and a weight unit into the ordered rows of the share list: header with
 * start date, full-width divider, name, overview figures, small padding, exercise list, small
 * padding. The setters only store values and buildModels reads them when a build runs, so both
 * must be set first and the session must not be null.
 */
package com.ralnevik.workoutapp.shareworkoutsession;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.shareworkoutsession.viewmodel.ExerciseListModel;
import com.ralnevik.workoutapp.shareworkoutsession.viewmodel.HeaderModel;
import com.ralnevik.workoutapp.shareworkoutsession.viewmodel.NameModel;
import com.ralnevik.workoutapp.shareworkoutsession.viewmodel.OverviewModel;

import app.epoxy.spacing.DividerModel;
import app.epoxy.spacing.PaddingModel;
import app.epoxy.spacing.SizedPaddingModel;
import app.epoxy.spacing.SpacingModel;
import app.text.DateTimeUtils;

public class ShareWorkoutSessionController extends EpoxyController {

    /**
     * Before every build each AutoModel field is replaced with a fresh model that carries a fixed
     * id, so these fields are filled in and added here but must not be assigned directly.
     */
    @AutoModel
    DividerModel shareWorkoutSessionHeaderDividerModel;

    @AutoModel
    HeaderModel shareWorkoutSessionHeaderModel;

    @AutoModel
    PaddingModel shareWorkoutSessionOverviewPaddingModel;

    @AutoModel
    PaddingModel shareWorkoutSessionExerciseListPaddingModel;

    @AutoModel
    OverviewModel shareWorkoutSessionOverviewModel;

    @AutoModel
    ExerciseListModel shareWorkoutSessionExerciseListModel;

    @AutoModel
    NameModel shareWorkoutSessionNameModel;

    private WorkoutSession workoutSession;
    private MeasurementUnit weightUnit;

    public void setWorkoutSession(WorkoutSession workoutSession) {
        this.workoutSession = workoutSession;
    }

    public void setWeightUnit(MeasurementUnit weightUnit) {
        this.weightUnit = weightUnit;
    }

    /**
     * Rows appear in the order they are added here, not in the order the fields are declared.
     */
    @Override
    protected void buildModels() {
        shareWorkoutSessionHeaderModel
                .setStartDate(workoutSession.getStartDate())
                .addTo(this);

        shareWorkoutSessionHeaderDividerModel
                .setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
                .addTo(this);

        shareWorkoutSessionNameModel
                .setWorkoutSessionName(workoutSession.getName())
                .addTo(this);

        // Duration is formatted from the start and end dates, and weight lifted is the session
        // volume in weightUnit, which is also passed so the unit can be shown with the figure.
        shareWorkoutSessionOverviewModel
                .setDuration(DateTimeUtils.formatTimerBetween(workoutSession.getStartDate(), workoutSession.getEndDate()))
                .setSetsCompleted(workoutSession.getSetsCompleted())
                .setWeightLifted(workoutSession.getVolume(weightUnit))
                .setWeightUnit(weightUnit)
                .addTo(this);

        shareWorkoutSessionOverviewPaddingModel
                .setSize(SizedPaddingModel.PaddingSize.XSMALL)
                .addTo(this);

        shareWorkoutSessionExerciseListModel
                .setWorkoutSessionExercises(workoutSession.getWorkoutSessionExercises())
                .addTo(this);

        shareWorkoutSessionExerciseListPaddingModel
                .setSize(SizedPaddingModel.PaddingSize.XSMALL)
                .addTo(this);
    }

}
