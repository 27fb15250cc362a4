// Stand-in for Realm Java (in-memory, written from the app's calls): the generated accessor
// interface of Exercise, declaring the realmGet$/realmSet$ methods that model defines.
package io.realm;

public interface com_ralnevik_workoutapp_data_model_ExerciseRealmProxyInterface {
    String realmGet$category();
    boolean realmGet$custom();
    boolean realmGet$deleted();
    /**
     * These list and results types are raw in this stub, while Realm's generated interface names
     * their element types.
     */
    RealmList realmGet$emphasizedRegions();
    String realmGet$equipment();
    RealmList realmGet$equipmentRequired();
    RealmResults realmGet$exerciseNotes();
    Integer realmGet$experienceLevel();
    String realmGet$id();
    String realmGet$instructions();
    String realmGet$mainBodyPart();
    String realmGet$mainMuscleWorked();
    String realmGet$mechanicsType();
    String realmGet$name();
    RealmList realmGet$primaryMuscleGroups();
    Integer realmGet$rating();
    RealmList realmGet$secondaryMuscleGroups();
    String realmGet$standardResolutionUrl();
    String realmGet$thumbnailUrl();
    void realmSet$category(String category);
    void realmSet$custom(boolean custom);
    void realmSet$deleted(boolean deleted);
    void realmSet$emphasizedRegions(RealmList emphasizedRegions);
    void realmSet$equipment(String equipment);
    void realmSet$equipmentRequired(RealmList equipmentRequired);
    void realmSet$exerciseNotes(RealmResults exerciseNotes);
    void realmSet$experienceLevel(Integer experienceLevel);
    void realmSet$id(String id);
    void realmSet$instructions(String instructions);
    void realmSet$mainBodyPart(String mainBodyPart);
    void realmSet$mainMuscleWorked(String mainMuscleWorked);
    void realmSet$mechanicsType(String mechanicsType);
    void realmSet$name(String name);
    void realmSet$primaryMuscleGroups(RealmList primaryMuscleGroups);
    void realmSet$rating(Integer rating);
    void realmSet$secondaryMuscleGroups(RealmList secondaryMuscleGroups);
    void realmSet$standardResolutionUrl(String standardResolutionUrl);
    void realmSet$thumbnailUrl(String thumbnailUrl);
}
