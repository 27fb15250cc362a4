// Stand-in for Realm Java (in-memory, written from the app's calls): the generated accessor
// interface of MuscleGroup, declaring the realmGet$/realmSet$ methods that model defines.
package io.realm;

public interface com_ralnevik_workoutapp_data_model_MuscleGroupRealmProxyInterface {
    String realmGet$name();
    void realmSet$name(String name);
}
