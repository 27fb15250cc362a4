// Stand-in for Realm Java (in-memory, written from the app's calls): the generated accessor
// interface of CoachWeek, declaring the realmGet$/realmSet$ methods that model defines.
package io.realm;

public interface com_ralnevik_workoutapp_data_model_CoachWeekRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    /**
     * Raw here; Realm types the list.
     */
    RealmList realmGet$coachWorkouts();
    void realmSet$coachWorkouts(RealmList coachWorkouts);
}
