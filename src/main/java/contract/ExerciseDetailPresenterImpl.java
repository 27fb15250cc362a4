/*
 * Keeps a Realm and the exercise it finds between onStart and onStop. showExercise, canEdit,
 * isReadOnly and deleteExercise all read that cached exercise, so they belong after onStart.
 */
package contract;

import com.ralnevik.workoutapp.data.model.Exercise;

import io.realm.Realm;

/**
 * Reads the exercise from the default Realm while the view exists. Deleting is a soft delete
 * (Exercise.deleted), which the exercise lists leave out; the logged history keeps its link.
 */
public class ExerciseDetailPresenterImpl implements ExerciseDetailPresenter {
    private final String exerciseId;
    private final ExerciseDetailView view;
    private Realm realm;
    private Exercise exercise;

    public ExerciseDetailPresenterImpl(String exerciseId, ExerciseDetailView view) {
        this.exerciseId = exerciseId;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onStart() {
        realm = Realm.getDefaultInstance();
        // findFirst gives null when no exercise has this id, which showExercise, canEdit and
        // isReadOnly all check for.
        exercise = realm.where(Exercise.class).equalTo("id", exerciseId).findFirst();
    }

    @Override
    public void onStop() {
        realm.close();
    }

    @Override
    public void showExercise() {
        if (exercise != null) {
            view.showExercise(exercise);
        }
    }

    @Override
    public boolean canEdit() {
        return exercise != null && exercise.isCustom();
    }

    @Override
    public boolean isReadOnly() {
        // Read-only means the id matched no stored exercise.
        return exercise == null;
    }

    @Override
    public void editExercise() {
        // Navigates by id alone, so it does not need the loaded exercise.
        view.navigateToEdit(exerciseId);
    }

    @Override
    public void deleteExercise() {
        // A Realm object may only change inside a write transaction, so this needs onStart to have
        // opened the realm and found the exercise.
        realm.executeTransaction(r -> exercise.setDeleted(true));
        view.closeScreen();
    }
}
