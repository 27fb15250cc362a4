/*
 * Epoxy controller that lists one coach workout. It adds top padding, then a summary card if the
 * workout's session is complete, then one row per exercise, with superset members flattened into
 * their own rows, each row followed by small padding. The workout, weight unit and listener are
 * set through setters and must all be in place before requestModelBuild, since buildModels reads
 * them without checks. Taps on rows, on the row menu's view action and on the summary button go to
 * the single CoachWorkoutListener.
 */
package com.ralnevik.workoutapp.coach.viewmodel;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.data.model.CoachWorkout;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

import app.text.WorkoutTextFormatter;

import app.epoxy.spacing.PaddingModel;
import app.epoxy.spacing.SizedPaddingModel;

public class CoachWorkoutController extends EpoxyController {

    private Context context;
    private CoachWorkout coachWorkout;
    private MeasurementUnit weightUnit;
    private CoachWorkoutListener listener;

    /**
     * Auto model whose id Epoxy assigns, so the top padding keeps the same identity across builds.
     */
    @AutoModel
    PaddingModel topPaddingModel;

    public CoachWorkoutController(Context context) {
        this.context = context;
    }

    /**
     * Each exercise adds two models whose ids differ only by the _padding suffix. The listener
     * field is read when a tap happens, not when the row is built, so the most recently set
     * listener receives it.
     */
    private void addCoachWorkoutExerciseModel(final WorkoutExercise workoutExercise) {
        new CoachWorkoutExerciseModelBuilder()
                .key(workoutExercise.getId())
                .setExercise(workoutExercise.getExercise())
                .setExerciseName(workoutExercise.getExercise().getName())
                .setSetsAndRepsText(WorkoutTextFormatter.exerciseSummary(context, workoutExercise))
                .setThumbnailUrl(workoutExercise.getExercise().getThumbnailUrl())
                .setStandardResolutionUrl(workoutExercise.getExercise().getStandardResolutionUrl())
                .setListener(new CoachWorkoutExerciseModel.ExerciseMenuListener() {
                    @Override
                    public void onViewExercise() {
                        listener.onViewExerciseClicked(workoutExercise);
                    }
                })
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onExerciseClicked(workoutExercise);
                    }
                })
                .addTo(this);

        // add padding
        new PaddingModel()
                .id(workoutExercise.getId() + "_padding")
                .setSize(SizedPaddingModel.PaddingSize.XSMALL)
                .addTo(this);
    }

    @Override
    protected void buildModels() {
        topPaddingModel
                .setSize(SizedPaddingModel.PaddingSize.XSMALL)
                .addTo(this);

        // add view summary button on top
        if (coachWorkout.getWorkoutSession() != null && coachWorkout.getWorkoutSession().isComplete()) {
            new CoachWorkoutSessionModelBuilder()
                    .key(coachWorkout.getWorkoutSession().getId())
                    .setStartDate(coachWorkout.getWorkoutSession().getStartDate())
                    .setEndDate(coachWorkout.getWorkoutSession().getEndDate())
                    .setSetsCompleted(coachWorkout.getWorkoutSession().getSetsCompleted())
                    .setVolume(coachWorkout.getWorkoutSession().getVolume(weightUnit))
                    .setWeightUnit(weightUnit)
                    .setViewSummaryClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onViewSummaryClicked(coachWorkout.getWorkoutSession());
                        }
                    })
                    .addTo(this);

            // add padding
            new PaddingModel()
                    .id(coachWorkout.getWorkoutSession().getId() + "_padding")
                    .setSize(SizedPaddingModel.PaddingSize.XSMALL)
                    .addTo(this);
        }

        // EXERCISE entries add one row each, and SUPERSET entries add one row per member but none
        // for the superset itself. Example: exercise A followed by a superset of B and C yields
        // rows A, B and C, each with its padding.
        for (WorkoutExercise workoutExercise : coachWorkout.getWorkout().getExerciseList()) {
            if (workoutExercise.getType() == ExerciseType.EXERCISE) {
                addCoachWorkoutExerciseModel(workoutExercise);
            } else if (workoutExercise.getType() == ExerciseType.SUPERSET) {
                for (WorkoutExercise supersetExercise : workoutExercise.getSupersetExercises()) {
                    addCoachWorkoutExerciseModel(supersetExercise);
                }
            }
        }
    }

    /**
     * The setters only store values; a caller must call requestModelBuild afterwards for the list
     * to change.
     */
    public void setCoachWorkout(CoachWorkout coachWorkout) {
        this.coachWorkout = coachWorkout;
    }

    public void setWeightUnit(MeasurementUnit weightUnit) {
        this.weightUnit = weightUnit;
    }

    public void setListener(CoachWorkoutListener listener) {
        this.listener = listener;
    }

    public interface CoachWorkoutListener {
        void onExerciseClicked(WorkoutExercise workoutExercise);

        void onViewExerciseClicked(WorkoutExercise workoutExercise);

        void onViewSummaryClicked(WorkoutSession workoutSession);
    }
}
