/*
 * Epoxy controller that builds a checklist of changes to a workout session's exercises. It shows a
 * headline, an optional reorder toggle, then sections for added, removed, replaced and modified
 * exercises, in that order. The lists, selection maps and reorder flag all come in through
 * setters, and all of them must be set before buildModels runs, because it reads each one without
 * a null check. Each row is checked when its exercise id is a key in the matching selection map.
 * Every checkbox click is only forwarded to ChangeListener, since this class never edits the maps
 * or flags itself. A section's subheader and its closing full-width divider appear only when that
 * section's list is non-empty.
 */
package com.ralnevik.workoutapp.workoutsessionchanges;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import app.epoxy.spacing.DividerModel;
import app.epoxy.spacing.PaddingModel;
import app.epoxy.spacing.SizedPaddingModel;
import app.epoxy.spacing.SpacingModel;
import app.text.WorkoutTextFormatter;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.helper.viewmodel.HeadlineModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SubheaderModelBuilder;
import com.ralnevik.workoutapp.helper.viewmodel.SubtitleModelBuilder;
import com.ralnevik.workoutapp.workoutsessionchanges.viewmodel.ExerciseChangeModel_;
import com.ralnevik.workoutapp.workoutsessionchanges.viewmodel.ExerciseReorderModel_;
import com.ralnevik.workoutapp.workoutsessionchanges.viewmodel.ReplacedExerciseChangeModel;

import java.util.List;
import java.util.Map;

public class WorkoutSessionChangesController extends EpoxyController {

    /**
     * Prefix for replaced-row model ids. Rows in the other sections use the bare exercise id.
     */
    private final static String EXERCISES_REPLACED_CATEGORY = "replaced";

    private final WorkoutSessionChangesController.ChangeListener listener;
    private final Context context;

    /**
     * Checked state of the reorder toggle. The toggle is shown only when exercisesReordered is
     * non-empty, and that list is otherwise used only for its emptiness.
     */
    private boolean reorderExercises;
    private List<WorkoutExercise> exercisesRemoved;
    private List<WorkoutSessionExercise> exercisesAdded;
    private List<WorkoutSessionExercise> exercisesReordered;
    private List<WorkoutSessionExercise> exercisesReplaced;
    private List<WorkoutSessionExercise> exercisesModified;

    /**
     * Keyed by exercise id. Only containsKey is used, to decide whether a row is checked.
     */
    private Map<String, WorkoutExercise> selectedExercisesRemoved;
    private Map<String, WorkoutSessionExercise> selectedExercisesAdded;
    private Map<String, WorkoutSessionExercise> selectedExercisesReplaced;
    private Map<String, WorkoutSessionExercise> selectedExercisesModified;

    @AutoModel
    HeadlineModelBuilder headlineModel;

    @AutoModel
    SubtitleModelBuilder subtitleModel;

    @AutoModel
    DividerModel exercisesModifiedDividerModel;

    @AutoModel
    DividerModel exercisesReplacedDividerModel;

    @AutoModel
    DividerModel exercisesRemovedDividerModel;

    @AutoModel
    DividerModel exercisesAddedDividerModel;

    @AutoModel
    DividerModel exerciseReorderDividerModel;

    @AutoModel
    SubheaderModelBuilder exercisesReplacedSubheaderModel;

    @AutoModel
    SubheaderModelBuilder exercisesModifiedSubheaderModel;

    @AutoModel
    SubheaderModelBuilder exercisesRemovedSubheaderModel;

    @AutoModel
    SubheaderModelBuilder exercisesAddedSubheaderModel;

    @AutoModel
    ExerciseReorderModel_ exerciseReorderModel;

    @AutoModel
    PaddingModel exerciseReorderTopPaddingModel;

    @AutoModel
    PaddingModel exerciseReorderBottomPaddingModel;

