/*
 * Backs the log-workouts onboarding step with Realm data. start opens the default Realm and stop
 * closes it; loadFirstWorkoutSession builds a session from the first workout of a fixed schedule,
 * fills its first exercise with sample numbers and passes that exercise to the view;
 * deleteAllWorkoutSessions removes every stored session. The three data methods need start to have
 * run and stop not yet.
 */
package com.ralnevik.workoutapp.onboarding.logworkouts;

import app.data.realm.WorkoutSessionFactory;

import com.ralnevik.workoutapp.data.model.Schedule;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

import io.realm.Realm;

import java.util.List;

public class RealmLogWorkoutsPresenter implements LogWorkoutsPresenter {

  private final LogWorkoutsView view;
  private Realm realm;

  public RealmLogWorkoutsPresenter(LogWorkoutsView view) {
    this.view = view;

    // Registering with the view here lets the activity create the presenter with a bare
    // constructor call and keep no reference to it.
    view.setPresenter(this);
  }

  @Override
  public void start() {
    realm = Realm.getDefaultInstance();
  }

  @Override
  public void stop() {
    realm.close();
  }

  public void loadFirstWorkoutSession() {
    Schedule schedule = realm.where(Schedule.class)
      .equalTo("id", "549f0083-e107-4dfb-9d8b-3ac68f43896a")
      .findFirst();

    // The view is updated only when the schedule has a workout and the new session has an
    // exercise; otherwise the list stays empty.
    if (!schedule.getWorkouts().isEmpty()) {
      Workout workout = schedule.getWorkouts().first();
      WorkoutSession recentWorkoutSession = new WorkoutSessionFactory(realm).createSession(workout, null, null);

      if (!recentWorkoutSession.getWorkoutSessionExercises().isEmpty()) {
        // The sets are filled before the view receives the exercise, so the first build already
        // shows the sample numbers.
        firstExerciseSet(recentWorkoutSession);
        view.showWorkoutSessionExercise(recentWorkoutSession.getWorkoutSessionExercises().first());
      }
    }
  }

  // Fills the sets of the first exercise with sample weights and reps
  private void firstExerciseSet(WorkoutSession workoutSession) {
    WorkoutSessionExercise firstExercise = workoutSession.getWorkoutSessionExercises().first();
    // Realm objects may only be changed inside a write transaction, so all sets are filled in one.
    realm.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm r) {
        for (int i = 0; i < firstExercise.getWorkoutSessionSets().size(); i++) {
          WorkoutSessionSet workoutSessionSet = firstExercise.getWorkoutSessionSets().get(i);
          // Set i gets weight 20 + 10·i and 10 reps; three sets read 20, 30 and 40 with 10 reps
          // each.
          workoutSessionSet.setWeight(20f + i * 10);
          workoutSessionSet.setReps(10);
        }
      }
    });
  }

  @Override
  public void deleteAllWorkoutSessions() {
    List<WorkoutSession> workoutSessions = realm.where(WorkoutSession.class).findAll();
    realm.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm r) {
        for (WorkoutSession workoutSession : workoutSessions) {
          // cascadeDelete runs before deleteFromRealm because a deleted Realm object can no longer
          // be read, so whatever it reaches must be removed while it is still valid.
          workoutSession.cascadeDelete();
          workoutSession.deleteFromRealm();
        }
      }
    });
  }
}
