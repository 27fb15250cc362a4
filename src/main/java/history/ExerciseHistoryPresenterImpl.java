/*
 * Reads the exercise and every WorkoutSessionExercise that points at it from the default Realm. It
 * keeps those whose owning session is complete and that have at least one completed set. Each kept
 * entry becomes a SubheaderViewModel row: the formatted start date as the title and the completed
 * sets as the body. The Realm opened in onCreateView is the one start queries and stop closes, so
 * start works only between those two calls.
 */
package history;

import android.content.Context;

import app.epoxy.spacing.ViewBinder;
import app.text.DateTimeUtils;
import app.text.WorkoutTextFormatter;
import io.realm.Realm;

import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;
import com.ralnevik.workoutapp.helper.viewmodel.SubheaderViewModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the finished sessions that held the exercise, newest first: the session's date over its
 * completed sets of that exercise. Sessions where no set was completed are left out.
 */
public class ExerciseHistoryPresenterImpl implements ExerciseHistoryPresenter {

    private final String exerciseId;
    private final ExerciseHistoryView view;
    /**
     * Null until onCreateView runs.
     */
    private Realm realm;

    public ExerciseHistoryPresenterImpl(String exerciseId, ExerciseHistoryView view) {
        this.exerciseId = exerciseId;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onCreateView() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void start() {
        // Null if no exercise has this id; it is passed to the view as it is.
        Exercise exercise = realm.where(Exercise.class).equalTo("id", exerciseId).findFirst();
        List<WorkoutSessionExercise> done = new ArrayList<>();
        // The query also matches superset members, because they reference the exercise directly;
        // sessionOf then finds the session that owns them.
        for (WorkoutSessionExercise sessionExercise : realm.where(WorkoutSessionExercise.class).equalTo("exercise.id", exerciseId).findAll()) {
            WorkoutSession session = sessionOf(sessionExercise);
            // A session of null, meaning no owning session was found, drops the entry.
            if (session != null && session.isComplete() && sessionExercise.getSetsCompleted() > 0) {
                done.add(sessionExercise);
            }
        }
        // Descending by the owning session's start date; sessionOf cannot return null here because
        // such entries were filtered out above. For example, start dates 100, 300, 200 come out as
        // 300, 200, 100.
        done.sort(Comparator.comparingLong((WorkoutSessionExercise e) -> sessionOf(e).getStartDate()).reversed());
        // The view must be a Fragment, since its context is used to format the set summaries.
        Context context = ((androidx.fragment.app.Fragment) view).getContext();
        List<ViewBinder> rows = new ArrayList<>();
        for (WorkoutSessionExercise sessionExercise : done) {
            StringBuilder sets = new StringBuilder();
            for (WorkoutSessionSet set : sessionExercise.getWorkoutSessionSets()) {
                if (set.isComplete()) {
                    // A newline goes only between entries. Two completed sets give "A\nB" with no
                    // trailing newline, and incomplete sets add nothing.
                    sets.append(sets.length() > 0 ? "\n" : "").append(WorkoutTextFormatter.setSummary(context, set));
                }
            }
            rows.add(new SubheaderViewModel(DateTimeUtils.formatLongDate(sessionOf(sessionExercise).getStartDate()), sets.toString()));
        }
        view.showExerciseHistory(exercise, rows);
    }

    /** The session of a plain exercise, or of the superset a member belongs to. */
    private static WorkoutSession sessionOf(WorkoutSessionExercise sessionExercise) {
        // Looks up a single level: a member's superset is asked for its session directly.
        WorkoutSessionExercise top = sessionExercise.getSuperset() != null ? sessionExercise.getSuperset() : sessionExercise;
        return top.getWorkoutSession();
    }

    @Override
    public void stop() {
        // The null check lets stop run even if onCreateView never did.
        if (realm != null) {
            realm.close();
        }
    }
}
