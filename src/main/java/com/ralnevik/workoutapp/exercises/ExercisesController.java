/*
 * Builds the rows of the exercise picker from the query, the recent, similar and all exercise
 * lists and the selected map, all set through the setters before a build. buildModels adds, in
 * order, a create-exercise row only when all three lists are empty, then similar exercises, then
 * recent exercises newest first, then all exercises, with each section's subheader and divider
 * added only when that section has entries. Each exercise row forwards checkbox and row clicks to
 * the Listener, and the create row forwards the current query.
 */
package com.ralnevik.workoutapp.exercises;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import app.epoxy.spacing.DividerModel;
import app.epoxy.spacing.SpacingModel;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.exercises.viewmodel.CreateExerciseEpoxyModel;
import com.ralnevik.workoutapp.exercises.viewmodel.CreateExerciseModel;
import com.ralnevik.workoutapp.exercises.viewmodel.SelectExerciseEpoxyModel;
import com.ralnevik.workoutapp.helper.viewmodel.SubheaderModelBuilder;

import java.util.HashMap;
import java.util.List;

public class ExercisesController extends EpoxyController {

    /**
     * Prefixes for row ids, so an exercise that appears in several sections gets a distinct id in
     * each, e.g. "similar_42" and "recent_42" next to plain "42" in the all section.
     */
    public static final String RECENT_CATEGORY = "recent";
    public static final String SIMILAR_CATEGORY = "similar";

    public interface Listener {
        void onExerciseChecked(Exercise exercise);
        void onExerciseUnchecked(Exercise exercise);
        void onExerciseClicked(Exercise exercise);
        void onCreateExercise(String query);
    }

    private Context context;
    private ExercisePickerMode mode;
    private Listener listener;

    private String query;
    private List<Exercise> recentExercises;
    private List<Exercise> similarExercises;
    private List<Exercise> allExercises;
    /**
     * The same map reference is handed to every exercise row model in addSelectExerciseModel.
     */
    private HashMap<String, Exercise> selectedExercises;

    /**
     * These header, divider and create-row fields are refilled with fresh models by
     * ExercisesController_EpoxyHelper before each build; assigning them here makes that helper
     * throw.
     */
    SubheaderModelBuilder recentExercisesSubheader;

    DividerModel recentExercisesSubheaderDivider;

    SubheaderModelBuilder similarExercisesSubheader;

    DividerModel similarExercisesSubheaderDivider;

    SubheaderModelBuilder allExercisesSubheader;

    CreateExerciseEpoxyModel createExerciseModel;

    DividerModel allExercisesSubheaderDivider;

    public ExercisesController(Context context, ExercisePickerMode mode, Listener listener) {
        this.context = context;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    protected void buildModels() {
        // All three lists must be non-null before a build, since isEmpty is called on each.
        createExerciseModel
                .setQuery(query)
                .setCreateExerciseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the query field at click time, so the callback gets the latest
                        // query set, not the one from when the row was built.
                        listener.onCreateExercise(query);
                    }
                })
                .addIf(recentExercises.isEmpty()
                        && similarExercises.isEmpty()
                        && allExercises.isEmpty(), this);

        // Similar exercises
        similarExercisesSubheader
                .subheader(context.getString(R.string.exercise_sub_header_similar_exercises))
                .addIf(!similarExercises.isEmpty(), this);
        similarExercisesSubheaderDivider
                .setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
                .addIf(!similarExercises.isEmpty(), this);

        for (final Exercise exercise : similarExercises) {
            addSelectExerciseModel(SIMILAR_CATEGORY, exercise);
        }

        // Recent exercises
        recentExercisesSubheader
                .subheader(context.getString(R.string.exercise_sub_header_recent_exercises))
                .addIf(!recentExercises.isEmpty(), this);
        recentExercisesSubheaderDivider
                .setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
                .addIf(!recentExercises.isEmpty(), this);

        // List recent exercises in reverse so that the last recent exercise is at the top of the list
        for (int i = recentExercises.size() - 1; i >= 0; i--) {
            addSelectExerciseModel(RECENT_CATEGORY, recentExercises.get(i));
        }

        // All exercises
        boolean emptySimilarAndRecentExercises = recentExercises.isEmpty() && similarExercises.isEmpty();
        boolean emptyAllExercises = allExercises.isEmpty();
        // The all subheader needs at least one other section shown and a non-empty all list; e.g.
        // similar with 2 and all with 10 shows it, while empty recent and similar with all at 10
        // lists the rows with no subheader.
        boolean showAllExercisesSubheader = !emptySimilarAndRecentExercises && !emptyAllExercises;
        allExercisesSubheader
                .subheader(context.getString(R.string.exercise_sub_header_all_exercises))
                .addIf(showAllExercisesSubheader, this);
        allExercisesSubheaderDivider.setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
                .addIf(showAllExercisesSubheader, this);

        for (final Exercise exercise : allExercises) {
            addSelectExerciseModel(null, exercise);
        }
    }

    private void addSelectExerciseModel(String category, final Exercise exercise) {
        // With category "similar" and exercise id "7" the row id is "similar_7" and its divider
        // "similar_7_divider"; with no category they are "7" and "7_divider".
        String id = category != null ? category + "_" + exercise.getId() : exercise.getId();

        new SelectExerciseEpoxyModel()
                .id(id)
                .setExerciseName(exercise.getName())
                .setMainMuscleWorked(exercise.getMainMuscleWorked())
                .setThumbnailUrl(exercise.getThumbnailUrl())
                .setStandardResolutionUrl(exercise.getStandardResolutionUrl())
                .setSelectedExercises(selectedExercises)
                .setExercise(exercise)
                .setMode(mode)
                .setCheckBoxClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checkbox's state after the click decides which callback fires:
                        // checked calls onExerciseChecked, unchecked calls onExerciseUnchecked.
                        if (((CheckBox) view).isChecked()) {
                            listener.onExerciseChecked(exercise);
                        } else {
                            listener.onExerciseUnchecked(exercise);
                        }
                    }
                })
                .setExerciseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onExerciseClicked(exercise);
                    }
                })
                .addTo(this);

        new DividerModel()
                .id(id + "_divider")
                .setMargin(SpacingModel.MarginStyle.FULL_WIDTH)
                .addTo(this);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setRecentExercises(List<Exercise> recentExercises) {
        this.recentExercises = recentExercises;
    }

    public void setSimilarExercises(List<Exercise> similarExercises) {
        this.similarExercises = similarExercises;
    }

    public void setAllExercises(List<Exercise> allExercises) {
        this.allExercises = allExercises;
    }

    public void setSelectedExercises(HashMap<String, Exercise> selectedExercises) {
        this.selectedExercises = selectedExercises;
    }

}
