/*
 * Builds the list rows for one exercise. In order: an image, shown only when there is a URL; the
 * name headline and a divider; an instructions block, shown only when instructions exist; a notes
 * row, shown only when the exercise is not marked as in memory; and a video row with a divider.
 * The model fields are replaced with fresh instances that have fixed ids before each build, and
 * buildModels configures and adds them. setExercise must be called before a build is requested,
 * because buildModels reads the exercise without a null check.
 */
package com.ralnevik.workoutapp.exercisesummary;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.exercisesummary.viewmodel.ExerciseImageEpoxyModel;
import com.ralnevik.workoutapp.helper.viewmodel.BodyModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.HeadlineModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SingleLineModelBuilder;

import app.epoxy.spacing.DividerModel;
import app.epoxy.spacing.PaddingModel;
import app.epoxy.spacing.SizedPaddingModel;
import app.epoxy.spacing.SpacingModel;

class ExerciseSummaryController extends EpoxyController {

    private final Context context;
    private final Listener listener;

    private Exercise exercise;
    private boolean exerciseInMemory;

    /**
     * These fields are replaced before every build. Assigning them directly, or changing their
     * ids, makes the next reset throw.
     */
    PaddingModel exerciseNameDividerPaddingModel;
    DividerModel exerciseInstructionsDividerModel;
    DividerModel exerciseVideoDividerModel;
    SingleLineModelBuilder viewNotesModel;
    SingleLineModelBuilder exerciseVideoModel;
    HeadlineModelBuilder exerciseNameModel;
    PaddingModel exerciseInstructionsPaddingModel;
    ExerciseImageEpoxyModel exerciseImageModel;
    BodyModelBuilder exerciseInstructionsModel;
    DividerModel viewNotesDividerModel;
    DividerModel exerciseNameDividerModel;

    public ExerciseSummaryController(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void buildModels() {
        // Added only when the URL is neither null nor empty. Custom exercises get a blurred image.
        exerciseImageModel
                .setImageUrl(exercise.getStandardResolutionUrl())
                .setBlurred(exercise.isCustom())
                .addIf(exercise.getStandardResolutionUrl() != null
                        && !exercise.getStandardResolutionUrl().isEmpty(), this);

        exerciseNameModel.setHeadline(exercise.getName())
                .addTo(this);

        exerciseNameDividerModel.setMargin(SpacingModel.MarginStyle.PADDING_LEFT_AND_RIGHT)
                .addTo(this);

        // All four models of the instructions block are added together or not at all, in the order
        // padding, body, padding, divider.
        if (exercise.getInstructions() != null && !exercise.getInstructions().isEmpty()) {
            exerciseNameDividerPaddingModel.setSize(SizedPaddingModel.PaddingSize.SMALL)
                    .addTo(this);

            exerciseInstructionsModel.setBody(exercise.getInstructions())
                    .addTo(this);

            exerciseInstructionsPaddingModel.setSize(SizedPaddingModel.PaddingSize.SMALL)
                    .addTo(this);

            exerciseInstructionsDividerModel.setMargin(SpacingModel.MarginStyle.PADDING_LEFT_AND_RIGHT)
                    .addTo(this);
        }

        // When exerciseInMemory is true, both the notes row and its divider are left out.
        if (!exerciseInMemory) {
            // The click lambda reads the exercise field when it is clicked, not when the row is
            // built.
            viewNotesModel.imageResourceId(R.drawable.ic_notes)
                    .text(context.getString(R.string.view_notes))
                    .clickListener(view -> listener.onViewNotesClicked(exercise))
                    .addTo(this);

            viewNotesDividerModel.setMargin(SpacingModel.MarginStyle.PADDING_LEFT_AND_RIGHT)
                    .addTo(this);
        }

        // The video row and its divider are added on every build, whatever the exercise holds.
        exerciseVideoModel
                .imageResourceId(R.drawable.ic_video)
                .text(context.getString(R.string.watch_video))
                .clickListener(view -> listener.onVideoClicked(exercise))
                .addTo(this);

        exerciseVideoDividerModel
                .setMargin(SpacingModel.MarginStyle.PADDING_LEFT_AND_RIGHT)
                .addTo(this);
    }

    /**
     * These setters only store the value. The caller must request a model build afterwards for the
     * list to change.
     */
    public void setExercise(Exercise exercise) {
        this.exercise = exercise;
    }

    public void setExerciseInMemory(boolean exerciseInMemory) {
        this.exerciseInMemory = exerciseInMemory;
    }

    public interface Listener {
        void onVideoClicked(Exercise exercise);

        void onViewNotesClicked(Exercise exercise);
    }
}
