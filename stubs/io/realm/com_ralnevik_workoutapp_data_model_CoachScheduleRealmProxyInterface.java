// Stand-in for Realm Java (in-memory, written from the app's calls): the generated accessor
// interface of CoachSchedule, declaring the realmGet$/realmSet$ methods that model defines.
package io.realm;

public interface com_ralnevik_workoutapp_data_model_CoachScheduleRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    long realmGet$startDate();
    void realmSet$startDate(long startDate);
    /**
     * Raw list; Realm's generated interface types it.
     */
    RealmList realmGet$coachWeeks();
    void realmSet$coachWeeks(RealmList coachWeeks);
}
