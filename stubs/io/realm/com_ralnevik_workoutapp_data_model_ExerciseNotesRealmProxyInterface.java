// Stand-in for Realm Java (in-memory, written from the app's calls): the generated accessor
// interface of ExerciseNotes, declaring the realmGet$/realmSet$ methods that model defines.
package io.realm;

import com.ralnevik.workoutapp.data.model.Exercise;

public interface com_ralnevik_workoutapp_data_model_ExerciseNotesRealmProxyInterface {
    Exercise realmGet$exercise();
    String realmGet$id();
    String realmGet$notes();
    void realmSet$exercise(Exercise exercise);
    void realmSet$id(String id);
    void realmSet$notes(String notes);
}
