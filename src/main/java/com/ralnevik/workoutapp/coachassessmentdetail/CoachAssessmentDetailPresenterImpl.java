/*
 * Loads one coach assessment from Realm and turns its schedule into the figures the assessment
 * screen shows: workouts per week, sets per parent muscle, and counts of compound and isolation
 * exercises. The Realm instance is opened in onCreate, read in start and closed in onDestroy, so
 * start only works between those two calls. Every derived figure comes from the schedule's first
 * week only. Sets are first gathered into a fixed, ordered map of ten parent muscles, and the zero
 * entries are removed before the map reaches the view.
 */
package com.ralnevik.workoutapp.coachassessmentdetail;

import com.ralnevik.workoutapp.data.model.CoachAssessment;
import com.ralnevik.workoutapp.data.model.CoachSchedule;
import com.ralnevik.workoutapp.data.model.CoachWeek;
import com.ralnevik.workoutapp.data.model.CoachWorkout;
import com.ralnevik.workoutapp.data.model.MechanicsType;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.MuscleGroup;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;

import app.preferences.AppPreferences;

import io.realm.Realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class CoachAssessmentDetailPresenterImpl implements CoachAssessmentDetailPresenter {

  private final CoachAssessmentDetailView view;
  private final String assessmentId;
  private final AppPreferences userSession;

  /**
   * Null until onCreate runs; it is closed in onDestroy.
   */
  private Realm realm;
  private CoachAssessment coachAssessment;

  public CoachAssessmentDetailPresenterImpl(CoachAssessmentDetailView view,
      String assessmentId, AppPreferences userSession) {
    this.view = view;
    this.view.setPresenter(this);
    this.assessmentId = assessmentId;
    this.userSession = userSession;
  }

  @Override
  public void start() {
    // Expects an assessment with this id to exist, since Realm's findFirst yields null when
    // nothing matches and the getters below would then fail.
    coachAssessment = realm.where(CoachAssessment.class)
        .equalTo("id", assessmentId)
        .findFirst();

    view.showCoachAssessment(
        coachAssessment.getWorkoutsPerWeek(),
        getSetsPerMuscleGroup(coachAssessment.getCoachSchedule()),
        coachAssessment.getCoachSchedule(),
        countExercisesByMechanicsType(MechanicsType.COMPOUND, coachAssessment.getCoachSchedule()),
        countExercisesByMechanicsType(MechanicsType.ISOLATION, coachAssessment.getCoachSchedule())
    );
  }

  @Override
  public void onCreate() {
    realm = Realm.getDefaultInstance();
  }

  @Override
  public void onDestroy() {
    realm.close();
  }

  @Override
  public void onContinueClicked() {
    // Navigates to the upgrade screen only when isCoachAvailable is false; otherwise this method
    // does nothing.
    if (!userSession.isCoachAvailable()) {
      view.navigateToCoachUpgrade();
    }
  }

  /**
   * Counts the first week's exercises whose mechanics type matches, summed over all its workouts,
   * so an exercise that appears in two workouts counts twice. Entries with no exercise are
   * skipped. For example, two workouts with 3 and 2 matching exercises give 5.
   */
  private int countExercisesByMechanicsType(MechanicsType type, CoachSchedule coachSchedule) {
    int numberOfCompoundExercises = 0;
    CoachWeek coachWeek = coachSchedule.getCoachWeeks().first();
    for (CoachWorkout coachWorkout : coachWeek.getCoachWorkouts()) {
      for (WorkoutExercise workoutExercise : coachWorkout.getWorkout().getExerciseList()) {
        if (workoutExercise.getExercise() != null
            && workoutExercise.getExercise().getMechanicsType() == type) {
          numberOfCompoundExercises++;
        }
      }
    }
    return numberOfCompoundExercises;
  }

  /**
   * For each exercise in the first week, adds its number of sets to the parent of every primary
   * muscle group. An exercise with 4 sets and primary groups under CHEST and TRICEPS adds 4 to
   * both. Two primary groups under the same parent add 4 twice, which gives 8.
   */
  private Map<Muscle, Integer> getSetsPerMuscleGroup(CoachSchedule coachSchedule) {
    Map<Muscle, Integer> setsPerMuscleGroupMap = createEmptyMuscleSetsMap();

    CoachWeek coachWeek = coachSchedule.getCoachWeeks().first();
    for (CoachWorkout coachWorkout : coachWeek.getCoachWorkouts()) {
      for (WorkoutExercise workoutExercise : coachWorkout.getWorkout().getExerciseList()) {
        if (workoutExercise.getExercise() != null) {
          for (MuscleGroup muscleGroup : workoutExercise.getExercise().getPrimaryMuscleGroups()) {
            addSetsToMuscle(setsPerMuscleGroupMap, Muscle.getParentMuscle(muscleGroup.getMuscle()),
                workoutExercise.getWorkoutExerciseSets().size());
          }
        }
      }
    }

    return removeEmptyMuscleEntries(setsPerMuscleGroupMap);
  }

  /**
   * A muscle that is not among the ten keys of the empty map is ignored, so only those parents are
   * ever counted.
   */
  private void addSetsToMuscle(Map<Muscle, Integer> setsPerMuscleGroupMap, Muscle muscle,
      int sets) {
    if (setsPerMuscleGroupMap.containsKey(muscle)) {
      setsPerMuscleGroupMap.put(muscle, setsPerMuscleGroupMap.get(muscle) + sets);
    }
  }

  // Parent muscles in display order, each starting at zero sets
  private Map<Muscle, Integer> createEmptyMuscleSetsMap() {
    // A LinkedHashMap keeps this insertion order through addSetsToMuscle and
    // removeEmptyMuscleEntries.
    Map<Muscle, Integer> muscleMap = new LinkedHashMap<>();
    muscleMap.put(Muscle.CHEST, 0);
    muscleMap.put(Muscle.BACK, 0);
    muscleMap.put(Muscle.SHOULDERS, 0);
    muscleMap.put(Muscle.LEGS, 0);
    muscleMap.put(Muscle.BICEPS, 0);
    muscleMap.put(Muscle.TRICEPS, 0);
    muscleMap.put(Muscle.ABS, 0);
    muscleMap.put(Muscle.CALVES, 0);
    muscleMap.put(Muscle.GLUTES, 0);
    muscleMap.put(Muscle.FOREARMS, 0);
    return muscleMap;
  }

  /**
   * Copies only entries with a non-null, non-zero count into a new ordered map, so muscles the
   * week never trains are left out. For example, CHEST 6, BACK 0, LEGS 9 becomes CHEST 6, LEGS 9.
   */
  private Map<Muscle, Integer> removeEmptyMuscleEntries(Map<Muscle, Integer> muscleMap) {
    Map<Muscle, Integer> newMap = new LinkedHashMap<>();
    for (Map.Entry<Muscle, Integer> entry : muscleMap.entrySet()) {
      if (entry.getValue() != null && entry.getValue() != 0) {
        newMap.put(entry.getKey(), entry.getValue());
      }
    }
    return newMap;
  }
}
