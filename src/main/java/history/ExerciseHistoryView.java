/*
 * The screen contract. showExerciseHistory receives the exercise, which is null if its id was not
 * found, and rows ready to bind.
 */
package history;

import app.epoxy.spacing.ViewBinder;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Exercise;

import java.util.List;

/** An exercise's past performance: one row per finished session that held it. */
public interface ExerciseHistoryView extends BaseView<ExerciseHistoryPresenter> {
    void showExerciseHistory(Exercise exercise, List<ViewBinder> exerciseHistory);
}
