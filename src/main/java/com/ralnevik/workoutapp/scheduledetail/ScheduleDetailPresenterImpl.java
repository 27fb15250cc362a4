/*
 * Holds the state and rules for one schedule detail screen. The schedule is either read by id from
 * the default realm or, when a URL is given, downloaded once over HTTP, parsed with Gson and
 * stored in a separate in-memory realm. Use, duplicate, share and delete work on the loaded
 * schedule and report back through ScheduleDetailView, and free users are limited by their count
 * of custom schedules. openRealms must run before loadSchedule or any action; closeRealms closes
 * both realms and cancels a download still running.
 */
package com.ralnevik.workoutapp.scheduledetail;

import analytics.AnalyticsTracker;

import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.UserPreferences;

import app.data.realm.RealmConfigs;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

import app.preferences.AppPreferences;

public class ScheduleDetailPresenterImpl implements ScheduleDetailPresenter {

  private AppPreferences purchaseManager;
  private ScheduleDetailView view;
  private Realm realm;
  private Realm bundledRealm;
  private io.reactivex.disposables.CompositeDisposable disposables;
  private Schedule schedule;
  private List<Schedule> customSchedules;
  /**
   * A non-null scheduleUrl is what marks a remote schedule; scheduleId is used only for the local
   * lookup and for openMainScreen.
   */
  private final String scheduleId, scheduleUrl;
  private final AnalyticsTracker analytics;

  public ScheduleDetailPresenterImpl(
      String scheduleId,
      String scheduleUrl,
      ScheduleDetailView view,
      AppPreferences purchaseManager,
      AnalyticsTracker analytics) {
    disposables = new io.reactivex.disposables.CompositeDisposable();
    this.scheduleId = scheduleId;
    this.scheduleUrl = scheduleUrl;
    this.view = view;
    this.purchaseManager = purchaseManager;
    this.analytics = analytics;
    this.view.setPresenter(this);
  }

  @Override
  public void openRealms() {
    // The in-memory realm keeps fetched schedules apart from the default realm.
    realm = Realm.getDefaultInstance();
    bundledRealm = Realm.getInstance(RealmConfigs.inMemoryRealmConfig);
  }

