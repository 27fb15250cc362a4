/*
 * Builds a weekly workout plan from one stored coach assessment and writes it to Realm. start
 * loads the assessment. generatePlan then turns each muscle group's importance into a base weight
 * and a weekly set count, and spreads those sets over one WorkoutDay per weekly workout. For two
 * or three workouts every muscle is trained on every day; otherwise muscles are split into
 * upper/lower or push/pull/other groups, balanced by moving muscles between buckets. Randomly
 * picked exercises from Realm queries fill persisted Workout objects, which are named, repeated
 * over a ten-week schedule, attached to the assessment and marked current. Every step shares the
 * realm field, so open must run before start, and onComplete reads the assessment that start
 * loaded.
 */
package coach;

import com.ralnevik.workoutapp.data.model.CoachAssessment;
import com.ralnevik.workoutapp.data.model.CoachSchedule;
import com.ralnevik.workoutapp.data.model.CoachWeek;
import com.ralnevik.workoutapp.data.model.CoachWorkout;
import com.ralnevik.workoutapp.data.model.Equipment;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseRating;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.ExperienceLevel;
import com.ralnevik.workoutapp.data.model.MainGoal;
import com.ralnevik.workoutapp.data.model.MechanicsType;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.MuscleImportanceLevel;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutDuration;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutExerciseSet;
import com.ralnevik.workoutapp.data.model.WorkoutsPerWeek;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.UUID;

/**
 * The constructor registers this object with the view as its presenter. open and close bracket the
 * Realm instance that start and onComplete depend on.
 */
public class WorkoutPlanGenerator implements CoachAssessmentLoadingPresenter {

    /**
     * Muscles that balanceBuckets may move out of the upper bucket, tried in this order; the first
     * one that lowers the combined deviation is moved, not the best one.
     */
    private static final Muscle[] upperArmMuscles = new Muscle[]{
            Muscle.SHOULDERS,
            Muscle.BICEPS,
            Muscle.TRICEPS,
            Muscle.FOREARMS
    };

    /**
     * Muscles that balanceBuckets may move out of the lower bucket; all three are non-upper, so
     * each is present in the lower weights when balancing starts.
     */
    private static final Muscle[] coreMuscles = new Muscle[]{
            Muscle.ABS,
            Muscle.CALVES,
            Muscle.GLUTES
    };

    /**
     * Movable candidates of the push bucket in the three-way split; both are push muscles, so both
     * start in that bucket.
     */
    private static final Muscle[] shoulderTricepsMuscles = new Muscle[]{
            Muscle.SHOULDERS,
            Muscle.TRICEPS
    };

    /**
     * Movable candidates of the pull bucket in the three-way split; both start in that bucket.
     */
    private static final Muscle[] bicepsForearmMuscles = new Muscle[]{
            Muscle.BICEPS,
            Muscle.FOREARMS
    };

    /**
     * Movable candidates of the third bucket (muscles that are neither push nor pull); both start
     * there.
     */
    private static final Muscle[] absCalvesMuscles = new Muscle[]{
            Muscle.ABS,
            Muscle.CALVES
    };

    /**
     * Emphasized regions cycled by queueChestExercises with i%3, so chest picks rotate middle,
     * upper, lower; the first three picks also require compound mechanics.
     */
    private static final Muscle[] chestMuscles = new Muscle[]{
            Muscle.MIDDLE_CHEST,
            Muscle.UPPER_CHEST,
            Muscle.LOWER_CHEST
    };

    /**
     * Queried as the primary muscle for back picks, cycled with i%5, so five back picks look for
     * MIDDLE_BACK and LATS twice each and TRAPS once.
     */
    private static final Muscle[] backMuscles = new Muscle[]{
            Muscle.MIDDLE_BACK,
            Muscle.LATS,
            Muscle.MIDDLE_BACK,
            Muscle.LATS,
            Muscle.TRAPS
    };

    /**
     * Regions cycled for shoulder picks; only the FRONT_DELTOIDS picks are limited to compound
     * exercises.
     */
    private static final Muscle[] deltoidMuscles = new Muscle[]{
            Muscle.FRONT_DELTOIDS,
            Muscle.SIDE_DELTOIDS,
            Muscle.REAR_DELTOIDS
    };

    /**
     * Primary muscles alternated for leg picks: even indexes query QUADRICEPS, odd indexes
     * HAMSTRINGS.
     */
    private static final Muscle[] legMuscles = new Muscle[]{
            Muscle.QUADRICEPS,
            Muscle.HAMSTRINGS
    };

    /**
     * Regions cycled only when a plan has more than one biceps exercise; with one, no region is
     * used.
     */
    private static final Muscle[] bicepsHeadMuscles = new Muscle[]{
            Muscle.BICEPS_LONG_HEAD,
            Muscle.BICEPS_SHORT_HEAD,
            Muscle.BRACHIALIS
    };

    /**
     * Regions cycled for two or more triceps picks; a single pick chooses one of them at random.
     */
    private static final Muscle[] tricepsHeadMuscles = new Muscle[]{
            Muscle.TRICEPS_LONG_HEAD,
            Muscle.TRICEPS_LATERAL_HEAD
    };

    /**
     * Regions cycled for two or more abs picks; a single pick chooses one at random.
     */
    private static final Muscle[] absRegionMuscles = new Muscle[]{
            Muscle.UPPER_ABS,
            Muscle.LOWER_ABS,
            Muscle.OBLIQUES
    };

    /**
     * Regions cycled for calf picks, alternating between the two on each pick.
     */
    private static final Muscle[] calfMuscles = new Muscle[]{
            Muscle.GASTROCNEMIUS,
            Muscle.SOLEUS
    };

    /**
     * Queried as the primary muscle for glute picks with i%4, so four picks look for GLUTES three
     * times and ABDUCTORS once.
     */
    private static final Muscle[] gluteMuscles = new Muscle[]{
            Muscle.GLUTES,
            Muscle.GLUTES,
            Muscle.GLUTES,
            Muscle.ABDUCTORS
    };

    /**
     * Regions cycled for two or more forearm picks; a single pick chooses one at random.
     */
    private static final Muscle[] forearmMuscles = new Muscle[]{
            Muscle.ANTERIOR_FOREARMS,
            Muscle.POSTERIOR_FOREARMS
    };

    /**
     * Null until open runs; every query and write transaction in this class goes through it.
     */
    private Realm realm;

    /**
     * View that receives this presenter, formats workout names and is told to open the finished
     * assessment.
     */
    private final CoachAssessmentLoadingView store;
    /**
     * Id of the assessment to load; start looks it up in the realm.
     */
    private final String assessmentId;
    /**
     * Set by start and read by onComplete, so onComplete needs start to have run first.
     */
    private CoachAssessment assessment;

    public WorkoutPlanGenerator(CoachAssessmentLoadingView store, String assessmentId) {
        this.store = store;
        // Registers this object as the view's presenter at construction, before open has created
        // the realm.
        this.store.setPresenter(this);
        this.assessmentId = assessmentId;
    }

    /**
     * Must run before start, since start and every helper it calls use the realm field.
     */
    @Override
    public void open() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Closes the instance obtained in open; calling it before open leaves realm null.
     */
    @Override
    public void close() {
        realm.close();
    }

    /**
     * Passes the id of the assessment that start loaded to the view.
     */
    @Override
    public void onComplete() {
        store.openAssessmentDetail(assessment.getId());
    }

    /**
     * Loads the assessment and generates its workout plan.
     */
    @Override
    public void start() {
        // An assessment with this id must already exist; findFirst gives the live managed object,
        // so the later transactions change the stored record directly.
        assessment = realm.where(CoachAssessment.class)
                .equalTo("id", assessmentId)
                .findFirst();
        // Runs the whole pipeline at once on the calling thread, issuing many separate write
        // transactions rather than one.
        generatePlan(assessment);
    }

