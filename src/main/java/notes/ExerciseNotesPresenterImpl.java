/*
 * Reads the exercise and its ExerciseNotes from a Realm held between onCreateView and stop, and
 * passes both to the view. saveNotes writes through a Realm of its own, so it does not depend on
 * the sheet's Realm still being open. Exercises are matched by id, and notes by their EXERCISE_ID
 * field.
 */
package notes;

import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseNotes;

import io.realm.Realm;

import java.util.UUID;

/** Shows an exercise's notes and keeps what the user leaves in the sheet, one notes object per exercise. */
public class ExerciseNotesPresenterImpl implements ExerciseNotesPresenter {

    private final String exerciseId;
    private final ExerciseNotesView view;
    private Realm realm;

    public ExerciseNotesPresenterImpl(String exerciseId, ExerciseNotesView view) {
        this.exerciseId = exerciseId;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onCreateView() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onViewCreated() {
        Exercise exercise = realm.where(Exercise.class).equalTo("id", exerciseId).findFirst();
        // A missing exercise only skips showExercise; showNotes is still called.
        if (exercise != null) {
            view.showExercise(exercise);
        }
        view.showNotes(realm.where(ExerciseNotes.class).equalTo(ExerciseNotes.EXERCISE_ID, exerciseId).findFirst());
    }

    /** Stores the text (an emptied sheet empties the notes); nothing is created for an empty text. */
    @Override
    public void saveNotes(String notes) {
        // try-with-resources closes this Realm once the transaction has finished or thrown.
        try (Realm store = Realm.getDefaultInstance()) {
            store.executeTransaction(r -> {
                ExerciseNotes exerciseNotes = r.where(ExerciseNotes.class).equalTo(ExerciseNotes.EXERCISE_ID, exerciseId).findFirst();
                if (exerciseNotes == null) {
                    Exercise exercise = r.where(Exercise.class).equalTo("id", exerciseId).findFirst();
                    // With no notes object yet, an empty text or an exercise that no longer exists
                    // ends the transaction without writing anything.
                    if (notes.isEmpty() || exercise == null) {
                        return;
                    }
                    // The new object gets a random UUID as its primary key and is linked to the
                    // exercise.
                    exerciseNotes = r.createObject(ExerciseNotes.class, UUID.randomUUID().toString());
                    exerciseNotes.setExercise(exercise);
                }
                // An existing object always takes the text, even an empty one.
                exerciseNotes.setNotes(notes);
            });
        }
    }

    @Override
    public void stop() {
        // The null check lets stop run even if onCreateView never did.
        if (realm != null) {
            realm.close();
        }
    }
}
