// Stand-in for Realm Java (in-memory, written from the app's calls): the generated accessor
// interface of CoachWorkout, declaring the realmGet$/realmSet$ methods that model defines.
package io.realm;

import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

public interface com_ralnevik_workoutapp_data_model_CoachWorkoutRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    Workout realmGet$workout();
    void realmSet$workout(Workout workout);
    WorkoutSession realmGet$workoutSession();
    void realmSet$workoutSession(WorkoutSession workoutSession);
}
