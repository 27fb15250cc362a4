// Stand-in for Realm Java (in-memory, written from the app's calls): the generated accessor
// interface of WorkoutSessionExercise, declaring the realmGet$/realmSet$ methods that model defines.
package io.realm;

import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

/**
 * Declares paired realmGet$/realmSet$ accessors for the fields of WorkoutSessionExercise: plain
 * values, single links, RealmList children and RealmResults collections.
 */
public interface WorkoutSessionExerciseRealmProxyInterface {
    Exercise realmGet$exercise();
    String realmGet$id();
    int realmGet$position();
    RealmList<WorkoutSessionExercise> realmGet$supersetExercises();
    RealmResults<WorkoutSessionExercise> realmGet$supersets();
    String realmGet$tip();
    String realmGet$type();
    WorkoutExercise realmGet$workoutExercise();
    RealmList<WorkoutSessionSet> realmGet$workoutSessionSets();
    RealmResults<WorkoutSession> realmGet$workoutSessions();
    void realmSet$exercise(Exercise exercise);
    void realmSet$id(String id);
    void realmSet$position(int position);
    void realmSet$supersetExercises(RealmList<WorkoutSessionExercise> supersetExercises);
    void realmSet$supersets(RealmResults<WorkoutSessionExercise> supersets);
    void realmSet$tip(String tip);
    void realmSet$type(String type);
    void realmSet$workoutExercise(WorkoutExercise workoutExercise);
    void realmSet$workoutSessionSets(RealmList<WorkoutSessionSet> workoutSessionSets);
    void realmSet$workoutSessions(RealmResults<WorkoutSession> workoutSessions);
}
