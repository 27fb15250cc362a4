/*
 * Exposes the superclass's click streams under row-specific names. Each stream emits this row's
 * exercise.
 */
package sessionexercise;

import detail.WorkoutSessionDetailAdapter;
import exercisemodels.SupersetExerciseModel;
import io.reactivex.Observable;

import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;

/** A plain exercise's row in the session overview (superset members use SupersetExerciseModel). */
public class WorkoutSessionExerciseViewModel extends SupersetExerciseModel {

    /**
     * The exercise, the nested flag and the adapter go straight to SupersetExerciseModel.
     */
    public WorkoutSessionExerciseViewModel(WorkoutSessionExercise exercise, boolean nested, WorkoutSessionDetailAdapter adapter) {
        super(exercise, nested, adapter);
    }

    public Observable<WorkoutSessionExercise> getExerciseClicks() {
        return getClickObservable();
    }

    public Observable<WorkoutSessionExercise> getReplaceClicks() {
        return getReplaceObservable();
    }

    public Observable<WorkoutSessionExercise> getRemoveClicks() {
        return getRemoveObservable();
    }
}
