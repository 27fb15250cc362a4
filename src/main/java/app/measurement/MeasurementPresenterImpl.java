/*
 * Drives a screen that edits either the newest log or the goal of one stored measurement. start
 * opens a Realm and stop closes it, so loadMeasurement and saveValue must run between them, and
 * saves rely on the measurement that loadMeasurement fetched. saveValue checks the value, writes
 * it in a Realm transaction as a dated log or as a goal, records an analytics event and tells the
 * view.
 */
package app.measurement;

import app.preferences.AppPreferences;
import app.text.DateTimeUtils;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementLog;
import com.ralnevik.workoutapp.data.model.MeasurementType;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;

import googlefit.GoogleFitManager;
import io.realm.Realm;
import io.realm.Sort;
import analytics.AnalyticsTracker;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class MeasurementPresenterImpl implements MeasurementPresenter {
  private final MeasurementView view;
  private final String measurementId;
  private final MeasurementEditMode mode;
  private final AppPreferences unitProvider;
  private final AnalyticsTracker tracker;
  private final GoogleFitManager logSaver;
  /**
   * Open only between start and stop; every query and transaction goes through it.
   */
  private Realm realm;
  private Measurement measurement;
  /**
   * Epoch milliseconds of the chosen day and time; displayLog sets it to now and setDate changes
   * only its date part.
   */
  private long selectedDate;

  /**
   * Weight and size follow the user's unit preference, percentage is fixed, and any other type
   * gets null.
   */
  private MeasurementUnit getUnitForType(MeasurementType type) {
    switch (type) {
      case WEIGHT:
        return unitProvider.getWeightUnit();
      case PERCENTAGE:
        return MeasurementUnit.PERCENTAGE;
      case SIZE:
        return unitProvider.getSizeUnit();
      default:
        return null;
    }
  }

  public MeasurementPresenterImpl(MeasurementView view, String measurementId, MeasurementEditMode mode, AppPreferences unitProvider, AnalyticsTracker tracker, GoogleFitManager logSaver) {
    this.view = view;
    this.measurementId = measurementId;
    this.mode = mode;
    this.unitProvider = unitProvider;
    this.tracker = tracker;
    this.logSaver = logSaver;
    this.view.setPresenter(this);
  }

  @Override
  public void loadMeasurement() {
    measurement = realm.where(Measurement.class)
      .equalTo("id", measurementId)
      .findFirst();

    if (mode == MeasurementEditMode.MEASUREMENT_LOG)
      displayLog();
    else if (mode == MeasurementEditMode.GOAL)
      displayGoal();
  }

  @Override
  public void setDate(int year, int month, int day) {
    // Keeps the time of day from selectedDate and replaces year, month and day; month is
    // zero-based as Calendar expects, so 0 means January.
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(selectedDate);
    c.set(Calendar.YEAR, year);
    c.set(Calendar.MONTH, month);
    c.set(Calendar.DAY_OF_MONTH, day);
    selectedDate = c.getTimeInMillis();
    view.showDate(selectedDate);
  }

  private void displayLog() {
    // Sorted newest first, so index 0 is the latest log; with no logs the view receives null.
    List<MeasurementLog> logs = realm.where(MeasurementLog.class)
      .equalTo("measurement.id", measurement.getId())
      .sort("date", Sort.DESCENDING)
      .findAll();

    MeasurementLog log = null;

    if (logs.size() > 0)
      log = logs.get(0);

    view.showLog(measurement, log, getUnitForType(measurement.getMeasurementType()));
    selectedDate = System.currentTimeMillis();
    view.showDate(selectedDate);
  }

  private void displayGoal() {
    view.showLoading();
    view.showGoal(measurement, getUnitForType(measurement.getMeasurementType()));
  }

  @Override
  public void saveValue(Float value) {
    // The null test must come first, since comparing with 0 unboxes the Float; both 0.0 and -0.0
    // count as invalid and nothing is saved.
    if (value == null || value == 0) {
      view.showInvalidValue();
      return;
    }

    if (mode == MeasurementEditMode.MEASUREMENT_LOG) {
      saveLog(value);
      tracker.trackEvent("BODY_MEASUREMENT_INPUT_SAVED");
    }
    else if (mode == MeasurementEditMode.GOAL) {
      saveGoal(value);
      tracker.trackEvent("BODY_GOAL_SAVED");
    }

    view.onSaved();
  }

  private void saveGoal(final float goal) {
    realm.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm bgRealm) {
        // Realm allows changes to a managed object only inside a write transaction; the goal keeps
        // the unit in effect when it was saved.
        measurement.setGoalValue(goal);
        measurement.setGoalUnit(getUnitForType(measurement.getMeasurementType()));
      }
    });
  }

  private void saveLog(final float value) {
    // Bounds of the selected day, used to find a log already recorded on that day so saving twice
    // updates it.
    long startOfDay = DateTimeUtils.startOfDay(selectedDate).getTime();
    long endOfDay = DateTimeUtils.endOfDay(selectedDate).getTime();

    // Reuse the log already recorded on the selected day, if there is one.
    final MeasurementLog existingLog = realm.where(MeasurementLog.class)
      .equalTo("measurement.id", measurementId)
      .between("date", startOfDay, endOfDay)
      .findFirst();

    realm.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm bgRealm) {
        MeasurementLog log = existingLog;

        // A new log gets a random UUID string as its primary key.
        if (log == null)
          log = bgRealm.createObject(MeasurementLog.class, UUID.randomUUID().toString());

        log.setMeasurement(measurement);
        log.setValue(value);
        log.setMeasurementUnit(getUnitForType(measurement.getMeasurementType()));
        log.setDate(selectedDate);
        // logSaver receives the log only after all its fields are set.
        logSaver.saveMeasurementLog(log);
      }
    });
  }

  @Override
  public void start() {
    realm = Realm.getDefaultInstance();
  }

  @Override
  public void stop() {
    realm.close();
  }
}
