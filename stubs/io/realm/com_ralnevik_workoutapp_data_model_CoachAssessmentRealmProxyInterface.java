// Stand-in for Realm Java (in-memory, written from the app's calls): the generated accessor
// interface of CoachAssessment, declaring the realmGet$/realmSet$ methods that model defines.
package io.realm;

import com.ralnevik.workoutapp.data.model.CoachSchedule;

public interface com_ralnevik_workoutapp_data_model_CoachAssessmentRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    String realmGet$fitnessGoal();
    void realmSet$fitnessGoal(String fitnessGoal);
    Integer realmGet$experienceLevel();
    void realmSet$experienceLevel(Integer experienceLevel);
    Integer realmGet$workoutsPerWeek();
    void realmSet$workoutsPerWeek(Integer workoutsPerWeek);
    Integer realmGet$workoutDuration();
    void realmSet$workoutDuration(Integer workoutDuration);
    CoachSchedule realmGet$coachSchedule();
    void realmSet$coachSchedule(CoachSchedule coachSchedule);
    /**
     * The list is raw in this stub, while Realm's generated interface names its element type, so
     * nothing here checks at compile time what the list holds.
     */
    RealmList realmGet$equipment();
    void realmSet$equipment(RealmList equipment);
    Integer realmGet$absImportanceLevel();
    void realmSet$absImportanceLevel(Integer absImportanceLevel);
    Integer realmGet$backImportanceLevel();
    void realmSet$backImportanceLevel(Integer backImportanceLevel);
    Integer realmGet$chestImportanceLevel();
    void realmSet$chestImportanceLevel(Integer chestImportanceLevel);
    Integer realmGet$shouldersImportanceLevel();
    void realmSet$shouldersImportanceLevel(Integer shouldersImportanceLevel);
    Integer realmGet$bicepsImportanceLevel();
    void realmSet$bicepsImportanceLevel(Integer bicepsImportanceLevel);
    Integer realmGet$tricepsImportanceLevel();
    void realmSet$tricepsImportanceLevel(Integer tricepsImportanceLevel);
    Integer realmGet$forearmsImportanceLevel();
    void realmSet$forearmsImportanceLevel(Integer forearmsImportanceLevel);
    Integer realmGet$legsImportanceLevel();
    void realmSet$legsImportanceLevel(Integer legsImportanceLevel);
    Integer realmGet$glutesImportanceLevel();
    void realmSet$glutesImportanceLevel(Integer glutesImportanceLevel);
    Integer realmGet$calvesImportanceLevel();
    void realmSet$calvesImportanceLevel(Integer calvesImportanceLevel);
}