    public WorkoutSessionChangesController(Context context, ChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setExercisesAdded(List<WorkoutSessionExercise> exercisesAdded) {
        this.exercisesAdded = exercisesAdded;
    }

    public void setExercisesModified(List<WorkoutSessionExercise> exercisesModified) {
        this.exercisesModified = exercisesModified;
    }

    public void setExercisesRemoved(List<WorkoutExercise> exercisesRemoved) {
        this.exercisesRemoved = exercisesRemoved;
    }

    public void setExercisesReordered(List<WorkoutSessionExercise> exercisesReordered) {
        this.exercisesReordered = exercisesReordered;
    }

    public void setExercisesReplaced(List<WorkoutSessionExercise> exercisesReplaced) {
        this.exercisesReplaced = exercisesReplaced;
    }

    public void setReorderExercises(boolean reorderExercises) {
        this.reorderExercises = reorderExercises;
    }

    public void setSelectedExercisesAdded(Map<String, WorkoutSessionExercise> selectedExercisesAdded) {
        this.selectedExercisesAdded = selectedExercisesAdded;
    }

    public void setSelectedExercisesModified(Map<String, WorkoutSessionExercise> selectedExercisesModified) {
        this.selectedExercisesModified = selectedExercisesModified;
    }

    public void setSelectedExercisesRemoved(Map<String, WorkoutExercise> selectedExercisesRemoved) {
        this.selectedExercisesRemoved = selectedExercisesRemoved;
    }

    public void setSelectedExercisesReplaced(Map<String, WorkoutSessionExercise> selectedExercisesReplaced) {
        this.selectedExercisesReplaced = selectedExercisesReplaced;
    }

    /**
     * Always adds the top padding. The divider and bottom padding are skipped for the last
     * position, so the section's full-width divider follows it directly. With 3 items, positions 0
     * and 1 get a divider and position 2 gets only the top padding. The suffixes keep the three
     * model ids distinct from one another and from the row id.
     */
    public void addDividerModel(String id, int position, int totalSize) {
        new PaddingModel()
                .id(id + "_top_padding")
                .setSize(SizedPaddingModel.PaddingSize.SMALL)
                .addTo(this);

        new DividerModel()
                .id(id + "_divider")
                .setMargin(SpacingModel.MarginStyle.PADDING_LEFT_AND_RIGHT)
                .addIf(position != totalSize - 1, this);

        new PaddingModel()
                .id(id + "_bottom_padding")
                .setSize(SizedPaddingModel.PaddingSize.SMALL)
                .addIf(position != totalSize - 1, this);
    }

    /**
     * Spacer placed after each row in the added, removed and modified sections, including the last
     * one.
     */
    public void addPaddingModel(String id) {
        new PaddingModel()
                .id(id + "_padding")
                .setSize(SizedPaddingModel.PaddingSize.SMALL)
                .addTo(this);
    }

    @Override
    protected void buildModels() {
        headlineModel
                .setHeadline(context.getString(R.string.workout_session_changes_header))
                .addTo(this);

        subtitleModel
                .subtitle(context.getString(R.string.workout_session_changes_description))
                .addTo(this);

        // All four reorder models are gated on the same condition, so they appear or vanish
        // together.
        exerciseReorderTopPaddingModel
                .setSize(SizedPaddingModel.PaddingSize.SMALL)
                .addIf(!exercisesReordered.isEmpty(), this);

        exerciseReorderModel
                .checked(reorderExercises)
                .onClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked view is cast to CheckBox. A CheckBox toggles before its
                        // click listener runs, so isChecked already holds the new state.
                        CheckBox checkBox = (CheckBox) v;
                        listener.onReorderChanged(checkBox.isChecked());
                    }
                })
                .addIf(!exercisesReordered.isEmpty(), this);

        exerciseReorderBottomPaddingModel
                .setSize(SizedPaddingModel.PaddingSize.SMALL)
                .addIf(!exercisesReordered.isEmpty(), this);

        exerciseReorderDividerModel
                .setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
                .addIf(!exercisesReordered.isEmpty(), this);

        exercisesAddedSubheaderModel
                .subheader(context.getString(R.string.workout_session_exercises_added))
                .addIf(!exercisesAdded.isEmpty(), this);

        // The loop variable is final so the anonymous listener can capture this row's exercise.
        for (final WorkoutSessionExercise exercise : exercisesAdded) {
            createExerciseChangeModel(exercise)
                    .checked(selectedExercisesAdded.containsKey(exercise.getId()))
                    .onClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CheckBox checkBox = (CheckBox) v;
                            if (checkBox.isChecked()) {
                                listener.onAddedExerciseSelected(exercise);
                            } else {
                                listener.onAddedExerciseDeselected(exercise);
                            }
                        }
                    })
                    .addTo(this);

            // Padding id is the exercise id plus a suffix, so it does not clash with the row's own
            // id.
            addPaddingModel(exercise.getId());
        }

        exercisesAddedDividerModel
                .setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
                .addIf(!exercisesAdded.isEmpty(), this);

        exercisesRemovedSubheaderModel
                .subheader(context.getString(R.string.workout_session_exercises_removed))
                .addIf(!exercisesRemoved.isEmpty(), this);

        for (final WorkoutExercise exercise : exercisesRemoved) {
            createExerciseChangeModel(exercise)
                    .checked(selectedExercisesRemoved.containsKey(exercise.getId()))
                    .onClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CheckBox checkBox = (CheckBox) v;
                            if (checkBox.isChecked()) {
                                listener.onRemovedExerciseSelected(exercise);
                            } else {
                                listener.onRemovedExerciseDeselected(exercise);
                            }
                        }
                    })
                    .addTo(this);

            addPaddingModel(exercise.getId());
        }

        exercisesRemovedDividerModel
                .setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
                .addIf(!exercisesRemoved.isEmpty(), this);

        exercisesReplacedSubheaderModel
                .subheader(context.getString(R.string.workout_session_exercises_replaced))
                .addIf(!exercisesReplaced.isEmpty(), this);

        for (int i = 0; i < exercisesReplaced.size(); i++) {
            final WorkoutSessionExercise exercise = exercisesReplaced.get(i);

            // Skips a row when either the original or the replacement exercise is missing. The
            // index i still counts skipped entries, so if the last entry is skipped, the row
            // before it keeps its divider.
            if (exercise.getWorkoutExercise() == null ||
                    exercise.getWorkoutExercise().getExercise() == null ||
                    exercise.getExercise() == null) {
                continue;
            }

            // The prefixed id keeps this row's id apart from rows built by
            // createExerciseChangeModel.
            new ReplacedExerciseChangeModel()
                    .id(EXERCISES_REPLACED_CATEGORY + "_" + exercise.getId())
                    .originalExerciseName(exercise.getWorkoutExercise().getExercise().getName())
                    .originalThumbnailUrl(exercise.getWorkoutExercise().getExercise().getThumbnailUrl())
                    .originalStandardResolutionUrl(exercise.getWorkoutExercise().getExercise().getStandardResolutionUrl())
                    .originalCustom(exercise.getWorkoutExercise().getExercise().isCustom())
                    .replacementExerciseName(exercise.getExercise().getName())
                    .replacementThumbnailUrl(exercise.getExercise().getThumbnailUrl())
                    .replacementStandardResolutionUrl(exercise.getExercise().getStandardResolutionUrl())
                    .replacementCustom(exercise.getExercise().isCustom())
                    .checked(selectedExercisesReplaced.containsKey(exercise.getId()))
                    .onClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CheckBox checkBox = (CheckBox) v;
                            if (checkBox.isChecked()) {
                                listener.onReplacedExerciseSelected(exercise);
                            } else {
                                listener.onReplacedExerciseDeselected(exercise);
                            }
                        }
                    })
                    .addTo(this);

            // Passing i and the full list size lets addDividerModel leave out the divider after
            // the final entry.
            addDividerModel(exercise.getId(), i, exercisesReplaced.size());
        }

        exercisesReplacedDividerModel
                .setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
                .addIf(!exercisesReplaced.isEmpty(), this);

        exercisesModifiedSubheaderModel
                .subheader(context.getString(R.string.workout_session_exercises_modified))
                .addIf(!exercisesModified.isEmpty(), this);

        for (final WorkoutSessionExercise exercise : exercisesModified) {
            // Adds a text describing what changed for the exercise, which only the modified
            // section shows.
            createExerciseChangeModel(exercise)
                    .changes(WorkoutTextFormatter.setChangesText(context, exercise))
                    .checked(selectedExercisesModified.containsKey(exercise.getId()))
                    .onClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CheckBox checkBox = (CheckBox) v;
                            if (checkBox.isChecked()) {
                                listener.onModifiedExerciseSelected(exercise);
                            } else {
                                listener.onModifiedExerciseDeselected(exercise);
                            }
                        }
                    })
                    .addTo(this);

            addPaddingModel(exercise.getId());
        }

        exercisesModifiedDividerModel
                .setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
                .addIf(!exercisesModified.isEmpty(), this);
    }

    /**
     * Used for removed rows, whose items are workout exercises rather than session exercises. The
     * exercise id becomes the model id, and getExercise must not return null here.
     */
    public ExerciseChangeModel_ createExerciseChangeModel(WorkoutExercise exercise) {
        return new ExerciseChangeModel_()
                .id(exercise.getId())
                .exerciseName(exercise.getExercise().getName())
                .thumbnailUrl(exercise.getExercise().getThumbnailUrl())
                .standardResolutionUrl(exercise.getExercise().getStandardResolutionUrl())
                .custom(exercise.getExercise().isCustom());
    }

    /**
     * Same mapping for session exercises, used by the added and modified sections. It also needs a
     * non-null getExercise.
     */
    public ExerciseChangeModel_ createExerciseChangeModel(WorkoutSessionExercise exercise) {
        return new ExerciseChangeModel_()
                .id(exercise.getId())
                .exerciseName(exercise.getExercise().getName())
                .thumbnailUrl(exercise.getExercise().getThumbnailUrl())
                .standardResolutionUrl(exercise.getExercise().getStandardResolutionUrl())
                .custom(exercise.getExercise().isCustom());
    }

    /**
     * One selected and deselected pair per section plus the reorder toggle, each called with the
     * checkbox state after the click.
     */
    public interface ChangeListener {

        void onAddedExerciseSelected(WorkoutSessionExercise addedExercise);

        void onAddedExerciseDeselected(WorkoutSessionExercise addedExercise);

        void onRemovedExerciseSelected(WorkoutExercise removedExercise);

        void onRemovedExerciseDeselected(WorkoutExercise removedExercise);

        void onReplacedExerciseSelected(WorkoutSessionExercise replacedExercise);

        void onReplacedExerciseDeselected(WorkoutSessionExercise replacedExercise);

        void onModifiedExerciseSelected(WorkoutSessionExercise modifiedExercise);

        void onModifiedExerciseDeselected(WorkoutSessionExercise modifiedExercise);

        void onReorderChanged(boolean reorder);

    }
}
