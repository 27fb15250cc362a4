// Stand-in for Realm Java (in-memory, written from the app's calls): the generated accessor
// interface of Schedule, declaring the realmGet$/realmSet$ methods that model defines.
package io.realm;

public interface com_ralnevik_workoutapp_data_model_ScheduleRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$description();
    void realmSet$description(String description);
    String realmGet$coverPhoto();
    void realmSet$coverPhoto(String coverPhoto);
    String realmGet$trainingLevel();
    void realmSet$trainingLevel(String trainingLevel);
    String realmGet$mainGoal();
    void realmSet$mainGoal(String mainGoal);
    Integer realmGet$daysPerWeek();
    void realmSet$daysPerWeek(Integer daysPerWeek);
    boolean realmGet$premium();
    void realmSet$premium(boolean premium);
    boolean realmGet$custom();
    void realmSet$custom(boolean custom);
    boolean realmGet$featured();
    void realmSet$featured(boolean featured);
    String realmGet$tags();
    void realmSet$tags(String tags);
    Long realmGet$createdDate();
    void realmSet$createdDate(Long createdDate);
    Long realmGet$modifiedDate();
    void realmSet$modifiedDate(Long modifiedDate);
    /**
     * Raw list in this stub; Realm's generated interface names its element type.
     */
    RealmList realmGet$workouts();
    void realmSet$workouts(RealmList workouts);
}