  /**
   * With no URL, the schedule is re-queried by id on each call. With a URL, it is fetched only
   * while none is loaded, so later resumes keep the first result. In every case the list of custom
   * schedules is refreshed for the free-limit check.
   */
  @Override
  public void loadSchedule() {
    if (!hasScheduleId()) {
      schedule = realm
          .where(Schedule.class)
          .equalTo("id", scheduleId)
          .findFirst();

      view.showSchedule(schedule);
      view.showUseButton();
    } else if (schedule == null) {
      view.setLoading(true);
      view.setShowLoadError(false);
      io.reactivex.disposables.Disposable disposable = fetchSchedule(scheduleUrl)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new io.reactivex.functions.Consumer<Schedule>() {
            @Override
            public void accept(Schedule loadedSchedule) {
              // saveScheduleToRealm returns the same parsed object, so schedule stays a detached
              // instance rather than a realm-managed one.
              schedule = saveScheduleToRealm(bundledRealm, loadedSchedule);
              view.setLoading(false);
              view.showSchedule(schedule);
              view.showUseButtonAccented();
            }
          }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
              view.setLoading(false);
              view.setShowLoadError(true);
            }
          });
      // Kept so that closeRealms can cancel the download if the view goes away first.
      disposables.add(disposable);
    }

    customSchedules = realm.where(Schedule.class)
        .equalTo("custom", true)
        .findAll();
  }

  @Override
  public boolean isPremium() {
    return schedule.isPremium();
  }

  @Override
  public boolean hasScheduleId() {
    return scheduleUrl != null;
  }

  @Override
  public void duplicateSchedule() {
    if (hasReachedFreeLimit()) {
      view.openInAppPurchase();
    } else {
      Schedule copiedSchedule = copySchedule(realm, schedule);
      view.launchAddSchedule(copiedSchedule);
    }

    analytics.logEvent("SCHEDULE_DETAIL_DUPLICATE_CLICKED");
  }

  @Override
  public void editSchedule() {
    view.openEditSchedule(schedule);
  }

  @Override
  public void deleteSchedule() {
    // cascadeDelete runs first while the schedule is still valid; after deleteFromRealm, its
    // fields can no longer be read.
    realm.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        schedule.cascadeDelete();
        schedule.deleteFromRealm();
      }
    });

    view.finishActivity();
  }

  @Override
  public void shareSchedule() {
    // A detached copy is needed so that clearing the dates neither changes the stored schedule nor
    // needs a write transaction.
    Schedule scheduleCopy = realm.copyFromRealm(schedule);
    scheduleCopy.setCreatedDate(null);
    scheduleCopy.setModifiedDate(null);
    String json = new com.google.gson.Gson().toJson(scheduleCopy);
    view.exportSchedule(scheduleCopy, json);

    analytics.logEvent("SCHEDULE_DETAIL_SHARE_CLICKED");
  }

  @Override
  public void useSchedule() {
    // A remote schedule gets new ids and a creation time and is saved into the default realm. A
    // local one becomes the current schedule, subject to premium access.
    if (hasScheduleId()) {
      if (hasReachedFreeLimit()) {
        view.openInAppPurchase();
      } else {
        schedule.setNewIds();
        schedule.setCreatedDate(System.currentTimeMillis());
        saveScheduleToRealm(realm, schedule);
        view.finishActivity();
      }
    } else {
      if (schedule.isPremium() && !purchaseManager.hasPremiumAccess()) {
        view.openInAppPurchase();
        analytics.logEvent("SCHEDULE_DETAIL_USE_SCHEDULE_CLICKED_PREMIUM");
      } else {
        updateCurrentSchedule();
        view.openMainScreen(scheduleId);
        analytics.logEvent("SCHEDULE_DETAIL_USE_SCHEDULE_CLICKED");
      }
    }
  }

  @Override
  public void closeRealms() {
    realm.close();
    bundledRealm.close();
    disposables.dispose();
  }

  @Override
  public boolean isCustom() {
    return schedule.isCustom();
  }

  @Override
  public boolean hasPremiumAccess() {
    return purchaseManager.hasPremiumAccess();
  }

  private Schedule saveScheduleToRealm(Realm realm, final Schedule newSchedule) {
    realm.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        realm.insertOrUpdate(newSchedule);
      }
    });

    return newSchedule;
  }

  private Schedule copySchedule(Realm realm, Schedule schedule) {
    // The copy is detached, so the resets below touch only the copy; it is then written in one
    // transaction as a free custom schedule.
    Schedule copiedSchedule = realm.copyFromRealm(schedule);
    copiedSchedule.setNewIds();
    copiedSchedule.setDescription(null);
    copiedSchedule.setDaysPerWeek(null);
    copiedSchedule.setCustom(true);
    copiedSchedule.setMainGoal(null);
    copiedSchedule.setTrainingLevel(null);
    copiedSchedule.setPremium(false);
    copiedSchedule.setTags(null);
    copiedSchedule.setFeatured(false);
    copiedSchedule.setCreatedDate(System.currentTimeMillis());
    copiedSchedule.setModifiedDate(null);
    realm.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        realm.insertOrUpdate(copiedSchedule);
      }
    });

    return copiedSchedule;
  }

  /**
   * The GET blocks the subscribing thread. An HTTP error status makes getInputStream throw, and
   * the error reaches the error consumer in loadSchedule.
   */
  private io.reactivex.Observable<Schedule> fetchSchedule(final String scheduleUrl) {
    return io.reactivex.Observable.fromCallable(new Callable<Schedule>() {
      @Override
      public Schedule call() throws IOException {
        URL url = new URL(scheduleUrl);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("GET");
        urlConnection.connect();

        com.google.gson.Gson gson = new com.google.gson.Gson();
        InputStreamReader streamReader = new InputStreamReader(urlConnection.getInputStream());
        Schedule schedule = gson.fromJson(streamReader, Schedule.class);

        streamReader.close();
        urlConnection.disconnect();
        return schedule;
      }
    });
  }

  /**
   * Example: a free user who already has one custom schedule gets 1 >= 1, which is true, so
   * duplicate or use opens the purchase screen. Premium access always makes this false.
   */
  private boolean hasReachedFreeLimit() {
    return !purchaseManager.hasPremiumAccess() && customSchedules.size() >= 1;
  }

  /**
   * Takes the first UserPreferences row and, inside a transaction, points its current schedule at
   * the loaded one.
   */
  private void updateCurrentSchedule() {
    final UserPreferences preferences = realm
        .where(UserPreferences.class)
        .findFirst();

    realm.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        preferences.setCurrentSchedule(schedule);
      }
    });
  }
}