    /**
     * Order matters: weights, then set counts, then day split, then exercise queues sized from the
     * split, then persisted workouts, names and schedule. Each step reads what the step before it
     * stored on the MuscleWeight and WorkoutDay objects.
     */
    private void generatePlan(CoachAssessment assessment) {
        // Ten entries in a fixed order, the four major muscles first; the filters and
        // sortByImportance keep relative order, so majors stay ahead of the others.
        List<MuscleWeight> weights = buildMuscleImportance(assessment);

        // weight each muscle by its importance
        assignWeights(weights);

        // number of sets for each muscle
        float totalWeight = sumImportance(weights);

        // Must follow assignWeights and sumImportance, since each muscle's share is its base
        // weight over this total. It also sets each weight to sets times volume weight, which the
        // splitters balance on. If every base weight is 0, the division gives NaN and Math.round
        // yields 0 sets for every muscle.
        computeSetCounts(weights, totalWeight, assessment.getWorkoutsPerWeek(), assessment.getWorkoutDuration());

        // split the muscles across the workout days
        List<WorkoutDay> days = createDays(assessment.getWorkoutsPerWeek());
        // Fills the days in place with per-muscle exercise slots and a running load; day i later
        // becomes workout i.
        splitByWeek(days, weights, assessment.getWorkoutsPerWeek(), assessment.getWorkoutDuration());

        // pick exercises for each muscle
        Map<Muscle, Queue<Exercise>> muscleToExercisesMap = buildMuscleQueues(
                weights,
                days,
                assessment.getExperienceLevel(),
                assessment.getEquipment()
        );

        // create the workouts and fill them with exercises
        List<Workout> workouts = createWorkouts(assessment.getWorkoutsPerWeek());
        // Pairs days.get(i) with workouts.get(i), which holds because both lists were built with
        // workoutsPerWeek entries and the day list keeps its original order.
        distributeExercises(
                days,
                muscleToExercisesMap,
                workouts,
                assessment.getFitnessGoal(),
                assessment.getWorkoutsPerWeek(),
                assessment.getWorkoutDuration()
        );

        // Runs after distributeExercises, so each workout handed to formatWorkoutSummary already
        // holds its exercises.
        nameWorkouts(workouts);

        // schedule the workouts and make this assessment the current one
        CoachSchedule coachSchedule = createSchedule(workouts);
        // Attaching and marking current happen in two separate transactions after the schedule's
        // own transaction has committed.
        attachSchedule(assessment, coachSchedule);
        setCurrentAssessment(assessment);
    }

