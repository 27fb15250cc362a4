/*
 * Reads tracked measurements and their logs from Realm and shapes them into per-measurement
 * summaries and chart series for the selected time window. It then pushes these, together with the
 * reminder flag, to the view. The Realm instance lives between open and close, so every data
 * method assumes open has run. The filter is the only mutable screen state: applyFilter replaces
 * it and reloads, and each load re-queries from scratch.
 */
package com.ralnevik.workoutapp.body;

import com.ralnevik.workoutapp.data.model.Filter;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementLog;
import com.ralnevik.workoutapp.data.model.Reminder;
import com.ralnevik.workoutapp.data.model.ReminderType;

import app.preferences.AppPreferences;
import reminders.ReminderScheduler;
import analytics.AnalyticsTracker;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BodyPresenterImpl implements BodyPresenter {
  /**
   * Milliseconds in one day: 24 * 60 * 60 * 1000.
   */
  private static final long DAY_MILLIS = 86400000L;

  /**
   * The starting window, used until applyFilter picks another.
   */
  private Filter filter = Filter.THIRTY_DAYS;

  private final BodyView view;

  private Realm realm;

  /**
   * Supplies both the premium flag and the weigh-in prompt flag.
   */
  private final AppPreferences premiumStatus;

  private final ReminderScheduler reminderScheduler;

  private final AnalyticsTracker analytics;

  public BodyPresenterImpl(BodyView view,
      AppPreferences premiumStatus,
      ReminderScheduler reminderScheduler,
      AnalyticsTracker analytics) {
    this.view = view;
    this.premiumStatus = premiumStatus;
    this.reminderScheduler = reminderScheduler;
    this.analytics = analytics;

    // The presenter hands itself to the view, which is how the fragment obtains it.
    view.setPresenter(this);
  }

  @Override
  public void open() {
    realm = Realm.getDefaultInstance();
  }

  @Override
  public void loadMeasurements() {
    // Load tracked measurements
    List<Measurement> measurements = realm
        .where(Measurement.class)
        .equalTo("tracked", true)
        .findAll();

    // Loop through measurements to get the summary of them
    List<MeasurementSummary> summaryList = new ArrayList<>();
    List<MeasurementSeries> seriesList = new ArrayList<>();
    for (Measurement measurement : measurements) {
      // Get measurement logs within the selected filter, increasing order
      List<MeasurementLog> logs = buildMeasurementLogQuery(measurement.getId(), filter)
          .sort("date", Sort.ASCENDING)
          .findAll();

      // Logs are sorted by ascending date, so the last element is the newest and the one before it
      // the previous. With one log, previousLog is null; with none, both are null.
      MeasurementLog latestLog = logs.size() > 0 ? logs.get(logs.size() - 1) : null;
      MeasurementLog previousLog = logs.size() > 1 ? logs.get(logs.size() - 2) : null;
      summaryList.add(new MeasurementSummary(measurement, latestLog, previousLog));
      seriesList.add(new MeasurementSeries(measurement, logs));
    }

    Reminder weighInReminder = realm
        .where(Reminder.class)
        .equalTo("type", ReminderType.WEIGH_IN.toString())
        .findFirst();
    // The prompt shows only while the stored flag is on and no weigh-in reminder exists yet, so
    // creating a reminder hides it on the next load even if the flag is still on.
    boolean showWeighInReminder = premiumStatus.isShowWeighInReminderMessage() && weighInReminder == null;

    view.showData(filter, seriesList, summaryList, showWeighInReminder);
  }

  private RealmQuery<MeasurementLog> buildMeasurementLogQuery(String measurementId, Filter filter) {
    RealmQuery<MeasurementLog> measurementLogQuery = realm
        .where(MeasurementLog.class)
        .equalTo("measurement.id", measurementId);
    // For the two windowed filters, the lower bound is now minus N days; thirty days reaches back
    // 30 * 86400000 = 2592000000 ms. Any other filter leaves the query without a date bound, so it
    // returns every log for the measurement.
    long issuedAt;
    if (filter == Filter.THIRTY_DAYS) {
      issuedAt = System.currentTimeMillis() - DAY_MILLIS * 30;
      measurementLogQuery = measurementLogQuery.between("date", issuedAt, System.currentTimeMillis());
    } else if (filter == Filter.NINETY_DAYS) {
      issuedAt = System.currentTimeMillis() - DAY_MILLIS * 90;
      measurementLogQuery = measurementLogQuery.between("date", issuedAt, System.currentTimeMillis());
    }

    return measurementLogQuery;
  }

  @Override
  public void applyFilter(Filter filter) {
    this.filter = filter;

    loadMeasurements();
  }

  @Override
  public void addWeighInReminder(final int hourOfDay, final int minute) {
    realm.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        // A random UUID string is the new object's primary key, so repeated calls add separate
        // reminders.
        Reminder reminder = realm.createObject(Reminder.class, UUID.randomUUID().toString());
        reminder.setType(ReminderType.WEIGH_IN);
        reminder.setHourOfDay(hourOfDay);
        reminder.setMinute(minute);
        reminder.setAllDaysOfWeek(true);
        reminder.setEnabled(true);

        // Scheduling happens inside the transaction, after every field is set, so the scheduler
        // receives a fully populated reminder.
        reminderScheduler.schedule(reminder);
      }
    });
  }

  @Override
  public void dismissReminder() {
    // Persists the hidden state so later loads compute the reminder flag as false, then hides the
    // card at once without a reload.
    premiumStatus.setShowWeighInReminderMessage(false);

    view.showWeighInReminder(false);
  }

  @Override
  public void addMoreMeasurements() {
    // Non-premium users are sent to the purchase screen instead, and each branch logs its own
    // event.
    if (premiumStatus.isPremium()) {
      // Go to MeasurementsActivity
      view.openMeasurements();

      analytics.track("BODY_ADD_MORE_MEASUREMENTS_CLICKED");
    } else {
      view.openInAppPurchase();

      analytics.track("BODY_ADD_MORE_MEASUREMENTS_CLICKED_PREMIUM");
    }
  }

  @Override
  public void close() {
    realm.close();
  }
}
