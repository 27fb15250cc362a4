// Stand-in for Realm Java (in-memory, written from the app's calls): the generated accessor
// interface of Reminder, declaring the realmGet$/realmSet$ methods that model defines.
package io.realm;

public interface com_ralnevik_workoutapp_data_model_ReminderRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    String realmGet$type();
    void realmSet$type(String type);
    int realmGet$hourOfDay();
    void realmSet$hourOfDay(int hourOfDay);
    int realmGet$minute();
    void realmSet$minute(int minute);
    boolean realmGet$monday();
    void realmSet$monday(boolean monday);
    boolean realmGet$tuesday();
    void realmSet$tuesday(boolean tuesday);
    boolean realmGet$wednesday();
    void realmSet$wednesday(boolean wednesday);
    boolean realmGet$thursday();
    void realmSet$thursday(boolean thursday);
    boolean realmGet$friday();
    void realmSet$friday(boolean friday);
    boolean realmGet$saturday();
    void realmSet$saturday(boolean saturday);
    boolean realmGet$sunday();
    void realmSet$sunday(boolean sunday);
    boolean realmGet$enabled();
    void realmSet$enabled(boolean enabled);
}
