// Stand-in for Realm Java (in-memory, written from the app's calls): the generated accessor
// interface of Measurement, declaring the realmGet$/realmSet$ methods that model defines.
package io.realm;

public interface com_ralnevik_workoutapp_data_model_MeasurementRealmProxyInterface {
    boolean realmGet$custom();
    String realmGet$goalUnit();
    Float realmGet$goalValue();
    String realmGet$id();
    String realmGet$measurementType();
    String realmGet$name();
    boolean realmGet$tracked();
    void realmSet$custom(boolean custom);
    void realmSet$goalUnit(String goalUnit);
    void realmSet$goalValue(Float goalValue);
    void realmSet$id(String id);
    void realmSet$measurementType(String measurementType);
    void realmSet$name(String name);
    void realmSet$tracked(boolean tracked);
}
