/*
 * Tests the coach's plan generator. setUp builds an exercise library once per store: for every
 * muscle in LIBRARY it makes each mechanics type three times, two bare and one needing barbells.
 * generate stores an assessment, runs the generator's open, start, onComplete and close in that
 * order, and reads the assessment again. The tests then check the first week's workouts, sets,
 * reps, rest and equipment against the inputs, and the stub view records which assessment was
 * opened.
 */
package coach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralnevik.workoutapp.data.model.CoachAssessment;
import com.ralnevik.workoutapp.data.model.CoachSchedule;
import com.ralnevik.workoutapp.data.model.CoachWeek;
import com.ralnevik.workoutapp.data.model.Equipment;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseCategory;
import com.ralnevik.workoutapp.data.model.ExperienceLevel;
import com.ralnevik.workoutapp.data.model.MainGoal;
import com.ralnevik.workoutapp.data.model.MechanicsType;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.MuscleGroup;
import com.ralnevik.workoutapp.data.model.MuscleImportanceLevel;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutDuration;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutExerciseSet;
import com.ralnevik.workoutapp.data.model.WorkoutsPerWeek;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The plan generator's rules, on a library holding compound and isolation exercises per muscle,
 * each twice without equipment and once with barbells.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutPlanGeneratorTest {

    /**
     * These are the muscles that get generated exercises, with primary muscle groups named by each
     * constant's toString.
     */
    private static final Muscle[] LIBRARY = {Muscle.CHEST, Muscle.MIDDLE_BACK, Muscle.LATS, Muscle.TRAPS,
            Muscle.SHOULDERS, Muscle.QUADRICEPS, Muscle.HAMSTRINGS, Muscle.BICEPS, Muscle.TRICEPS, Muscle.ABS,
            Muscle.CALVES, Muscle.GLUTES, Muscle.ABDUCTORS, Muscle.FOREARMS};

    private Realm realm;
    /**
     * Set by the stub view when the generator opens an assessment; the first test compares it to
     * the generated id.
     */
    private String shownAssessment;

    /**
     * The stub names each workout "N exercises", so a workout's name shows which summary the
     * generator asked for.
     */
    private final CoachAssessmentLoadingView view = new CoachAssessmentLoadingView() {
        @Override
        public void setPresenter(CoachAssessmentLoadingPresenter presenter) {
        }

        @Override
        public void openAssessmentDetail(String coachAssessment) {
            shownAssessment = coachAssessment;
        }

        @Override
        public String formatWorkoutSummary(Workout workout) {
            return workout.getExerciseList().size() + " exercises";
        }
    };

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // An existing abductors group marks a library already built in this store, so the
        // exercises are not added twice.
        if (realm.where(MuscleGroup.class).equalTo("name", Muscle.ABDUCTORS.toString()).findFirst() != null) {
            return; // the store outlives a test
        }
        realm.executeTransaction(r -> {
            try { // the equipment the splash screen loads at start
                // Equipment loads first, so the "Barbells" lookup below finds an object to link.
                r.createOrUpdateAllFromJson(Equipment.class, RuntimeEnvironment.getApplication().getAssets().open("equipment.json"));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            Equipment barbells = r.where(Equipment.class).equalTo(Equipment.NAME, "Barbells").findFirst();
            for (Muscle muscle : LIBRARY) {
                // the bundled exercise library may have made the group already
                MuscleGroup group = r.where(MuscleGroup.class).equalTo("name", muscle.toString()).findFirst();
                if (group == null) {
                    group = r.createObject(MuscleGroup.class, muscle.toString());
                }
                // With n mechanics types there are 3n exercises, and i % n cycles the types.
                // Indices from 2n upward need barbells: with n = 2, indices 0 to 3 are bare and 4
                // and 5 need barbells, giving each type two bare exercises and one with barbells.
                for (int i = 0; i < 3 * MechanicsType.values().length; i++) {
                    MechanicsType type = MechanicsType.values()[i % MechanicsType.values().length];
                    Exercise exercise = r.createObject(Exercise.class, UUID.randomUUID().toString());
                    exercise.setName(muscle + " " + type);
                    exercise.setCategory(ExerciseCategory.WEIGHT_AND_REPS);
                    // The stored string field is set directly through the Realm accessor.
                    exercise.realmSet$mechanicsType(type.toString());
                    exercise.realmSet$experienceLevel(1);
                    exercise.realmSet$rating(4);
                    exercise.getPrimaryMuscleGroups().add(group);
                    if (i >= 2 * MechanicsType.values().length) {
                        exercise.realmGet$equipmentRequired().add(barbells);
                    }
                }
            }
        });
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /**
     * Each call makes a new assessment under a fresh UUID, so several plans can be built in one
     * test.
     */
    private CoachAssessment generate(MainGoal goal, WorkoutsPerWeek perWeek, WorkoutDuration duration,
                                     MuscleImportanceLevel forearms, String... equipment) {
        String id = UUID.randomUUID().toString();
        realm.executeTransaction(r -> {
            CoachAssessment assessment = r.createObject(CoachAssessment.class, id);
            assessment.setFitnessGoal(goal);
            assessment.setExperienceLevel(ExperienceLevel.ONE);
            assessment.setWorkoutsPerWeek(perWeek);
            assessment.setWorkoutDuration(duration);
            // A one-element loop sets all six major groups to IMPORTANT.
            for (MuscleImportanceLevel level : new MuscleImportanceLevel[]{MuscleImportanceLevel.IMPORTANT}) {
                assessment.setChestImportanceLevel(level);
                assessment.setBackImportanceLevel(level);
                assessment.setShouldersImportanceLevel(level);
                assessment.setLegsImportanceLevel(level);
                assessment.setBicepsImportanceLevel(level);
                assessment.setTricepsImportanceLevel(level);
            }
            // Abs, calves and glutes are always SOMEWHAT_IMPORTANT; only the forearms vary between
            // tests.
            assessment.setAbsImportanceLevel(MuscleImportanceLevel.SOMEWHAT_IMPORTANT);
            assessment.setCalvesImportanceLevel(MuscleImportanceLevel.SOMEWHAT_IMPORTANT);
            assessment.setGlutesImportanceLevel(MuscleImportanceLevel.SOMEWHAT_IMPORTANT);
            assessment.setForearmsImportanceLevel(forearms);
            for (String name : equipment) {
                // Equipment is looked up by name; an unknown name would add null.
                assessment.getEquipment().add(r.where(Equipment.class).equalTo(Equipment.NAME, name).findFirst());
            }
        });
        WorkoutPlanGenerator generator = new WorkoutPlanGenerator(view, id);
        generator.open();
        // The generator runs and completes in sequence here, so its writes are done when generate
        // returns.
        generator.start();
        generator.onComplete();
        generator.close();
        // The assessment is read again so the test sees the schedule the generator attached.
        return realm.where(CoachAssessment.class).equalTo("id", id).findFirst();
    }

    /**
     * Adds up every exercise's set count across the given workouts.
     */
    private static int totalSets(List<Workout> workouts) {
        int sets = 0;
        for (Workout workout : workouts) {
            for (WorkoutExercise exercise : workout.getExerciseList()) {
                sets += exercise.getWorkoutExerciseSets().size();
            }
        }
        return sets;
    }

    /**
     * Collects the workouts of the schedule's first week, in order.
     */
    private static List<Workout> firstWeek(CoachAssessment assessment) {
        List<Workout> workouts = new java.util.ArrayList<>();
        for (com.ralnevik.workoutapp.data.model.CoachWorkout coachWorkout
                : assessment.getCoachSchedule().getCoachWeeks().first().getCoachWorkouts()) {
            workouts.add(coachWorkout.getWorkout());
        }
        return workouts;
    }

    @Test
    public void planHasTenWeeksOfOneWorkoutPerTrainingDayAndBecomesCurrent() {
        CoachAssessment assessment = generate(MainGoal.BUILD_MUSCLE, WorkoutsPerWeek.THREE,
                WorkoutDuration.SIXTY_MINUTES, MuscleImportanceLevel.SOMEWHAT_IMPORTANT);

        CoachSchedule schedule = assessment.getCoachSchedule();
        assertNotNull(schedule);
        // Ten weeks, each holding one workout per training day.
        assertEquals(10, schedule.getCoachWeeks().size());
        for (CoachWeek week : schedule.getCoachWeeks()) {
            assertEquals(3, week.getCoachWorkouts().size());
            // every week repeats the same three workouts
            assertEquals(firstWeek(assessment).get(2), week.getCoachWorkouts().get(2).getWorkout());
        }
        for (Workout workout : firstWeek(assessment)) {
            assertTrue(workout.getExerciseList().size() > 0);
            // The name equals the stub's text for the same exercise count.
            assertEquals(workout.getExerciseList().size() + " exercises", workout.getName());
        }
        // Generating also makes this plan the user's current assessment.
        assertEquals(assessment.getId(),
                realm.where(UserPreferences.class).findFirst().getCurrentCoachAssessment().getId());
        // The view was asked to open this assessment's detail.
        assertEquals(assessment.getId(), shownAssessment);
    }

    @Test
    public void moreDaysAndLongerWorkoutsGiveMoreWorkoutsAndSets() {
        List<Workout> shortWeek = firstWeek(generate(MainGoal.BUILD_MUSCLE, WorkoutsPerWeek.TWO,
                WorkoutDuration.THIRTY_MINUTES, MuscleImportanceLevel.SOMEWHAT_IMPORTANT));
        List<Workout> longWeek = firstWeek(generate(MainGoal.BUILD_MUSCLE, WorkoutsPerWeek.FIVE,
                WorkoutDuration.NINETY_MINUTES, MuscleImportanceLevel.SOMEWHAT_IMPORTANT));

        assertEquals(2, shortWeek.size());
        assertEquals(5, longWeek.size());
        // 2 × 30 = 60 weekly minutes against 5 × 90 = 450; the longer week must hold more than
        // twice the sets.
        assertTrue(totalSets(longWeek) > 2 * totalSets(shortWeek));
    }

    @Test
    public void theWeeksSetsAreSpreadEvenlyOverItsWorkouts() {
        List<Workout> week = firstWeek(generate(MainGoal.BUILD_MUSCLE, WorkoutsPerWeek.THREE,
                WorkoutDuration.THIRTY_MINUTES, MuscleImportanceLevel.SOMEWHAT_IMPORTANT));
        int fewest = Integer.MAX_VALUE;
        int most = 0;
        for (Workout workout : week) {
            fewest = Math.min(fewest, totalSets(List.of(workout)));
            most = Math.max(most, totalSets(List.of(workout)));
        }
        // A gap of at most two sets between the fullest and the emptiest workout counts as even.
        assertTrue(fewest + " to " + most + " sets", most - fewest <= 2);
    }

    @Test
    public void repsFollowTheGoalAndRestFollowsTheWeeklyMinutes() {
        // 3 x 60 = 180 minutes a week: compounds rest 150 s, isolations 90 s
        for (Workout workout : firstWeek(generate(MainGoal.GAIN_STRENGTH, WorkoutsPerWeek.THREE,
                WorkoutDuration.SIXTY_MINUTES, MuscleImportanceLevel.SOMEWHAT_IMPORTANT))) {
            for (WorkoutExercise exercise : workout.getExerciseList()) {
                if (exercise.getExercise().isTimeBased()) continue; // timed sets have no reps
                boolean compound = exercise.getExercise().getMechanicsType() == MechanicsType.COMPOUND;
                WorkoutExerciseSet set = exercise.getWorkoutExerciseSets().first();
                // Strength gives compounds 4 to 6 reps and isolations 8 to 12; only each
                // exercise's first set is checked.
                assertEquals(compound ? 4 : 8, (int) set.getMinReps());
                assertEquals(compound ? 6 : 12, (int) set.getMaxReps());
                assertEquals(compound ? 150 : 90, (int) set.getRestTime());
                // No exercise gets more than four sets.
                assertTrue(exercise.getWorkoutExerciseSets().size() <= 4);
            }
        }
        // 2 x 30 = 60 minutes a week, another goal: 8-12 reps, compounds rest 90 s, isolations 60 s
        for (Workout workout : firstWeek(generate(MainGoal.LOSE_FAT, WorkoutsPerWeek.TWO,
                WorkoutDuration.THIRTY_MINUTES, MuscleImportanceLevel.SOMEWHAT_IMPORTANT))) {
            for (WorkoutExercise exercise : workout.getExerciseList()) {
                if (exercise.getExercise().isTimeBased()) continue; // timed sets have no reps
                boolean compound = exercise.getExercise().getMechanicsType() == MechanicsType.COMPOUND;
                WorkoutExerciseSet set = exercise.getWorkoutExerciseSets().first();
                // The other goal gives every exercise 8 to 12 reps, whatever its mechanics.
                assertEquals(8, (int) set.getMinReps());
                assertEquals(12, (int) set.getMaxReps());
                assertEquals(compound ? 90 : 60, (int) set.getRestTime());
            }
        }
    }

    @Test
    public void aMuscleThatIsNotImportantGetsNoExercise() {
        int forearmExercises = 0;
        for (Workout workout : firstWeek(generate(MainGoal.BUILD_MUSCLE, WorkoutsPerWeek.FOUR,
                WorkoutDuration.SIXTY_MINUTES, MuscleImportanceLevel.NOT_IMPORTANT))) {
            for (WorkoutExercise exercise : workout.getExerciseList()) {
                // An exercise is counted by the muscle of its first primary group.
                if (exercise.getExercise().getPrimaryMuscleGroups().first().getMuscle() == Muscle.FOREARMS) {
                    forearmExercises++;
                }
            }
        }
        assertEquals(0, forearmExercises);
    }

    @Test
    public void exercisesNeedNoEquipmentOrOnlyEquipmentTheAssessmentHolds() {
        // an assessment without equipment: bodyweight exercises only
        for (Workout workout : firstWeek(generate(MainGoal.BUILD_MUSCLE, WorkoutsPerWeek.FOUR,
                WorkoutDuration.SIXTY_MINUTES, MuscleImportanceLevel.SOMEWHAT_IMPORTANT))) {
            for (WorkoutExercise exercise : workout.getExerciseList()) {
                // The exercise's name is the failure message, so a failure shows which exercise
                // needed equipment.
                assertTrue(exercise.getExercise().getName(),
                        exercise.getExercise().realmGet$equipmentRequired().isEmpty());
            }
        }
        // barbells only: no dumbbells, EZ bar, cables or machines, and barbell exercises are chosen
        int withBarbells = 0;
        for (Workout workout : firstWeek(generate(MainGoal.BUILD_MUSCLE, WorkoutsPerWeek.FOUR,
                WorkoutDuration.SIXTY_MINUTES, MuscleImportanceLevel.SOMEWHAT_IMPORTANT, "Barbells"))) {
            for (WorkoutExercise exercise : workout.getExerciseList()) {
                // Each piece of equipment required must be barbells, and every one counted shows
                // that barbell exercises were picked.
                for (Object needed : exercise.getExercise().realmGet$equipmentRequired()) {
                    assertEquals(exercise.getExercise().getName(), "Barbells", ((Equipment) needed).realmGet$name());
                    withBarbells++;
                }
            }
        }
        // A plan with no barbell exercises would pass the loop above, so this check also requires
        // at least one.
        assertTrue(withBarbells > 0);
    }
}