    /**
     * Changes to a managed Realm object must happen inside a write transaction, hence the wrapper
     * around one setter.
     */
    private void attachSchedule(CoachAssessment assessment, CoachSchedule schedule) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                assessment.setCoachSchedule(schedule);
            }
        });
    }

    private void setCurrentAssessment(CoachAssessment assessment) {
        // Takes the first UserPreferences object; one must exist, since the transaction below
        // calls a setter on it.
        UserPreferences userPrefs = realm
                .where(UserPreferences.class)
                .findFirst();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                userPrefs.setCurrentCoachAssessment(assessment);
            }
        });
    }

    /**
     * Builds ten weeks, each holding one CoachWorkout per generated workout, all pointing at the
     * same Workout objects. Three workouts a week, for example, give 30 CoachWorkout records but
     * still three workouts. The start date is the current time in milliseconds.
     */
    private CoachSchedule createSchedule(List<Workout> workouts) {
        // The id is generated outside the transaction so the schedule can be looked up again by id
        // once the transaction has committed.
        String scheduleId = UUID.randomUUID().toString();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CoachSchedule schedule = realm.createObject(CoachSchedule.class, scheduleId);
                // The plan length is fixed at ten weeks whatever the assessment says.
                for (int i=0; i<10; i++) {
                    CoachWeek week = realm.createObject(CoachWeek.class, UUID.randomUUID().toString());
                    for (Workout workout : workouts) {
                        CoachWorkout coachWorkout = realm.createObject(CoachWorkout.class, UUID.randomUUID().toString());
                        coachWorkout.setWorkout(workout);
                        week.getCoachWorkouts().add(coachWorkout);
                    }
                    schedule.getCoachWeeks().add(week);
                }
                schedule.setStartDate(System.currentTimeMillis());
            }
        });
        // The object created inside execute is local to that block, so the schedule is fetched
        // back by its id.
        return realm.where(CoachSchedule.class)
                .equalTo("id", scheduleId)
                .findFirst();
    }

    /**
     * All names are set in one transaction; each name comes from the view's summary of that
     * workout.
     */
    private void nameWorkouts(List<Workout> workouts) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Workout workout : workouts) {
                    workout.setName(store.formatWorkoutSummary(workout));
                }
            }
        });
    }

    /**
     * Reads the ten stored importance values and converts each to a MuscleImportanceLevel; base
     * weights are filled in later by assignWeights.
     */
    private List<MuscleWeight> buildMuscleImportance(CoachAssessment assessment) {
        List<MuscleWeight> weights = new ArrayList<>();

        weights.add(new MuscleWeight(
                Muscle.CHEST,
                MuscleImportanceLevel.convert(assessment.getChestImportanceLevel())
        ));
        weights.add(new MuscleWeight(
                Muscle.BACK,
                MuscleImportanceLevel.convert(assessment.getBackImportanceLevel())
        ));
        weights.add(new MuscleWeight(
                Muscle.SHOULDERS,
                MuscleImportanceLevel.convert(assessment.getShouldersImportanceLevel())
        ));
        weights.add(new MuscleWeight(
                Muscle.LEGS,
                MuscleImportanceLevel.convert(assessment.getLegsImportanceLevel())
        ));
        weights.add(new MuscleWeight(
                Muscle.BICEPS,
                MuscleImportanceLevel.convert(assessment.getBicepsImportanceLevel())
        ));
        weights.add(new MuscleWeight(
                Muscle.TRICEPS,
                MuscleImportanceLevel.convert(assessment.getTricepsImportanceLevel())
        ));
        weights.add(new MuscleWeight(
                Muscle.ABS,
                MuscleImportanceLevel.convert(assessment.getAbsImportanceLevel())
        ));
        weights.add(new MuscleWeight(
                Muscle.CALVES,
                MuscleImportanceLevel.convert(assessment.getCalvesImportanceLevel())
        ));
        weights.add(new MuscleWeight(
                Muscle.GLUTES,
                MuscleImportanceLevel.convert(assessment.getGlutesImportanceLevel())
        ));
        weights.add(new MuscleWeight(
                Muscle.FOREARMS,
                MuscleImportanceLevel.convert(assessment.getForearmsImportanceLevel())
        ));

        return weights;
    }

    /**
     * Sums the base weights from assignWeights, unlike sumWeights, which sums the set-derived
     * weights.
     */
    private float sumImportance(List<MuscleWeight> weights) {
        float totalWeight = 0;
        for (MuscleWeight muscleWeight : weights) {
            totalWeight += muscleWeight.getBaseWeight();
        }
        return totalWeight;
    }

    /**
     * One empty day per weekly workout; the loop runs from 1 to the value inclusive, so five
     * workouts give five days.
     */
    private List<WorkoutDay> createDays(WorkoutsPerWeek workoutsPerWeek) {
        List<WorkoutDay> days = new ArrayList<>();
        for (int i=1; i <= workoutsPerWeek.getValue(); i++) {
            days.add(new WorkoutDay());
        }
        return days;
    }

    /**
     * Two or three workouts put every muscle on every day; four use an upper/lower split; five use
     * an uneven upper/lower split; six choose between two and three groups. Any other value leaves
     * the days empty.
     */
    private void splitByWeek(
            List<WorkoutDay> days,
            List<MuscleWeight> weights,
            WorkoutsPerWeek workoutsPerWeek,
            WorkoutDuration workoutDuration
    ) {
        switch (workoutsPerWeek) {
            case TWO:
                fillWorkouts(days, weights, workoutsPerWeek, workoutDuration);
                return;
            case THREE:
                fillWorkouts(days, weights, workoutsPerWeek, workoutDuration);
                return;
            case FOUR:
                splitTwoWays(days, weights, workoutsPerWeek, workoutDuration);
                return;
            case FIVE:
                splitFiveDays(days, weights, workoutsPerWeek, workoutDuration);
                return;
            case SIX:
                splitSixDays(days, weights, workoutsPerWeek, workoutDuration);
                return;
        }
    }

    /**
     * Picks the split whose target the lower-body weight sits closer to. With a total of 30 and a
     * lower weight of 14: halfDiff 1, thirdDiff 4, so two ways. With a lower weight of 12:
     * halfDiff 3, thirdDiff 2, so three ways. Ties go three ways.
     */
    private void splitSixDays(
            List<WorkoutDay> days,
            List<MuscleWeight> weights,
            WorkoutsPerWeek workoutsPerWeek,
            WorkoutDuration workoutDuration
    ) {
        float lowerWeight = sumWeights(filterLowerMuscles(weights));
        float totalWeight = sumWeights(weights);
        float halfDiff = Math.abs(totalWeight / 2 - lowerWeight);
        float thirdDiff = Math.abs(totalWeight / 3 * 1 - lowerWeight);

        if (halfDiff < thirdDiff) {
            splitTwoWays(days, weights, workoutsPerWeek, workoutDuration);
        } else {
            splitThreeWays(days, weights, workoutsPerWeek, workoutDuration);
        }
    }

    /**
     * Upper and lower buckets each aim at half the total weight, and balanceBuckets may move arm
     * or core muscles across. Days alternate afterwards: with four days, days 0 and 2 get the
     * upper group and days 1 and 3 the lower.
     */
    private void splitTwoWays(
            List<WorkoutDay> days,
            List<MuscleWeight> weights,
            WorkoutsPerWeek workoutsPerWeek,
            WorkoutDuration workoutDuration
    ) {
        float targetSum = sumWeights(weights) / 2;

        List<MuscleBucket> bucketList = new ArrayList<>();

        // The candidate list is a fresh ArrayList because moveMuscle removes from it; the shared
        // static array must not change.
        MuscleBucket upperWeights = new MuscleBucket(
                filterUpperMuscles(weights),
                new ArrayList<>(Arrays.asList(upperArmMuscles)),
                1 * targetSum
        );
        bucketList.add(upperWeights);

        MuscleBucket lowerWeights = new MuscleBucket(
                filterLowerMuscles(weights),
                new ArrayList<>(Arrays.asList(coreMuscles)),
                1 * targetSum
        );
        bucketList.add(lowerWeights);

        // Must run before fillWorkouts, since fillWorkouts reads the bucket weight lists that
        // balancing rearranges.
        balanceBuckets(bucketList);

        // Offset 0 of bucketList.size() picks every second day here; with six days that is days 0,
        // 2 and 4.
        fillWorkouts(
                filterDays(days, bucketList.size(), 0),
                upperWeights.getWeights(),
                workoutsPerWeek,
                workoutDuration
        );

        fillWorkouts(
                filterDays(days, bucketList.size(), 1),
                lowerWeights.getWeights(),
                workoutsPerWeek,
                workoutDuration
        );
    }

    /**
     * Push, pull and the remaining muscles (legs, abs, calves, glutes) each aim at a third of the
     * total. With six days the groups land on days 0 and 3, 1 and 4, and 2 and 5.
     */
    private void splitThreeWays(
            List<WorkoutDay> days,
            List<MuscleWeight> weights,
            WorkoutsPerWeek workoutsPerWeek,
            WorkoutDuration workoutDuration
    ) {
        float targetSum = sumWeights(weights) / 3;

        List<MuscleBucket> bucketList = new ArrayList<>();

        MuscleBucket pushWeights = new MuscleBucket(
                filterPushMuscles(weights),
                new ArrayList<>(Arrays.asList(shoulderTricepsMuscles)),
                1 * targetSum
        );
        bucketList.add(pushWeights);

        MuscleBucket pullWeights = new MuscleBucket(
                filterPullMuscles(weights),
                new ArrayList<>(Arrays.asList(bicepsForearmMuscles)),
                1 * targetSum
        );
        bucketList.add(pullWeights);

        // Holds every muscle that is neither push nor pull, so legs, abs, calves and glutes start
        // here.
        MuscleBucket primaryWeights = new MuscleBucket(
                filterPrimaryMuscles(weights),
                new ArrayList<>(Arrays.asList(absCalvesMuscles)),
                1 * targetSum
        );
        bucketList.add(primaryWeights);

        // Balancing can move shoulders or triceps, biceps or forearms, and abs or calves between
        // the three buckets before days are filled.
        balanceBuckets(bucketList);

        fillWorkouts(
                filterDays(days, bucketList.size(), 0),
                pushWeights.getWeights(),
                workoutsPerWeek,
                workoutDuration
        );

        fillWorkouts(
                filterDays(days, bucketList.size(), 1),
                pullWeights.getWeights(),
                workoutsPerWeek,
                workoutDuration
        );

        fillWorkouts(
                filterDays(days, bucketList.size(), 2),
                primaryWeights.getWeights(),
                workoutsPerWeek,
                workoutDuration
        );
    }

    /**
     * Five days cannot alternate evenly, so the heavier body half gets a 60% target and days 0, 2
     * and 4, and the lighter half gets 40% and days 1 and 3.
     */
    private void splitFiveDays(
            List<WorkoutDay> days,
            List<MuscleWeight> weights,
            WorkoutsPerWeek workoutsPerWeek,
            WorkoutDuration workoutDuration
    ) {
        List<MuscleWeight> upperWeights = filterUpperMuscles(weights);
        List<MuscleWeight> lowerWeights = filterLowerMuscles(weights);
        float upperWeight = sumWeights(upperWeights);
        float lowerWeight = sumWeights(lowerWeights);
        float totalWeight = sumWeights(weights);

        // Ties count as upper-first.
        boolean isUpperFirst = upperWeight >= lowerWeight;
        // The first bucket is always the upper body; only its target changes. With a total of 40
        // and upper 25 against lower 15, the targets are 24 and 16.
        float firstSumTarget = isUpperFirst ? 0.6f * totalWeight : 0.4f * totalWeight;
        float secondSumTarget = isUpperFirst ? 0.4f * totalWeight : 0.6f * totalWeight;

        List<MuscleBucket> bucketList = new ArrayList<>();

        // Built from the same filtered lists that were summed above, so balancing changes these
        // lists in place.
        MuscleBucket firstWeights = new MuscleBucket(
                upperWeights,
                new ArrayList<>(Arrays.asList(upperArmMuscles)),
                firstSumTarget
        );
        bucketList.add(firstWeights);

        MuscleBucket secondWeights = new MuscleBucket(
                lowerWeights,
                new ArrayList<>(Arrays.asList(coreMuscles)),
                secondSumTarget
        );
        bucketList.add(secondWeights);

        // Works on absolute targets, so the bucket that should hold 60% can keep more muscles than
        // the other.
        balanceBuckets(bucketList);

        // Swaps the groups back when lower is heavier, so the 60% group always goes to the three
        // days at offset 0.
        List<MuscleWeight> firstMuscleWeights = isUpperFirst ? firstWeights.getWeights() : secondWeights.getWeights();
        List<MuscleWeight> secondMuscleWeights = isUpperFirst ? secondWeights.getWeights() : firstWeights.getWeights();

        fillWorkouts(
                filterDays(days, bucketList.size(), 0),
                firstMuscleWeights,
                workoutsPerWeek,
                workoutDuration
        );

        fillWorkouts(
                filterDays(days, bucketList.size(), 1),
                secondMuscleWeights,
                workoutsPerWeek,
                workoutDuration
        );
    }

    /**
     * Takes every day whose index leaves the given remainder. With five days and modulo 2, offset
     * 0 gives days 0, 2 and 4 and offset 1 gives days 1 and 3. Order is kept.
     */
    private List<WorkoutDay> filterDays(List<WorkoutDay> days, int modulo, int offset) {
        List<WorkoutDay> filteredDays = new ArrayList<>();
        for (int i=0; i<days.size(); i++) {
            if (i%modulo == offset) {
                filteredDays.add(days.get(i));
            }
        }
        return filteredDays;
    }

    /**
     * Greedy loop: each pass moves at most one muscle from an over-target bucket to an
     * under-target one, and stops when no move lowers the pair's deviation. moveMuscle drops a
     * moved muscle from the source's candidates and never adds it to the target's, so each muscle
     * moves at most once and the loop ends.
     */
    private void balanceBuckets(List<MuscleBucket> buckets) {
        boolean isDone = false;
        while (!isDone) {
            // Rebuilt each pass because totals change after every move; buckets exactly on target
            // join neither list.
            List<MuscleBucket> heaviestBuckets = new ArrayList<>();
            List<MuscleBucket> lightestBuckets = new ArrayList<>();
            for (MuscleBucket bucket : buckets) {
                float diff = bucket.getTotal() - bucket.getTarget();
                if (diff > 0) {
                    heaviestBuckets.add(bucket);
                } else if (diff < 0) {
                    lightestBuckets.add(bucket);
                }
            }

            // sort by descending order of weight
            sortBuckets(heaviestBuckets, false);

            // sort by ascending order of weight
            sortBuckets(lightestBuckets, true);

            // rebalanceOnce returns true after a move, so the loop runs again until a pass finds
            // none.
            isDone = !rebalanceOnce(heaviestBuckets, lightestBuckets);
        }
    }

    /**
     * Sorts by the bucket's current total, not by its distance from the target.
     */
    private void sortBuckets(List<MuscleBucket> buckets, final boolean asc) {
        Collections.sort(buckets, new Comparator<MuscleBucket>() {
            @Override
            public int compare(MuscleBucket b1, MuscleBucket b2) {
                if (asc) {
                    return Float.compare(b1.getTotal(), b2.getTotal());
                } else {
                    return Float.compare(b2.getTotal(), b1.getTotal());
                }
            }
        });
    }

    /**
     * Tries pairs heaviest-first against lightest-first and makes only the first improving move it
     * finds, so the caller recomputes the lists before the next move.
     */
    private boolean rebalanceOnce(
            List<MuscleBucket> heaviestBuckets,
            List<MuscleBucket> lightestBuckets
    ) {
        for (MuscleBucket heaviest : heaviestBuckets) {
            for (MuscleBucket lightest : lightestBuckets) {
                MuscleWeight candidate = findTransferCandidate(heaviest, lightest);
                if (candidate != null) {
                    moveMuscle(candidate, heaviest, lightest);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first candidate, in candidate-list order, whose transfer lowers the sum of both
     * buckets' absolute deviations. Heavy 20 with target 15 and light 10 with target 15 deviate by
     * 10: a weight of 4 gives 16 and 14, a deviation of 2, so it is taken; a weight of 12 gives 8
     * and 22, a deviation of 14, and is skipped.
     */
    private MuscleWeight findTransferCandidate(MuscleBucket heaviest, MuscleBucket lightest) {
        float heavyTotal = heaviest.getTotal();
        float lightTotal = lightest.getTotal();
        float currentDev = Math.abs(heavyTotal - heaviest.getTarget()) + Math.abs(lightTotal - lightest.getTarget());
        for (Muscle destinationCandidate : heaviest.getCandidates()) {
            MuscleWeight candidate = findMuscleWeight(heaviest.getWeights(), destinationCandidate);
            float heavyCandidateTotal = heavyTotal - candidate.getWeight();
            float lightCandidateTotal = lightTotal + candidate.getWeight();
            float candidateDev = Math.abs(heavyCandidateTotal - heaviest.getTarget()) + Math.abs(lightCandidateTotal - lightest.getTarget());
            if (candidateDev < currentDev) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Major muscles go to the front of the target list so they stay before the non-majors, the
     * order findSplitIndex and sortByImportance rely on. The muscle is also dropped from the
     * source's candidates so it is not offered again.
     */
    private void moveMuscle(MuscleWeight muscleWeight, MuscleBucket from, MuscleBucket to) {
        boolean isPriority = isMajorMuscle(muscleWeight.getMuscle());
        List<MuscleWeight> weights = to.getWeights();
        if (isPriority) {
            weights.add(0, muscleWeight);
        } else {
            weights.add(muscleWeight);
        }
        from.getWeights().remove(muscleWeight);
        from.getCandidates().remove(muscleWeight.getMuscle());
    }

    /**
     * Sums the set-derived weights (sets times volume weight) that computeSetCounts stored.
     */
    private float sumWeights(List<MuscleWeight> weights) {
        float total = 0;
        for (MuscleWeight weight : weights) {
            total += weight.getWeight();
        }
        return total;
    }

    /**
     * Keeps muscles that are neither push nor pull: legs, abs, calves and glutes from the ten
     * groups.
     */
    private List<MuscleWeight> filterPrimaryMuscles(List<MuscleWeight> muscleWeights) {
        List<MuscleWeight> newList = new ArrayList<>();
        for (MuscleWeight weight : muscleWeights) {
            if (!isPushMuscle(weight.getMuscle()) && !isPullMuscle(weight.getMuscle())) {
                newList.add(weight);
            }
        }
        return newList;
    }

    /**
     * Back, biceps and forearms.
     */
    private List<MuscleWeight> filterPullMuscles(List<MuscleWeight> muscleWeights) {
        List<MuscleWeight> newList = new ArrayList<>();
        for (MuscleWeight weight : muscleWeights) {
            if (isPullMuscle(weight.getMuscle())) {
                newList.add(weight);
            }
        }
        return newList;
    }

    /**
     * Chest, shoulders and triceps.
     */
    private List<MuscleWeight> filterPushMuscles(List<MuscleWeight> muscleWeights) {
        List<MuscleWeight> newList = new ArrayList<>();
        for (MuscleWeight weight : muscleWeights) {
            if (isPushMuscle(weight.getMuscle())) {
                newList.add(weight);
            }
        }
        return newList;
    }

    /**
     * Keeps the six upper-body groups in their incoming order.
     */
    private List<MuscleWeight> filterUpperMuscles(List<MuscleWeight> muscleWeights) {
        List<MuscleWeight> newList = new ArrayList<>();
        for (MuscleWeight weight : muscleWeights) {
            if (isUpperBody(weight.getMuscle())) {
                newList.add(weight);
            }
        }
        return newList;
    }

    /**
     * The complement of filterUpperMuscles: legs, abs, calves and glutes.
     */
    private List<MuscleWeight> filterLowerMuscles(List<MuscleWeight> muscleWeights) {
        List<MuscleWeight> newList = new ArrayList<>();
        for (MuscleWeight weight : muscleWeights) {
            if (!isUpperBody(weight.getMuscle())) {
                newList.add(weight);
            }
        }
        return newList;
    }

    /**
     * Linear search by enum value; returns null when the muscle is not in the list.
     */
    private MuscleWeight findMuscleWeight(List<MuscleWeight> muscleWeights, Muscle muscle) {
        for (MuscleWeight weight : muscleWeights) {
            if (weight.getMuscle().equals(muscle)) {
                return weight;
            }
        }
        return null;
    }

    /**
     * The four groups that get higher base weights and volume and are kept ahead of the others in
     * lists.
     */
    private boolean isMajorMuscle(Muscle muscle) {
        return muscle.equals(Muscle.CHEST)
                || muscle.equals(Muscle.BACK)
                || muscle.equals(Muscle.SHOULDERS)
                || muscle.equals(Muscle.LEGS);
    }

    private boolean isUpperBody(Muscle muscle) {
        return muscle.equals(Muscle.CHEST)
                || muscle.equals(Muscle.BACK)
                || muscle.equals(Muscle.BICEPS)
                || muscle.equals(Muscle.SHOULDERS)
                || muscle.equals(Muscle.TRICEPS)
                || muscle.equals(Muscle.FOREARMS);
    }

    private boolean isPushMuscle(Muscle muscle) {
        return muscle.equals(Muscle.CHEST)
                || muscle.equals(Muscle.SHOULDERS)
                || muscle.equals(Muscle.TRICEPS);
    }

    private boolean isPullMuscle(Muscle muscle) {
        return muscle.equals(Muscle.BACK)
                || muscle.equals(Muscle.BICEPS)
                || muscle.equals(Muscle.FOREARMS);
    }

    /**
     * Processes muscles in importance order. Each muscle's sets are split into per-day shares, and
     * each share into exercises of at most four sets. The days are then re-sorted by load, so the
     * next muscle starts on the least loaded days.
     */
    private void fillWorkouts(
            List<WorkoutDay> days,
            List<MuscleWeight> weights,
            WorkoutsPerWeek workoutsPerWeek,
            WorkoutDuration workoutDuration
    ) {
        // Sorting works on a copy because distributeExercises relies on the caller's day order
        // matching the workout order.
        List<WorkoutDay> clonedDays = new ArrayList<>(days);

        // Sorts the bucket's own list in place, majors first and each part by descending
        // importance.
        sortByImportance(weights);

        for (MuscleWeight muscleWeight : weights) {
            // The share count can be smaller than the number of days; the shares then go to the
            // first days of the current order, which after the first muscle are the least loaded.
            int[] workoutSets = splitSetCounts(muscleWeight.getSets(), clonedDays.size());

            for (int i=0; i<workoutSets.length; i++) {
                WorkoutDay day = clonedDays.get(i);
                // A share of 5 sets becomes two exercises of 3 and 2 sets, each a separate slot
                // for this muscle on the day.
                int[] exerciseSets = splitIntoSets(workoutSets[i]);
                for (int set : exerciseSets) {
                    day.getExercises().add(new DayExercise(muscleWeight.getMuscle(), set));
                }
                float weight = volumeWeight(muscleWeight.getMuscle(), workoutsPerWeek, workoutDuration);
                // This adds the load from this muscle to the day's load.
                day.setLoad(day.getLoad() + weight * workoutSets[i]);
            }

            // Ascending load, so days with the least set-weighted volume get the next muscle's
            // shares first.
            sortDaysByLoad(clonedDays);
        }
    }

    /**
     * Sorts the majors prefix and the remaining tail separately by descending importance value.
     * Collections.sort is stable, so equal importance keeps the incoming order.
     */
    private void sortByImportance(List<MuscleWeight> muscleWeights) {
        // Returns 0 when the first entry is not major or when every entry is major; the first
        // sublist is then empty and the whole list is sorted as one.
        int index = findSplitIndex(muscleWeights);

        Comparator<MuscleWeight> comparator = new Comparator<MuscleWeight>() {
            @Override
            public int compare(MuscleWeight w1, MuscleWeight w2) {
                return w2.getImportance().getValue() - w1.getImportance().getValue();
            }
        };

        Collections.sort(muscleWeights.subList(0, index), comparator);
        Collections.sort(muscleWeights.subList(index, muscleWeights.size()), comparator);
    }

    /**
     * Index of the first non-major muscle, which is where the majors prefix ends.
     */
    private int findSplitIndex(List<MuscleWeight> muscleWeights) {
        for (int i=0; i<muscleWeights.size(); i++) {
            if (!isMajorMuscle(muscleWeights.get(i).getMuscle())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Ascending by accumulated load.
     */
    private void sortDaysByLoad(List<WorkoutDay> days) {
        Collections.sort(days, new Comparator<WorkoutDay>() {
            @Override
            public int compare(WorkoutDay d1, WorkoutDay d2) {
                return Float.compare(d1.getLoad(), d2.getLoad());
            }
        });
    }

    /**
     * Uses the largest piece count, up to pieces, that gives at least two sets per piece on
     * average, then ceil-divides what is left. 7 sets over 3 days gives 3, 2, 2. 5 sets over 3
     * days falls back to 2 pieces: 3, 2. 1 set gives a single piece. 0 sets gives none.
     */
    private int[] splitSetCounts(int totalSets, int pieces) {
        if (totalSets == 0) {
            return new int[]{};
        }
        // When pieces is 0 the loop never runs and the empty array below is returned.
        for (int i=pieces; i>=1; i--) {
            if (i==1 || (double) totalSets / i >= 2) {
                int[] splitSets = new int[i];
                for (int j=0, remainingPieces=i; j<splitSets.length; j++, remainingPieces--) {
                    // Dividing by the pieces still left keeps the total exact and the shares
                    // within one set of each other.
                    splitSets[j] = (int) Math.ceil((double) totalSets / remainingPieces);
                    totalSets -= splitSets[j];
                }
                return splitSets;
            }
        }
        return new int[]{};
    }

    /**
     * Creates workoutsPerWeek managed workouts with random ids; the list is filled inside the
     * transaction and returned after it commits.
     */
    private List<Workout> createWorkouts(WorkoutsPerWeek workoutsPerWeek) {
        final List<Workout> workouts = new ArrayList<>();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int i=0; i<workoutsPerWeek.getValue(); i++) {
                    Workout workout = realm.createObject(Workout.class, UUID.randomUUID().toString());
                    workouts.add(workout);
                }
            }
        });
        return workouts;
    }

    /**
     * Spreads a weekly total over muscles in proportion to base weight, then divides by the volume
     * weight so costlier major muscles get fewer sets per unit of weight. With P equal to workout
     * value times duration value equal to 180, a major muscle with base weight 3 out of 15 gets
     * round(0.2 × 180 ÷ 3.5) = 10 sets and a weight of 35.
     */
    private void computeSetCounts(
            List<MuscleWeight> muscleWeights,
            float totalWeight,
            WorkoutsPerWeek workoutsPerWeek,
            WorkoutDuration workoutDuration
    ) {
        // The same product that baseVolume and restSecondsFor compare against 180 and 135.
        float totalSets = workoutDuration.getValue() * workoutsPerWeek.getValue();

        for (MuscleWeight muscleWeight : muscleWeights) {
            float weight = volumeWeight(muscleWeight.getMuscle(), workoutsPerWeek, workoutDuration);
            int sets = Math.round((muscleWeight.getBaseWeight() / totalWeight) * totalSets / weight);
            muscleWeight.setSets(sets);
            // Stores the set-derived weight that the splitters sum and balance, replacing the base
            // weight as the balancing measure.
            muscleWeight.setWeight(sets * weight);
        }
    }

    /**
     * Treats the product of workouts and duration as weekly minutes: 180 and over, 135 and over,
     * or less. Major muscles get the higher value in each band.
     */
    private float baseVolume(Muscle muscle, WorkoutsPerWeek workoutsPerWeek, WorkoutDuration workoutDuration) {
        int totalMinutes = workoutsPerWeek.getValue() * workoutDuration.getValue();

        if (totalMinutes >= 60 * 3) { // at least 3 hrs per week
            return isMajorMuscle(muscle) ? 2.5f : 1.5f;
        } else if (totalMinutes >= 60 * 2.25) { // at least 2.25 hrs per week
            return isMajorMuscle(muscle) ? 2 : 1;
        } else {
            return isMajorMuscle(muscle) ? 1.5f : 1;
        }
    }

    /**
     * Weights for non-major muscles; any level not listed gives 0, so that muscle gets no sets.
     */
    private float lowImportanceWeight(MuscleImportanceLevel importanceLevel) {
        switch (importanceLevel) {
            case VERY_IMPORTANT:
                return 2;
            case IMPORTANT:
                return 1.5f;
            case SOMEWHAT_IMPORTANT:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Weights for the four major muscles, spread wider than the non-major weights (3 against 2 at
     * the top).
     */
    private float highImportanceWeight(MuscleImportanceLevel importanceLevel) {
        switch (importanceLevel) {
            case VERY_IMPORTANT:
                return 3;
            case IMPORTANT:
                return 2;
            case SOMEWHAT_IMPORTANT:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Adds 1 to the base volume, so volume weights range from 2 to 3.5.
     */
    private float volumeWeight(Muscle muscle, WorkoutsPerWeek workoutsPerWeek, WorkoutDuration workoutDuration) {
        return baseVolume(muscle, workoutsPerWeek, workoutDuration) + 1f;
    }

    /**
     * Used instead of the normal base weight when a muscle's paired major muscle is at least
     * IMPORTANT.
     */
    private float importanceBonus(MuscleImportanceLevel importanceLevel) {
        switch (importanceLevel) {
            case VERY_IMPORTANT:
                return 1.5f;
            case IMPORTANT:
                return 1;
            case SOMEWHAT_IMPORTANT:
                return 0.5f;
            default:
                return 0;
        }
    }

    /**
     * Pairs biceps with back, triceps with chest and glutes with legs; other muscles have no pair.
     */
    private Muscle pairedMuscle(Muscle muscle) {
        if (muscle == Muscle.BICEPS) {
            return Muscle.BACK;
        }
        if (muscle == Muscle.TRICEPS) {
            return Muscle.CHEST;
        }
        if (muscle == Muscle.GLUTES) {
            return Muscle.LEGS;
        }
        return null;
    }

    /**
     * Reads the pair's importance, not its base weight, so the result does not depend on loop
     * order. For example, triceps at VERY_IMPORTANT would get 2, but if chest is IMPORTANT or
     * higher it gets importanceBonus, 1.5, instead.
     */
    private void assignWeights(List<MuscleWeight> muscleWeights) {
        for (int i=0; i<muscleWeights.size(); i++) {
            MuscleWeight muscleWeight = muscleWeights.get(i);
            float baseWeight = isMajorMuscle(muscleWeight.getMuscle())
                    ? highImportanceWeight(muscleWeight.getImportance())
                    : lowImportanceWeight(muscleWeight.getImportance());
            Muscle pairedMuscle = pairedMuscle(muscleWeight.getMuscle());

            if (pairedMuscle != null) {
                MuscleWeight pairMuscleWeight = findMuscleWeight(muscleWeights, pairedMuscle);
                // Compares by the level's numeric value, so any level whose value is at least
                // IMPORTANT's triggers the replacement.
                if (pairMuscleWeight.getImportance().getValue() >= MuscleImportanceLevel.IMPORTANT.getValue()) {
                    baseWeight = importanceBonus(muscleWeight.getImportance());
                }
            }

            muscleWeight.setBaseWeight(baseWeight);
        }
    }

    /**
     * Builds one queue per muscle in the weight list, each as long as that muscle's slot count
     * across all days; muscles with no slots get an empty queue.
     */
    private Map<Muscle, Queue<Exercise>> buildMuscleQueues(
            List<MuscleWeight> muscleWeights,
            List<WorkoutDay> days,
            ExperienceLevel experienceLevel,
            List<Equipment> equipment
    ) {
        Map<Muscle, Queue<Exercise>> muscleQueueMap = new HashMap<>();
        for (MuscleWeight w : muscleWeights) {
            if (w.getMuscle().equals(Muscle.CHEST)) {
                muscleQueueMap.put(Muscle.CHEST, queueChestExercises(days, experienceLevel, equipment));
            } else if (w.getMuscle().equals(Muscle.BACK)) {
                muscleQueueMap.put(Muscle.BACK, queueBackExercises(days, experienceLevel, equipment));
            } else if (w.getMuscle().equals(Muscle.SHOULDERS)) {
                muscleQueueMap.put(Muscle.SHOULDERS, queueShoulderExercises(days, experienceLevel, equipment));
            } else if (w.getMuscle().equals(Muscle.LEGS)) {
                muscleQueueMap.put(Muscle.LEGS, queueLegExercises(days, experienceLevel, equipment));
            } else if (w.getMuscle().equals(Muscle.BICEPS)) {
                muscleQueueMap.put(Muscle.BICEPS, queueBicepsExercises(days, experienceLevel, equipment));
            } else if (w.getMuscle().equals(Muscle.TRICEPS)) {
                muscleQueueMap.put(Muscle.TRICEPS, queueTricepsExercises(days, experienceLevel, equipment));
            } else if (w.getMuscle().equals(Muscle.ABS)) {
                muscleQueueMap.put(Muscle.ABS, queueAbsExercises(days, experienceLevel, equipment));
            } else if (w.getMuscle().equals(Muscle.CALVES)) {
                muscleQueueMap.put(Muscle.CALVES, queueCalfExercises(days, experienceLevel, equipment));
            } else if (w.getMuscle().equals(Muscle.GLUTES)) {
                muscleQueueMap.put(Muscle.GLUTES, queueGlutesExercises(days, experienceLevel, equipment));
            } else if (w.getMuscle().equals(Muscle.FOREARMS)) {
                muscleQueueMap.put(Muscle.FOREARMS, queueForearmExercises(days, experienceLevel, equipment));
            }
        }
        return muscleQueueMap;
    }

    private void distributeExercises(
            List<WorkoutDay> days,
            Map<Muscle, Queue<Exercise>> muscleToExercisesMap,
            List<Workout> workouts,
            MainGoal mainGoal,
            WorkoutsPerWeek workoutsPerWeek,
            WorkoutDuration workoutDuration
    ) {
        boolean hadNextExercise = true;
        // Goes position by position across days: every day's first slot, then every day's second
        // slot. Day 0 [CHEST, CHEST] and day 1 [CHEST] take chest exercises 1 and 2 in the first
        // round and 3 in the second.
        for (int exerciseCount=0; hadNextExercise; exerciseCount++) {
            // stops once no day has an exercise at this position
            hadNextExercise = false;
            for (int i=0; i<days.size(); i++) {
                List<DayExercise> dayExercises = days.get(i).getExercises();

                // Days with fewer slots are skipped in later rounds, while longer days keep the
                // loop going.
                if (exerciseCount < dayExercises.size()) {
                    DayExercise dayExercise = dayExercises.get(exerciseCount);
                    Queue<Exercise> exerciseQueue = muscleToExercisesMap.get(dayExercise.getMuscle());

                    // Queues are shared by muscle, so the order of this loop decides which day
                    // gets the compound exercises at the queue's head.
                    Exercise exercise = exerciseQueue.poll();
                    // A slot finds the queue empty when orderByMechanics dropped some picks; the
                    // slot then gets no exercise, and later positions keep their numbering.
                    if (exercise != null) {
                        addExerciseToWorkout(
                                workouts.get(i),
                                exercise,
                                dayExercise.getSets(),
                                mainGoal,
                                workoutsPerWeek,
                                workoutDuration
                        );
                    }

                    // Set whenever a slot exists at this position, even if no exercise was added.
                    hadNextExercise = true;
                }
            }
        }
    }

    /**
     * Counts slots, not sets, so a muscle split into 3 and 2 sets on one day counts twice.
     */
    private int countExercises(List<WorkoutDay> days, Muscle muscle) {
        int count = 0;
        for (WorkoutDay day : days) {
            for (DayExercise dayExercise : day.getExercises()) {
                if (dayExercise.getMuscle().equals(muscle)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Each element is equally likely; a fresh Random is created on every call.
     */
    private Muscle pickRandomMuscle(Muscle[] muscles) {
        int index = new Random().nextInt(muscles.length);
        return muscles[index];
    }

    /**
     * Uniform pick from the query results; the results list must not be empty.
     */
    private Exercise pickRandomExercise(List<Exercise> exercises) {
        int index = new Random().nextInt(exercises.size());
        return exercises.get(index);
    }

    /**
     * Rebuilds the queue with compound exercises first and isolation ones after, each in pick
     * order. Exercises with no mechanics type or any other type are left out, so the result can be
     * shorter than the slot count.
     */
    private Queue<Exercise> orderByMechanics(Queue<Exercise> exercises) {
        Queue<Exercise> newQueue = new LinkedList<>();
        for (Exercise exercise : exercises) {
            if (exercise.getMechanicsType() != null && exercise.getMechanicsType().equals(MechanicsType.COMPOUND)) {
                newQueue.add(exercise);
            }
        }
        for (Exercise exercise : exercises) {
            if (exercise.getMechanicsType() != null && exercise.getMechanicsType().equals(MechanicsType.ISOLATION)) {
                newQueue.add(exercise);
            }
        }
        return newQueue;
    }

    /**
     * Cycles the chest regions and requires compound mechanics for the first three picks. The
     * growing queue is passed as the exclude list, so each pick differs from earlier ones while
     * the filtered search still finds matches.
     */
    private Queue<Exercise> queueChestExercises(
            List<WorkoutDay> days,
            ExperienceLevel experienceLevel,
            List<Equipment> equipment
    ) {
        Queue<Exercise> exercises = new LinkedList<>();
        int chestCount = countExercises(days, Muscle.CHEST);
        for (int i=0; i<chestCount; i++) {
            // With five chest slots, the regions run middle, upper, lower, middle, upper.
            Muscle chestMuscle = chestMuscles[i%chestMuscles.length];
            Exercise exercise = pickRandomExercise(
                    findExercises(
                            Muscle.CHEST,
                            equipment,
                            chestMuscle,
                            null,
                            exercises,
                            i < chestMuscles.length ? MechanicsType.COMPOUND : null,
                            experienceLevel
                    )
            );
            exercises.add(exercise);
        }
        return orderByMechanics(exercises);
    }

    /**
     * Uses each backMuscles entry as the primary muscle of the query, with no region or mechanics
     * filter.
     */
    private Queue<Exercise> queueBackExercises(
            List<WorkoutDay> days,
            ExperienceLevel experienceLevel,
            List<Equipment> equipment
    ) {
        Queue<Exercise> exercises = new LinkedList<>();
        int backCount = countExercises(days, Muscle.BACK);
        for (int i=0; i<backCount; i++) {
            Muscle backMuscle = backMuscles[i%backMuscles.length];
            Exercise exercise = pickRandomExercise(
                    findExercises(backMuscle, equipment, null, null, exercises, null, experienceLevel)
            );
            exercises.add(exercise);
        }
        return orderByMechanics(exercises);
    }

    /**
     * Front deltoid picks (positions 0, 3, 6, …) must be compound; side and rear picks take any
     * mechanics.
     */
    private Queue<Exercise> queueShoulderExercises(
            List<WorkoutDay> days,
            ExperienceLevel experienceLevel,
            List<Equipment> equipment
    ) {
        Queue<Exercise> exercises = new LinkedList<>();
        int shoulderCount = countExercises(days, Muscle.SHOULDERS);
        for (int i=0; i<shoulderCount; i++) {
            Muscle deltoidsMuscle = deltoidMuscles[i%deltoidMuscles.length];
            Exercise exercise = pickRandomExercise(
                    findExercises(
                            Muscle.SHOULDERS,
                            equipment,
                            deltoidsMuscle,
                            null,
                            exercises,
                            deltoidsMuscle.equals(Muscle.FRONT_DELTOIDS) ? MechanicsType.COMPOUND : null,
                            experienceLevel
                    )
            );
            exercises.add(exercise);
        }
        return orderByMechanics(exercises);
    }

    /**
     * Quad picks at 0 and 2 must be compound and later quad picks take any mechanics. Hamstring
     * picks are compound when i%4 is 1 and isolation otherwise, so i = 1, 3, 5 and 7 ask for
     * compound, isolation, compound and isolation.
     */
    private Queue<Exercise> queueLegExercises(
            List<WorkoutDay> days,
            ExperienceLevel experienceLevel,
            List<Equipment> equipment
    ) {
        Queue<Exercise> exercises = new LinkedList<>();
        int legCount = countExercises(days, Muscle.LEGS);
        for (int i=0; i<legCount; i++) {
            Muscle legMuscle = legMuscles[i%legMuscles.length];
            MechanicsType mechanicsType;
            if (legMuscle.equals(Muscle.QUADRICEPS)) {
                mechanicsType = (i < legMuscles.length*2) ? MechanicsType.COMPOUND : null;
            } else {
                mechanicsType = (i%(legMuscles.length*2) == 1)
                        ? MechanicsType.COMPOUND
                        : MechanicsType.ISOLATION;
            }
            Exercise exercise = pickRandomExercise(
                    findExercises(legMuscle, equipment, null, null, exercises, mechanicsType, experienceLevel)
            );
            exercises.add(exercise);
        }
        return orderByMechanics(exercises);
    }

    /**
     * With one biceps slot, no region is given and emphasized is true, so the search asks for
     * exercises with no emphasized regions. With several slots the heads cycle, and short-head
     * picks also accept exercises with no emphasized regions.
     */
    private Queue<Exercise> queueBicepsExercises(
            List<WorkoutDay> days,
            ExperienceLevel experienceLevel,
            List<Equipment> equipment
    ) {
        Queue<Exercise> exercises = new LinkedList<>();
        int bicepsCount = countExercises(days, Muscle.BICEPS);
        for (int i=0; i<bicepsCount; i++) {
            Muscle bicepsMuscle = null;
            if (bicepsCount > 1) {
                bicepsMuscle = bicepsHeadMuscles[i%bicepsHeadMuscles.length];
            }
            Exercise exercise = pickRandomExercise(
                    findExercises(Muscle.BICEPS, equipment, bicepsMuscle, bicepsCount==1 || bicepsMuscle==Muscle.BICEPS_SHORT_HEAD ? true : null, exercises, null, experienceLevel)
            );
            exercises.add(exercise);
        }
        return orderByMechanics(exercises);
    }

    /**
     * The lateral head also accepts exercises with no emphasized regions; the long head requires a
     * matching region.
     */
    private Queue<Exercise> queueTricepsExercises(
            List<WorkoutDay> days,
            ExperienceLevel experienceLevel,
            List<Equipment> equipment
    ) {
        Queue<Exercise> exercises = new LinkedList<>();
        int tricepsCount = countExercises(days, Muscle.TRICEPS);
        for (int i=0; i<tricepsCount; i++) {
            Muscle tricepsMuscle = null;
            if (tricepsCount > 1) {
                tricepsMuscle = tricepsHeadMuscles[i%tricepsHeadMuscles.length];
            } else {
                tricepsMuscle = pickRandomMuscle(tricepsHeadMuscles);
            }
            Exercise exercise = pickRandomExercise(
                    findExercises(Muscle.TRICEPS, equipment, tricepsMuscle, tricepsMuscle==Muscle.TRICEPS_LATERAL_HEAD ? true : null, exercises, null, experienceLevel)
            );
            exercises.add(exercise);
        }
        return orderByMechanics(exercises);
    }

    /**
     * Upper-abs picks also accept exercises with no emphasized regions; lower abs and obliques
     * require a matching region.
     */
    private Queue<Exercise> queueAbsExercises(
            List<WorkoutDay> days,
            ExperienceLevel experienceLevel,
            List<Equipment> equipment
    ) {
        Queue<Exercise> exercises = new LinkedList<>();
        int absCount = countExercises(days, Muscle.ABS);
        for (int i=0; i<absCount; i++) {
            Muscle absMuscle = null;
            if (absCount > 1) {
                absMuscle = absRegionMuscles[i%absRegionMuscles.length];
            } else {
                absMuscle = pickRandomMuscle(absRegionMuscles);
            }
            Exercise exercise = pickRandomExercise(
                    findExercises(Muscle.ABS, equipment, absMuscle, absMuscle==Muscle.UPPER_ABS ? true : null, exercises, null, experienceLevel)
            );
            exercises.add(exercise);
        }
        return orderByMechanics(exercises);
    }

    /**
     * Alternates the two calf regions with no emphasis fallback or mechanics filter.
     */
    private Queue<Exercise> queueCalfExercises(
            List<WorkoutDay> days,
            ExperienceLevel experienceLevel,
            List<Equipment> equipment
    ) {
        Queue<Exercise> exercises = new LinkedList<>();
        int calfCount = countExercises(days, Muscle.CALVES);
        for (int i=0; i<calfCount; i++) {
            Muscle calfMuscle = calfMuscles[i%calfMuscles.length];
            Exercise exercise = pickRandomExercise(
                    findExercises(Muscle.CALVES, equipment, calfMuscle, null, exercises, null, experienceLevel)
            );
            exercises.add(exercise);
        }
        return orderByMechanics(exercises);
    }

    /**
     * Queries by gluteMuscles as the primary muscle, so the region and mechanics filters are not
     * used.
     */
    private Queue<Exercise> queueGlutesExercises(
            List<WorkoutDay> days,
            ExperienceLevel experienceLevel,
            List<Equipment> equipment
    ) {
        Queue<Exercise> exercises = new LinkedList<>();
        int gluteCount = countExercises(days, Muscle.GLUTES);
        for (int i=0; i<gluteCount; i++) {
            Muscle gluteMuscle = gluteMuscles[i%gluteMuscles.length];
            Exercise exercise = pickRandomExercise(
                    findExercises(gluteMuscle, equipment, null, null, exercises, null, experienceLevel)
            );
            exercises.add(exercise);
        }
        return orderByMechanics(exercises);
    }

    /**
     * Cycles the forearm regions for several slots and picks one at random for a single slot.
     */
    private Queue<Exercise> queueForearmExercises(
            List<WorkoutDay> days,
            ExperienceLevel experienceLevel,
            List<Equipment> equipment
    ) {
        Queue<Exercise> exercises = new LinkedList<>();
        int forearmCount = countExercises(days, Muscle.FOREARMS);
        for (int i=0; i<forearmCount; i++) {
            Muscle forearmMuscle = forearmCount > 1 ? forearmMuscles[i%forearmMuscles.length] : pickRandomMuscle(forearmMuscles);
            Exercise exercise = pickRandomExercise(
                    findExercises(Muscle.FOREARMS, equipment, forearmMuscle, null, exercises, null, experienceLevel)
            );
            exercises.add(exercise);
        }
        return orderByMechanics(exercises);
    }

    /**
     * Creates one exercise entry with sets identical sets. Each set holds either a fixed 30-second
     * duration for time-based exercises or a rep range, plus rest time; everything is written in
     * one transaction.
     */
    private void addExerciseToWorkout(
            final Workout workout,
            final Exercise exercise,
            final int sets,
            final MainGoal mainGoal,
            final WorkoutsPerWeek workoutsPerWeek,
            final WorkoutDuration workoutDuration
    ) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                WorkoutExercise workoutExercise = realm.createObject(
                        WorkoutExercise.class,
                        UUID.randomUUID().toString()
                );
                // Positions are 1-based and follow insertion order, which is why exercises must be
                // added one at a time.
                workoutExercise.setPosition(workout.getExerciseList().size() + 1);
                workoutExercise.setType(ExerciseType.EXERCISE);
                workoutExercise.setExercise(exercise);

                // Reps and duration are computed once and shared by every set of this exercise.
                long setDuration = defaultSetDurationMillis();
                int minReps = minRepsFor(mainGoal, exercise);
                int maxReps = maxRepsFor(mainGoal, exercise);

                int restTimeSeconds = restSecondsFor(exercise, workoutsPerWeek, workoutDuration);

                for (int i=0; i<sets; i++) {
                    WorkoutExerciseSet workoutExerciseSet = realm.createObject(
                            WorkoutExerciseSet.class,
                            UUID.randomUUID().toString()
                    );
                    workoutExerciseSet.setSet(i+1);
                    // Time-based sets get a duration and no rep range; other sets get reps and no
                    // duration.
                    if (exercise.isTimeBased()) {
                        workoutExerciseSet.setDuration(setDuration);
                    } else {
                        workoutExerciseSet.setMinReps(minReps);
                        workoutExerciseSet.setMaxReps(maxReps);
                    }
                    workoutExerciseSet.setRestTime(restTimeSeconds);
                    workoutExercise.getWorkoutExerciseSets().add(workoutExerciseSet);
                }

                workout.getExerciseList().add(workoutExercise);
            }
        });
    }

    /**
     * Exercises rated TWO or lower get 20 whatever the goal. Otherwise strength goals cap compound
     * work at 6 and isolation at 12, and every other goal caps at 12.
     */
    private int maxRepsFor(MainGoal mainGoal, Exercise exercise) {
        if (exercise.getRating() != null && exercise.getRating().getValue() <= ExerciseRating.TWO.getValue()) {
            return 20;
        }

        if (mainGoal == MainGoal.GAIN_STRENGTH) {
            return exercise.getMechanicsType() == MechanicsType.COMPOUND ? 6 : 12;
        }
        return exercise.getMechanicsType() == MechanicsType.COMPOUND ? 12 : 12;
    }

    /**
     * Rated TWO or lower start at 6. Otherwise strength goals give 4 for compound and 8 for
     * isolation, and other goals give 8, so the ranges are 6–20, 4–6, 8–12 or 8–12.
     */
    private int minRepsFor(MainGoal mainGoal, Exercise exercise) {
        if (exercise.getRating() != null && exercise.getRating().getValue() <= ExerciseRating.TWO.getValue()) {
            return 6;
        }

        if (mainGoal == MainGoal.GAIN_STRENGTH) {
            return exercise.getMechanicsType() == MechanicsType.COMPOUND ? 4 : 8;
        }
        return exercise.getMechanicsType() == MechanicsType.COMPOUND ? 8 : 8;
    }

    /**
     * Every time-based set lasts 30 seconds, returned in milliseconds.
     */
    private long defaultSetDurationMillis() {
        int durationSeconds = 30;
        return ((long) durationSeconds*1000);
    }

    /**
     * Uses the same weekly bands as baseVolume, with more rest for compound exercises. At a
     * product of 180, a compound exercise rests 150 seconds; at 150, an isolation exercise rests
     * 60.
     */
    private int restSecondsFor(Exercise exercise, WorkoutsPerWeek workoutsPerWeek, WorkoutDuration workoutDuration) {
        int minutesPerWeek = workoutsPerWeek.getValue() * workoutDuration.getValue();
        float restMinutes;
        if (minutesPerWeek >= 60 * 3) { // at least 3 hrs / week
            if (exercise.getMechanicsType() == MechanicsType.COMPOUND) {
                restMinutes = 2.5f;
            } else {
                restMinutes = 1.5f;
            }
        } else if (minutesPerWeek >= 60 * 2.25) { // at least 2.25 hrs / week
            if (exercise.getMechanicsType() == MechanicsType.COMPOUND) {
                restMinutes = 2f;
            } else {
                restMinutes = 1f;
            }
        } else {
            if (exercise.getMechanicsType() == MechanicsType.COMPOUND) {
                restMinutes = 1.5f;
            } else {
                restMinutes = 1f;
            }
        }
        // The cast truncates; every band value times 60 is already a whole number.
        return (int) (restMinutes * 60);
    }

    /**
     * Uses the smallest number of exercises that keeps each at or below four sets, then
     * ceil-divides. 9 gives 3, 3, 3; 10 gives 4, 3, 3; 4 gives a single 4. Callers pass shares of
     * at least one set.
     */
    private int[] splitIntoSets(int value) {
        int pieces = 1;
        while (true) {
            double setSize = (double) value / pieces;
            if (setSize <= 4) {
                break;
            }
            pieces++;
        }
        int[] pieceArray = new int[pieces];
        for (int j=0, remainingPieces=pieces; j<pieceArray.length; j++, remainingPieces--) {
            pieceArray[j] = (int) Math.ceil((double) value / remainingPieces);
            value -= pieceArray[j];
        }
        return pieceArray;
    }

    /**
     * Searches in 12 passes, relaxing the filters as it goes. The rating condition cycles FOUR,
     * THREE, TWO by i%3. The mechanics condition applies only in passes 0–2 and 6–8. The
     * emphasized-region conditions apply only in passes 0–5. So passes 3–5 drop mechanics, passes
     * 6–8 drop emphasis, and passes 9–11 drop both. Excluded ids, experience level and equipment
     * apply in every pass.
     */
    private List<Exercise> findExercises(
            Muscle muscle,
            List<Equipment> equipment,
            Muscle emphasizedRegion,
            Boolean emphasized,
            Queue<Exercise> excludeList,
            MechanicsType mechanicsType,
            ExperienceLevel experienceLevel
    ) {
        // Indexed with i%3, so passes 0, 3, 6 and 9 ask for at least FOUR and passes 2, 5, 8 and
        // 11 accept TWO.
        ExerciseRating[] exerciseRatings = {
                ExerciseRating.FOUR,
                ExerciseRating.THREE,
                ExerciseRating.TWO
        };
        // progressively relaxes the filters until some exercise matches
        for (int i=0; i<12; i++) {
            // The query is rebuilt from scratch each pass so conditions from the previous pass do
            // not carry over.
            RealmQuery<Exercise> query = realm
                    .where(Exercise.class)
                    .equalTo("primaryMuscleGroups.name", muscle.toString());
            // One notEqualTo per queued exercise, so picks within one muscle's queue stay distinct
            // while any filtered pass matches.
            for (Exercise exercise : excludeList) {
                query.notEqualTo("id", exercise.getId());
            }
            // A null level skips the level filter altogether.
            if (experienceLevel != null) {
                query.lessThanOrEqualTo("experienceLevel", experienceLevel.getValue());
            }
            // Only exercises that need no equipment or need equipment from the assessment.
            query.beginGroup().isEmpty(Exercise.EQUIPMENT_REQUIRED);
            // Each selected equipment item is OR-ed into the group opened above, so an exercise
            // needs either no equipment or at least one link to a listed item.
            for (Equipment item : equipment) {
                query.or().equalTo(Exercise.EQUIPMENT_REQUIRED + "." + Equipment.ID, item.realmGet$id());
            }
            query.endGroup();
            // A minimum, so a pass asking for THREE also accepts FOUR.
            query.greaterThanOrEqualTo("rating", exerciseRatings[i%exerciseRatings.length].getValue());
            if (i < 3 || (i > 5 && i < 9)) {
                if (mechanicsType != null) {
                    query.equalTo("mechanicsType", mechanicsType.toString());
                }
            }
            // With both a region and emphasized=true, this group matches the region or no
            // emphasized regions at all. With only emphasized it matches that condition alone, and
            // with only a region it matches the region alone.
            if (i < 6) {
                query.beginGroup();
                if (emphasizedRegion != null) {
                    query.equalTo("emphasizedRegions.name", emphasizedRegion.toString());
                }
                if (emphasizedRegion != null && emphasized != null) {
                    query.or();
                }
                if (emphasized != null) {
                    if (emphasized) {
                        query.isEmpty("emphasizedRegions");
                    } else {
                        query.isNotEmpty("emphasizedRegions");
                    }
                }

                query.endGroup();
            }

            // Returned as soon as any pass matches, so later, looser passes only run when stricter
            // ones find nothing.
            List<Exercise> results = query.findAll();

            if (!results.isEmpty()) {
                return results;
            }
        }

        // This last resort keeps only the primary muscle. It ignores the exclusions, level, rating
        // and equipment, so it can return an exercise already queued. It is empty only when no exercise
        // has this primary muscle, and then the caller's pickRandomExercise throws.
        return realm.where(Exercise.class).equalTo("primaryMuscleGroups.name", muscle.toString()).findAll();
    }

}
