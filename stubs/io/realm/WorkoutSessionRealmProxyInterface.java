// Stand-in for Realm Java (in-memory, written from the app's calls): the generated accessor
// interface of WorkoutSession, declaring the realmGet$/realmSet$ methods that model defines.
package io.realm;

import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;

public interface WorkoutSessionRealmProxyInterface {
    long realmGet$endDate();
    String realmGet$id();
    boolean realmGet$isComplete();
    String realmGet$name();
    String realmGet$notes();
    Long realmGet$restStartDate();
    Long realmGet$restTime();
    long realmGet$startDate();
    Workout realmGet$workout();
    RealmList<WorkoutSessionExercise> realmGet$workoutSessionExercises();
    void realmSet$endDate(long endDate);
    void realmSet$id(String id);
    void realmSet$isComplete(boolean isComplete);
    void realmSet$name(String name);
    void realmSet$notes(String notes);
    void realmSet$restStartDate(Long restStartDate);
    void realmSet$restTime(Long restTime);
    void realmSet$startDate(long startDate);
    void realmSet$workout(Workout workout);
    void realmSet$workoutSessionExercises(RealmList<WorkoutSessionExercise> workoutSessionExercises);
}
