/*
 * Holds one reminder: a type, a time of day, an enabled flag and seven separate day flags. Typed
 * getters and setters wrap the realmGet$/realmSet$ accessors, which Realm's proxy overrides on
 * managed objects, so changes must happen inside a write transaction. The type is kept as a string
 * and converted to and from ReminderType on each access. Days are switched all at once with
 * setAllDaysOfWeek or one at a time with toggleDayOfWeek, which maps a Weekday onto its flag.
 */
package com.ralnevik.workoutapp.data.model;

import com.ralnevik.workoutapp.settings.Weekday;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_ralnevik_workoutapp_data_model_ReminderRealmProxyInterface;

/**
 * Realm model for a reminder at a time of day on chosen days of the week; the field names are
 * those of the "Reminder" schema in SchemaMigration, and type holds ReminderType's string form
 * (queried as "type").
 */
public class Reminder extends RealmObject implements com_ralnevik_workoutapp_data_model_ReminderRealmProxyInterface {

    /**
     * Field names for queries; each must equal the field it names below.
     */
    public static final String ID = "id";
    public static final String TYPE = "type";

    /**
     * Primary key; ID names it in queries, and the class has no typed setter for it.
     */
    @PrimaryKey
    private String id;
    private String type;
    /**
     * Stored as given: setHourOfDay and setMinute do no range check, so any bounds come from the
     * callers.
     */
    private int hourOfDay;
    private int minute;
    /**
     * One boolean per day instead of a collection, so each day is its own stored field.
     */
    private boolean monday;
    private boolean tuesday;
    private boolean wednesday;
    private boolean thursday;
    private boolean friday;
    private boolean saturday;
    private boolean sunday;
    /**
     * Independent of the day flags: a reminder can be enabled with no day set, or disabled with
     * its days kept.
     */
    private boolean enabled;

    /**
     * A managed proxy binds itself to its Realm context here; a plain new Reminder() skips this
     * and stays unmanaged.
     */
    public Reminder() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    /**
     * Null when the stored string matches no ReminderType.
     */
    public ReminderType getType() {
        return ReminderType.convert(realmGet$type());
    }

    public int getHourOfDay() {
        return realmGet$hourOfDay();
    }

    public int getMinute() {
        return realmGet$minute();
    }

    public boolean isEnabled() {
        return realmGet$enabled();
    }

    public boolean isSunday() {
        return realmGet$sunday();
    }

    public boolean isMonday() {
        return realmGet$monday();
    }

    public boolean isTuesday() {
        return realmGet$tuesday();
    }

    public boolean isWednesday() {
        return realmGet$wednesday();
    }

    public boolean isThursday() {
        return realmGet$thursday();
    }

    public boolean isFriday() {
        return realmGet$friday();
    }

    public boolean isSaturday() {
        return realmGet$saturday();
    }

    /**
     * A null type throws, because toString is called on it.
     */
    public void setType(ReminderType type) {
        realmSet$type(type.toString());
    }

    public void setHourOfDay(int hourOfDay) {
        realmSet$hourOfDay(hourOfDay);
    }

    public void setMinute(int minute) {
        realmSet$minute(minute);
    }

    public void setEnabled(boolean enabled) {
        realmSet$enabled(enabled);
    }

    /**
     * Turns all seven days on or off together.
     */
    public void setAllDaysOfWeek(boolean enabled) {
        // Leaves enabled, the time and the type unchanged; only the seven day flags are written.
        realmSet$sunday(enabled);
        realmSet$monday(enabled);
        realmSet$tuesday(enabled);
        realmSet$wednesday(enabled);
        realmSet$thursday(enabled);
        realmSet$friday(enabled);
        realmSet$saturday(enabled);
    }

    /**
     * Turns one day of the week on when it was off, or off when it was on.
     */
    public void toggleDayOfWeek(Weekday day) {
        // Reads each flag and writes its negation, so toggling one day twice restores it: monday
        // false becomes true, then false again.
        switch (day) {
            case SUNDAY:
                realmSet$sunday(!realmGet$sunday());
                break;
            case MONDAY:
                realmSet$monday(!realmGet$monday());
                break;
            case TUESDAY:
                realmSet$tuesday(!realmGet$tuesday());
                break;
            case WEDNESDAY:
                realmSet$wednesday(!realmGet$wednesday());
                break;
            case THURSDAY:
                realmSet$thursday(!realmGet$thursday());
                break;
            case FRIDAY:
                realmSet$friday(!realmGet$friday());
                break;
            // SATURDAY lands here, as would any Weekday constant not listed above; a null day
            // throws at the switch.
            default:
                realmSet$saturday(!realmGet$saturday());
        }
    }

    /**
     * These pairs only read and write the fields on an unmanaged reminder; on a managed one the
     * proxy's overrides use the database instead.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public int realmGet$hourOfDay() {
        return hourOfDay;
    }

    @Override
    public void realmSet$hourOfDay(int hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    @Override
    public int realmGet$minute() {
        return minute;
    }

    @Override
    public void realmSet$minute(int minute) {
        this.minute = minute;
    }

    @Override
    public boolean realmGet$monday() {
        return monday;
    }

    @Override
    public void realmSet$monday(boolean monday) {
        this.monday = monday;
    }

    @Override
    public boolean realmGet$tuesday() {
        return tuesday;
    }

    @Override
    public void realmSet$tuesday(boolean tuesday) {
        this.tuesday = tuesday;
    }

    @Override
    public boolean realmGet$wednesday() {
        return wednesday;
    }

    @Override
    public void realmSet$wednesday(boolean wednesday) {
        this.wednesday = wednesday;
    }

    @Override
    public boolean realmGet$thursday() {
        return thursday;
    }

    @Override
    public void realmSet$thursday(boolean thursday) {
        this.thursday = thursday;
    }

    @Override
    public boolean realmGet$friday() {
        return friday;
    }

    @Override
    public void realmSet$friday(boolean friday) {
        this.friday = friday;
    }

    @Override
    public boolean realmGet$saturday() {
        return saturday;
    }

    @Override
    public void realmSet$saturday(boolean saturday) {
        this.saturday = saturday;
    }

    @Override
    public boolean realmGet$sunday() {
        return sunday;
    }

    @Override
    public void realmSet$sunday(boolean sunday) {
        this.sunday = sunday;
    }

    @Override
    public boolean realmGet$enabled() {
        return enabled;
    }

    @Override
    public void realmSet$enabled(boolean enabled) {
        this.enabled = enabled;
    }

}
