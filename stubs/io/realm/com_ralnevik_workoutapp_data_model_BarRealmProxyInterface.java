// Stand-in for Realm Java (in-memory, written from the app's calls): the generated accessor
// interface of Bar, declaring the realmGet$/realmSet$ methods that model defines.
package io.realm;

public interface com_ralnevik_workoutapp_data_model_BarRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    float realmGet$weight();
    void realmSet$weight(float weight);
    boolean realmGet$custom();
    void realmSet$custom(boolean custom);
    String realmGet$measurementUnit();
    void realmSet$measurementUnit(String measurementUnit);
    boolean realmGet$selected();
    void realmSet$selected(boolean selected);
}
