// Stand-in for Realm Java (in-memory, written from the app's calls): the generated accessor
// interface of MeasurementLog, declaring the realmGet$/realmSet$ methods that model defines.
package io.realm;

import com.ralnevik.workoutapp.data.model.Measurement;

public interface com_ralnevik_workoutapp_data_model_MeasurementLogRealmProxyInterface {
    long realmGet$date();
    String realmGet$id();
    Measurement realmGet$measurement();
    String realmGet$measurementUnit();
    float realmGet$value();
    void realmSet$date(long date);
    void realmSet$id(String id);
    void realmSet$measurement(Measurement measurement);
    void realmSet$measurementUnit(String measurementUnit);
    void realmSet$value(float value);
}
