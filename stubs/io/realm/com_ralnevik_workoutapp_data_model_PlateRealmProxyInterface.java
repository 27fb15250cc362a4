// Stand-in for Realm Java (in-memory, written from the app's calls): the generated accessor
// interface of Plate, declaring the realmGet$/realmSet$ methods that model defines.
package io.realm;

public interface com_ralnevik_workoutapp_data_model_PlateRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    float realmGet$weight();
    void realmSet$weight(float weight);
    String realmGet$measurementUnit();
    void realmSet$measurementUnit(String measurementUnit);
    int realmGet$numberOfPlates();
    void realmSet$numberOfPlates(int numberOfPlates);
    String realmGet$color();
    void realmSet$color(String color);
    boolean realmGet$available();
    void realmSet$available(boolean available);
    boolean realmGet$custom();
    void realmSet$custom(boolean custom);
}
