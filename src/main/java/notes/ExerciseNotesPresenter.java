/*
 * The contract of the notes sheet. The Impl opens its store in onCreateView and reads from it in
 * onViewCreated, so that order is needed.
 */
package notes;

import com.ralnevik.workoutapp.BasePresenter;

/**
 * The sheet calls onCreateView before it builds its view, onViewCreated once it is built, saveNotes
 * when it is dismissed and stop when its view is destroyed.
 */
public interface ExerciseNotesPresenter extends BasePresenter {
    void onCreateView();

    void onViewCreated();

    void saveNotes(String notes);

    void stop();
}
