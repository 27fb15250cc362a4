/*
 * Builds a new WorkoutSession from a Workout template in a single write transaction. Each template
 * exercise, superset child and planned set gets a matching session object linked back to it.
 * Before writing, it reads up to three of the newest sessions of the same workout. It maps each
 * planned set id to a logged set, so new sets start with the last logged reps, weight, distance
 * and duration. All queries and writes go through the Realm passed to the constructor, so the
 * factory must be used on that Realm's thread.
 */
package app.data.realm;

import com.ralnevik.workoutapp.data.model.ExerciseCategory;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutExerciseSet;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class WorkoutSessionFactory {
    private final Realm realm;

    public WorkoutSessionFactory(Realm realm) {
        this.realm = realm;
    }

    public WorkoutSession createSession(Workout workout, MeasurementUnit distanceUnit, MeasurementUnit weightUnit) {
        // Sets are prefilled with the values logged in the 3 most recent sessions of this workout.
        String sessionId = UUID.randomUUID().toString();
        // Previous sets are collected before the transaction opens, so the query sees only
        // sessions already stored and never the one being created.
        HashMap<String, WorkoutSessionSet> previousSets = collectPreviousSets(recentSessions(workout.getId()));

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The id is generated outside the transaction so the new session can be queried
                // again after it commits.
                WorkoutSession workoutSession = realm.createObject(WorkoutSession.class, sessionId);
                workoutSession.setName(workout.getName());
                workoutSession.setStartDate(System.currentTimeMillis());
                workoutSession.setWorkout(workout);

                // Only top-level session exercises receive the template position. Superset
                // children below get none.
                for (WorkoutExercise workoutExercise : workout.getExerciseList()) {
                    WorkoutSessionExercise workoutSessionExercise = realm.createObject(WorkoutSessionExercise.class, UUID.randomUUID().toString());
                    workoutSessionExercise.setPosition(workoutExercise.getPosition());
                    workoutSessionExercise.setWorkoutExercise(workoutExercise);

                    // A type other than EXERCISE or SUPERSET yields a session exercise holding
                    // only its position and template link, with no sets.
                    if (workoutExercise.getType() == ExerciseType.EXERCISE) {
                        workoutSessionExercise.setType(ExerciseType.EXERCISE);
                        workoutSessionExercise.setExercise(workoutExercise.getExercise());
                        buildSessionSets(workoutExercise, workoutSessionExercise, previousSets, distanceUnit, weightUnit);
                    } else if (workoutExercise.getType() == ExerciseType.SUPERSET) {
                        workoutSessionExercise.setType(ExerciseType.SUPERSET);

                        // Each superset child becomes its own EXERCISE-type session exercise,
                        // nested in the superset's list and not added to the session's top-level
                        // list.
                        for (WorkoutExercise supersetWorkoutExercise: workoutExercise.getSupersetExercises()) {
                            WorkoutSessionExercise supersetWorkoutSessionExercise = realm.createObject(WorkoutSessionExercise.class, UUID.randomUUID().toString());
                            supersetWorkoutSessionExercise.setType(ExerciseType.EXERCISE);
                            supersetWorkoutSessionExercise.setExercise(supersetWorkoutExercise.getExercise());
                            supersetWorkoutSessionExercise.setWorkoutExercise(supersetWorkoutExercise);
                            workoutSessionExercise.getSupersetExercises().add(supersetWorkoutSessionExercise);
                            buildSessionSets(supersetWorkoutExercise, supersetWorkoutSessionExercise, previousSets, distanceUnit, weightUnit);
                        }
                    }
                    workoutSession.getWorkoutSessionExercises().add(workoutSessionExercise);
                }
            }
        });
        // The session is found again by id through the factory's Realm after the transaction has
        // committed.
        return realm.where(WorkoutSession.class)
                .equalTo("id", sessionId)
                .findFirst();
    }

    /**
     * Creates objects through the field Realm, so it must only run while createSession's
     * transaction is open. It requires the template exercise to have a non-null Exercise.
     */
    private void buildSessionSets(WorkoutExercise workoutExercise, WorkoutSessionExercise workoutSessionExercise, HashMap<String, WorkoutSessionSet> previousSets, MeasurementUnit distanceUnit, MeasurementUnit weightUnit) {
        for (WorkoutExerciseSet workoutExerciseSet : workoutExercise.getWorkoutExerciseSets()) {
            WorkoutSessionSet set = realm.createObject(WorkoutSessionSet.class, UUID.randomUUID().toString());
            set.setSet(workoutExerciseSet.getSet());
            set.setWarmUp(workoutExerciseSet.isWarmUp());
            set.setUntilFailure(workoutExerciseSet.isUntilFailure());
            set.setDropSet(workoutExerciseSet.isDropSet());
            set.setMinReps(workoutExerciseSet.getMinReps());
            set.setMaxReps(workoutExerciseSet.getMaxReps());
            set.setExpectedDuration(workoutExerciseSet.getDuration());
            set.setRestTime(workoutExerciseSet.getRestTime());

            // The unit depends on the exercise category. Categories other than these two leave the
            // set's measurement unit unset.
            if (workoutExercise.getExercise().getCategory() == ExerciseCategory.DISTANCE_AND_TIME) {
                set.setMeasurementUnit(distanceUnit);
            } else if (workoutExercise.getExercise().getCategory() == ExerciseCategory.WEIGHT_AND_REPS) {
                set.setMeasurementUnit(weightUnit);
            }

            set.setWorkoutExerciseSet(workoutExerciseSet);
            // For example, if planned set P was logged in a recent session with 8 reps at 60, the
            // new set for P starts at 8 reps and 60. If P has no logged set, only the planned
            // duration is copied, and reps, weight and distance stay unset.
            if (previousSets.containsKey(workoutExerciseSet.getId())) {
                copySetValues(previousSets.get(workoutExerciseSet.getId()), set);
            } else {
                set.setDuration(workoutExerciseSet.getDuration());
            }
            workoutSessionExercise.getWorkoutSessionSets().add(set);
        }
    }

    /**
     * Copies only the measured values. The target keeps the measurement unit chosen above, even if
     * the source was logged in a different unit.
     */
    private void copySetValues(WorkoutSessionSet source, WorkoutSessionSet target) {
        target.setReps(source.getReps());
        target.setWeight(source.getWeight());
        target.setDistance(source.getDistance());
        target.setDuration(source.getDuration());
    }

    /**
     * Sessions arrive newest first, and a key is stored only if it is absent, so the newest logged
     * set for each planned set wins. For example, if P appears in the first and third sessions,
     * the first session's set is kept. A session exercise is used only when its exercise still
     * matches the exercise of its template entry, so values from a swapped exercise are not
     * reused.
     */
    private HashMap<String, WorkoutSessionSet> collectPreviousSets(List<WorkoutSession> previousSessions) {
        HashMap<String, WorkoutSessionSet> previousSets = new HashMap<>();
        Iterator<WorkoutSession> iterator = previousSessions.iterator();
        while (iterator.hasNext()) {
            for (WorkoutSessionExercise workoutSessionExercise : iterator.next().getWorkoutSessionExercises()) {
                if (workoutSessionExercise.getType() == ExerciseType.EXERCISE) {
                    if (workoutSessionExercise.getWorkoutExercise() != null
                            && workoutSessionExercise.getWorkoutExercise().getExercise() != null
                            && workoutSessionExercise.getExercise() != null
                            && Objects.equals(workoutSessionExercise.getExercise().getId(), workoutSessionExercise.getWorkoutExercise().getExercise().getId())) {

                        for (WorkoutSessionSet workoutSessionSet : workoutSessionExercise.getWorkoutSessionSets()) {
                            // Sets with no link to a planned set cannot be matched and are
                            // skipped.
                            if (workoutSessionSet.getWorkoutExerciseSet() != null
                                    && !previousSets.containsKey(workoutSessionSet.getWorkoutExerciseSet().getId())) {
                                previousSets.put(workoutSessionSet.getWorkoutExerciseSet().getId(), workoutSessionSet);
                            }
                        }
                    }
                } else if (workoutSessionExercise.getType() == ExerciseType.SUPERSET) {
                    // For supersets, only the child exercises' sets are read. Each child gets the
                    // same null and exercise-match checks as a top-level exercise.
                    for (WorkoutSessionExercise workoutSupersetSessionExercise : workoutSessionExercise.getSupersetExercises()) {
                        if (workoutSupersetSessionExercise.getWorkoutExercise() != null
                                && workoutSupersetSessionExercise.getWorkoutExercise().getExercise() != null
                                && workoutSupersetSessionExercise.getExercise() != null
                                && Objects.equals(workoutSupersetSessionExercise.getExercise().getId(), workoutSupersetSessionExercise.getWorkoutExercise().getExercise().getId())) {

                            for (WorkoutSessionSet workoutSessionSet : workoutSupersetSessionExercise.getWorkoutSessionSets()) {
                                if (workoutSessionSet.getWorkoutExerciseSet() != null
                                        && !previousSets.containsKey(workoutSessionSet.getWorkoutExerciseSet().getId())) {
                                    previousSets.put(workoutSessionSet.getWorkoutExerciseSet().getId(), workoutSessionSet);
                                }
                            }
                        }
                    }
                }
            }
        }
        return previousSets;
    }

    private List<WorkoutSession> recentSessions(String workoutId) {
        // Filters through the workout link and sorts by start date, newest first. Sessions whose
        // workout link is null never match.
        RealmResults<WorkoutSession> workoutSessions = realm.where(WorkoutSession.class)
                .equalTo("workout.id", workoutId)
                .sort("startDate", Sort.DESCENDING)
                .findAll();

        List<WorkoutSession> previousSessions = new ArrayList<>();
        // Keeps at most the first three results, so fewer than three sessions, or none, is fine.
        for (int i = 0; i < workoutSessions.size() && i < 3; i++) {
            previousSessions.add(workoutSessions.get(i));
        }
        return previousSessions;
    }
}
