// Stand-in for Realm Java (in-memory, written from the app's calls): the generated accessor
// interface of Equipment, declaring the realmGet$/realmSet$ methods that model defines.
package io.realm;

public interface com_ralnevik_workoutapp_data_model_EquipmentRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$category();
    void realmSet$category(String category);
    String realmGet$thumbnailUrl();
    void realmSet$thumbnailUrl(String thumbnailUrl);
}
