/*
 * The first screen: opens the default Realm asynchronously and, in one transaction, makes sure a
 * user-preferences row exists and loads built-in data from raw resources and assets. It then
 * routes to the main screen if the database reports onboarding as done, or to the welcome screen
 * if not, and finishes. Schedules and workouts keep rows whose modified date is set, some tables
 * are seeded only when empty, and the rest are rewritten each start. A pending open is cancelled
 * if the activity is destroyed first.
 */
package com.ralnevik.workoutapp.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.data.model.Bar;
import com.ralnevik.workoutapp.data.model.Equipment;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MuscleGroup;
import com.ralnevik.workoutapp.data.model.Plate;
import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.main.MainActivity;
import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.onboarding.welcome.WelcomeActivity;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

/**
 * The first screen user will open
 */
public class SplashActivity extends AppCompatActivity {

  /**
   * Handle to the pending Realm open, kept so onDestroy can cancel it.
   */
  private RealmAsyncTask transaction;

  public static void start(Context context) {
    Intent intent = new Intent(context, SplashActivity.class);
    // NEW_TASK with CLEAR_TASK drops the existing back stack so the splash starts a fresh task;
    // NEW_TASK also lets a non-activity context start it.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Open Realm asynchronously and set up the initial database data in the callback
    transaction = Realm.getInstanceAsync(Realm.getDefaultConfiguration(), new StartupCallback(this));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops the callback from importing and navigating after the activity is gone.
    if (transaction != null && !transaction.isCancelled()) {
      transaction.cancel();
    }
  }

  /**
   * Static, so it holds no hidden reference to the outer class; it keeps only the activity it was
   * given.
   */
  static class StartupCallback extends Realm.Callback {

    private final Activity activity;

    public StartupCallback(Activity activity) {
      this.activity = activity;
    }

    @Override
    public void onSuccess(Realm realm) {
      // Import default JSON data into database
      realm.executeTransaction(new InitialDataTransaction(activity.getApplicationContext()));

      // This callback owns the Realm instance it received, so it closes it before leaving the
      // screen.
      realm.close();

      // Checked after the import has been committed, so it sees the seeded data.
      if (ProvidersModule.createDatabase(activity.getApplicationContext()).isOnboarded()) {
        MainActivity.start(activity);
      } else {
        WelcomeActivity.start(activity);
      }

      // Finishing removes the splash from the back stack, so back from the next screen does not
      // return here.
      activity.finish();
    }
  }

  static class InitialDataTransaction implements Realm.Transaction {

    private final Context context;
    private final Gson gson;

    public InitialDataTransaction(Context context) {
      this.context = context;
      gson = new Gson();
    }

    /**
     * Streams the JSON array one element at a time. A schedule is written when no row has its id,
     * or when the row's modified date is null. For example, a row with that id and a null date is
     * overwritten from the JSON, while a row with a set date is left as it is. An IOException
     * stops the rest of the file silently, and rows already written stay in the transaction.
     */
    private void importSchedules(Realm realm) {
      try {
        InputStream schedulesStream = context.getResources().openRawResource(
            context.getResources().getIdentifier("schedules", "raw", context.getPackageName()));
        JsonReader jsonReader = new JsonReader(new InputStreamReader(schedulesStream));
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
          Schedule schedule = gson.fromJson(jsonReader, Schedule.class);
          Schedule databaseSchedule = realm.where(Schedule.class).equalTo("id", schedule.getId()).findFirst();

          if (databaseSchedule == null || databaseSchedule.getModifiedDate() == null) {
            realm.insertOrUpdate(schedule);
          }
        }
        jsonReader.close();
      } catch (IOException ignored) {
      }
    }

    /**
     * Same rule as importSchedules: a workout row with a non-null modified date is never
     * overwritten.
     */
    private void importWorkouts(Realm realm) {
      try {
        InputStream workoutsStream = context.getResources().openRawResource(
            context.getResources().getIdentifier("workouts", "raw", context.getPackageName()));
        JsonReader jsonReader = new JsonReader(new InputStreamReader(workoutsStream));
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
          Workout workout = gson.fromJson(jsonReader, Workout.class);
          Workout databaseWorkout = realm.where(Workout.class).equalTo("id", workout.getId()).findFirst();

          if (databaseWorkout == null || databaseWorkout.getModifiedDate() == null) {
            realm.insertOrUpdate(workout);
          }
        }
        jsonReader.close();
      } catch (IOException ignored) {
      }
    }

    @Override
    public void execute(Realm realm) {
      // Only creates a row when none exists, so repeated starts keep a single preferences object;
      // the random UUID is its primary key.
      final UserPreferences userPreferences = realm.where(UserPreferences.class).findFirst();
      if (userPreferences == null) {
        realm.createObject(UserPreferences.class, UUID.randomUUID().toString());
      }

      importSchedules(realm);
      importWorkouts(realm);

      // Exercises are imported on every start
      realm.createOrUpdateAllFromJson(
          Exercise.class,
          context.getResources().openRawResource(
              context.getResources().getIdentifier("exercises", "raw", context.getPackageName())));

      // Bars, plates and measurements are seeded only while their table is empty, so once any row
      // exists the asset is not read again.
      try {
        if (realm.where(Bar.class)
            .findAll()
            .size() == 0) {
          realm.createOrUpdateAllFromJson(Bar.class, context.getAssets().open("bars.json"));
        }
      } catch (IOException ignored) {

      }

      try {
        if (realm.where(Plate.class)
            .findAll()
            .size() == 0) {
          realm.createOrUpdateAllFromJson(Plate.class, context.getAssets().open("plates.json"));
        }
      } catch (IOException ignored) {

      }

      try {
        if (realm.where(Measurement.class)
            .findAll()
            .size() == 0) {
          realm.createOrUpdateAllFromJson(Measurement.class, context.getAssets().open("measurements.json"));
        }
      } catch (IOException ignored) {

      }

      // Equipment and muscle groups are rewritten from assets on every start; createOrUpdate
      // matches rows by primary key, so existing rows are updated rather than duplicated.
      try {
        realm.createOrUpdateAllFromJson(Equipment.class, context.getAssets().open("equipment.json"));
      } catch (IOException ignored) {

      }

      try {
        realm.createOrUpdateAllFromJson(MuscleGroup.class, context.getAssets().open("muscle_groups.json"));
      } catch (IOException ignored) {

      }
    }
  }

}
