/*
 * Drives an exercise picker screen over a Realm database: it shows recent, similar and filtered
 * exercise lists and writes the user's picks back according to the ExercisePickerMode. open must
 * run first to get the Realm instance. onViewStopped then loads the shared UserPreferences and, by
 * mode, the workout, session or exercise being replaced, which later writes rely on. Search text
 * and the muscle and equipment filters feed buildExerciseQuery, which refreshExercises uses for
 * both the similar and main lists. Picks collect in selectedExercises; statistics and replace
 * modes persist each pick at once, while the workout modes persist the whole selection in
 * addSelectedExercises or saveSupersetExercises, each private write helper running in its own
 * Realm transaction.
 */
package com.ralnevik.workoutapp.exercises;

import analytics.AnalyticsTracker;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseCategory;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.StatisticsExercise;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutExerciseSet;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

import app.preferences.AppPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

public class ExercisePickerPresenter implements ExercisesPresenter {

    private final AppPreferences defaultsProvider;
    private final AnalyticsTracker analytics;

    private final ExercisesView view;
    private final String entityId;
    private final ExercisePickerMode mode;

    /**
     * Loaded by onViewStopped for the matching mode and left null in other modes, so only code
     * gated on that mode may touch it.
     */
    private Workout workout;
    private WorkoutSession workoutSession;
    private WorkoutExercise workoutExercise;
    private WorkoutSessionExercise workoutSessionExercise;
    /**
     * Empty means no text search; refreshExercises shows recents only while this is empty and both
     * filters are null.
     */
    private String searchText = "";
    /**
     * Holds the exercise id given to setScrollToExerciseId and is passed unchanged to
     * showExercises.
     */
    private String sortOrder;
    /**
     * First UserPreferences row, loaded in onViewStopped; while it is still null,
     * getRecentExercises2 returns an empty list.
     */
    private UserPreferences userPreferences;
    private EquipmentType filter;
    private Muscle muscle;
    /**
     * Picks keyed by exercise id, so checking the same exercise again replaces it rather than
     * duplicating it; insertion order sets the order exercises are added to a workout and their
     * superset positions.
     */
    private LinkedHashMap<String, Exercise> selectedExercises = new LinkedHashMap<>();
    /**
     * Obtained in open and released in close; every method that queries or writes needs open to
     * have run and close not yet.
     */
    private Realm realm;

    public ExercisePickerPresenter(
            String entityId,
            ExercisePickerMode mode,
            ExercisesView view,
            AppPreferences defaultsProvider,
            AnalyticsTracker analytics) {
        this.entityId = entityId;
        this.mode = mode;

        this.view = view;
        // Hands this presenter to the view so the view's callbacks reach it.
        this.view.setPresenter(this);

        this.defaultsProvider = defaultsProvider;
        this.analytics = analytics;
    }

    @Override
    public void open() {
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void close() {
        // Releases the instance obtained in open; it must not run before open, since realm would
        // still be null.
        realm.close();
    }

    @Override
    public void setScrollToExerciseId(String exerciseId) {
        sortOrder = exerciseId;
    }

    @Override
    public void loadExercises() {
        // Resets the search text and both filters, pushing each filter to the view, then shows the
        // empty query; it does not call refreshExercises itself.
        searchExercises("");
        setMuscleFilter(null);
        setEquipmentFilter(null);
        view.setQuery2(searchText);
    }

    @Override
    public void refreshExercises() {
        // Recent exercises appear only in the unfiltered, unsearched view; any search text or
        // filter hides that section.
        List<Exercise> recentExercises =
                searchText.isEmpty() && muscle == null && filter == null
                        ? getRecentExercises2()
                        : Collections.<Exercise>emptyList();
        List<Exercise> similarExercises = getSimilarExercises();
        // The main list uses the same filters but drops the similar exercises and the one being
        // replaced, so no exercise shows in both of those sections.
        List<Exercise> exercises = filterOutExistingExercises(similarExercises);

        view.showExercises(
                recentExercises, similarExercises, exercises, selectedExercises, searchText, sortOrder);
    }

    @Override
    public void onViewStopped() {
        // Reloads from realm each time this runs and then rebuilds the lists; the later write
        // methods depend on the objects fetched here.
        UserPreferences userPreferences =
                realm.where(UserPreferences.class).findFirst();
        this.userPreferences = userPreferences;

        if (mode == ExercisePickerMode.WORKOUT) {
            workout = realm.where(Workout.class).equalTo("id", entityId).findFirst();
        } else if (mode == ExercisePickerMode.WORKOUT_SESSION) {
            workoutSession = realm.where(WorkoutSession.class).equalTo("id", entityId).findFirst();
        } else if (mode == ExercisePickerMode.STATISTICS) {
            // Seeds the selection from the exercises already tracked in statistics so they show as
            // checked; keying by id keeps repeat calls from duplicating them.
            for (StatisticsExercise statisticsExercise : userPreferences.getStatisticsExercises()) {
                selectedExercises.put(statisticsExercise.getExercise().getId(), statisticsExercise.getExercise());
            }
        } else if (mode == ExercisePickerMode.REPLACE_WORKOUT_EXERCISE) {
            workoutExercise = realm.where(WorkoutExercise.class).equalTo("id", entityId).findFirst();
        } else if (mode == ExercisePickerMode.REPLACE_WORKOUT_SESSION_EXERCISE) {
            workoutSessionExercise = realm.where(WorkoutSessionExercise.class).equalTo("id", entityId).findFirst();
        }

        refreshExercises();
        view.showSelectedCount(selectedExercises.size());
    }

    @Override
    public void toggleExercise(Exercise exercise) {
        // Removing an id that is not selected leaves the map unchanged.
        selectedExercises.remove(exercise.getId());

        // In statistics mode unchecking persists at once by deleting the tracked entry; other
        // modes only update the count until the user saves.
        if (mode == ExercisePickerMode.STATISTICS) {
            removeStatisticsExercise(userPreferences, exercise);
            view.showWarningSnackbar();
            analytics.trackEvent("EXERCISES_REMOVED_FROM_STATISTICS");
        } else {
            view.showSelectedCount(selectedExercises.size());
        }
    }

    @Override
    public void checkExerciseById(String exerciseId) {
        // Looks the exercise up by id and then follows the same path as a direct check.
        checkExercise(realm.where(Exercise.class).equalTo("id", exerciseId).findFirst());
    }

    @Override
    public void checkExercise(Exercise exercise) {
        // Recorded in every mode, including the replace modes that close the screen right after.
        selectedExercises.put(exercise.getId(), exercise);

        if (mode == ExercisePickerMode.STATISTICS) {
            addStatisticsExercise(userPreferences, exercise);
            view.showNoticeSnackbar();
            analytics.trackEvent("EXERCISES_ADDED_TO_STATISTICS");
        } else if (mode == ExercisePickerMode.REPLACE_WORKOUT_EXERCISE) {
            replaceWorkoutExercise(workoutExercise, exercise);
            updateRecentExercises(Collections.singletonList(exercise));
            view.closeScreen();
            analytics.trackEvent("EXERCISES_REPLACE_WORKOUT_EXERCISE");
        } else if (mode == ExercisePickerMode.REPLACE_WORKOUT_SESSION_EXERCISE) {
            replaceWorkoutSessionExercise(workoutSessionExercise, exercise);
            updateRecentExercises(Collections.singletonList(exercise));
            view.closeScreen();
            analytics.trackEvent("EXERCISES_REPLACE_WORKOUT_SESSION_EXERCISE");
        } else {
            view.showSelectedCount(selectedExercises.size());
        }
    }

    @Override
    public void searchExercises(String query) {
        searchText = query;
    }

    @Override
    public void setMuscleFilter(Muscle muscle) {
        this.muscle = muscle;
        view.showMuscle(muscle);
    }

    @Override
    public void setEquipmentFilter(EquipmentType equipmentType) {
        this.filter = equipmentType;
        view.showEquipment(equipmentType);
    }

    @Override
    public Muscle getMuscleFilter() {
        return muscle;
    }

    @Override
    public EquipmentType getEquipmentFilter() {
        return filter;
    }

    @Override
    public void setWorkoutTitle(final String title) {
        // Only a workout being built has a title to set, and workout must already be loaded by
        // onViewStopped.
        if (mode != ExercisePickerMode.WORKOUT) return;

        // Fills in the title only when none exists, so an existing name is never overwritten.
        if (workout.getName() == null || workout.getName().isEmpty()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    workout.setName(title);
                }
            });
        }
    }

    @Override
    public String getSearchQuery() {
        return searchText;
    }

    @Override
    public void addSelectedExercises() {
        if (mode == ExercisePickerMode.WORKOUT) {
            addExercisesToWorkout();
            analytics.trackEvent("EXERCISES_ADD_EXERCISES_CLICKED");
        } else if (mode == ExercisePickerMode.WORKOUT_SESSION) {
            addExercisesToWorkoutSession();
            analytics.trackEvent("EXERCISES_WORKOUT_SESSION_ADD_EXERCISES_CLICKED");
        }

        // Runs after the mode branch in every mode, so the selection is recorded as recent even
        // when no workout or session was written.
        updateRecentExercises(selectedExercises.values());
    }

    @Override
    public void saveSupersetExercises() {
        if (mode == ExercisePickerMode.WORKOUT) {
            addSupersetToWorkout();
            analytics.trackEvent("EXERCISES_ADD_SUPERSET_CLICKED");
        } else if (mode == ExercisePickerMode.WORKOUT_SESSION) {
            addSupersetToWorkoutSession();
            analytics.trackEvent("EXERCISES_WORKOUT_SESSION_ADD_SUPERSET_CLICKED");
        }
        // Same recents bookkeeping as addSelectedExercises, applied after the superset is written.
        updateRecentExercises(selectedExercises.values());
    }

    @Override
    public Workout getWorkout() {
        return workout;
    }

    private void addStatisticsExercise(final UserPreferences userPreferences, final Exercise exercise) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // New rows get a random UUID primary key; position is 1-based and appended, so
                // with three tracked exercises the new one gets 4.
                StatisticsExercise statisticsExercise = realm.createObject(StatisticsExercise.class, UUID.randomUUID().toString());
                statisticsExercise.setExercise(exercise);
                statisticsExercise.setPosition(userPreferences.getStatisticsExercises().size() + 1);
                userPreferences.getStatisticsExercises().add(statisticsExercise);
            }
        });
    }

    private void addExercisesToWorkout() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Exercise exercise : selectedExercises.values()) {
                    WorkoutExercise workoutExercise =
                            realm.createObject(WorkoutExercise.class, UUID.randomUUID().toString());
                    // Position is read before the add below, so it grows by one per pick: with two
                    // existing entries and two picks, they get 3 and 4.
                    workoutExercise.setPosition(workout.getExerciseList().size() + 1);
                    workoutExercise.setType(ExerciseType.EXERCISE);
                    workoutExercise.setExercise(exercise);

                    // Cardio exercises start with a single set, others with the configured default
                    // count; each set is numbered from 1 and given the user's default rest time.
                    int numberOfSets = 1;
                    if (!exercise.isCardio()) {
                        numberOfSets = defaultsProvider.getDefaultNumberOfSets();
                    }

                    for (int i = 0; i < numberOfSets; i++) {
                        WorkoutExerciseSet workoutExerciseSet =
                                realm.createObject(
                                        WorkoutExerciseSet.class, UUID.randomUUID().toString());
                        workoutExerciseSet.setSet(i + 1);
                        workoutExerciseSet.setRestTime(userPreferences.getDefaultRestTime());
                        workoutExercise.getWorkoutExerciseSets().add(workoutExerciseSet);
                    }

                    workout.getExerciseList().add(workoutExercise);
                }
            }
        });
    }

    private void addExercisesToWorkoutSession() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Exercise exercise : selectedExercises.values()) {
                    WorkoutSessionExercise workoutSessionExercise =
                            realm.createObject(WorkoutSessionExercise.class, UUID.randomUUID().toString());
                    // Appended after the session's existing exercises with the same size-plus-one
                    // numbering as the workout path.
                    workoutSessionExercise.setPosition(workoutSession.getWorkoutSessionExercises().size() + 1);
                    workoutSessionExercise.setType(ExerciseType.EXERCISE);
                    workoutSessionExercise.setExercise(exercise);
                    workoutSession.getWorkoutSessionExercises().add(workoutSessionExercise);

                    // Session exercises always start with one set whose unit follows the exercise
                    // category; categories other than distance-and-time or weight-and-reps leave
                    // the unit unset.
                    int numberOfSets = 1;
                    WorkoutSessionSet workoutSessionSet =
                            realm.createObject(
                                    WorkoutSessionSet.class, UUID.randomUUID().toString());
                    workoutSessionSet.setSet(numberOfSets);
                    workoutSessionSet.setRestTime(userPreferences.getDefaultRestTime());
                    if (exercise.getCategory() == ExerciseCategory.DISTANCE_AND_TIME) {
                        workoutSessionSet.setMeasurementUnit(defaultsProvider.getDistanceUnit());
                    } else if (exercise.getCategory() == ExerciseCategory.WEIGHT_AND_REPS) {
                        workoutSessionSet.setMeasurementUnit(defaultsProvider.getWeightUnit());
                    }
                    workoutSessionExercise.getWorkoutSessionSets().add(workoutSessionSet);
                }
            }
        });
    }

    private void addSupersetToWorkout() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // One SUPERSET entry is appended to the workout, and the picks become its
                // children, positioned 1 to n in selection order.
                WorkoutExercise workoutSuperSet =
                        realm.createObject(WorkoutExercise.class, UUID.randomUUID().toString());
                workoutSuperSet.setType(ExerciseType.SUPERSET);
                workoutSuperSet.setPosition(workout.getExerciseList().size() + 1);

                List<Exercise> exercises = new ArrayList<>(selectedExercises.values());
                for (int index = 0; index < exercises.size(); index++) {
                    Exercise exercise = exercises.get(index);
                    WorkoutExercise workoutExercise =
                            realm.createObject(WorkoutExercise.class, UUID.randomUUID().toString());
                    workoutExercise.setPosition(workoutSuperSet.getSupersetExercises().size() + 1);
                    workoutExercise.setExercise(exercise);
                    workoutExercise.setType(ExerciseType.EXERCISE);

                    // Every child gets the default number of sets, with no single-set case for
                    // cardio as in addExercisesToWorkout.
                    for (int setIndex = 0; setIndex < defaultsProvider.getDefaultNumberOfSets(); setIndex++) {
                        WorkoutExerciseSet workoutExerciseSet =
                                realm.createObject(WorkoutExerciseSet.class, UUID.randomUUID().toString());
                        workoutExerciseSet.setSet(setIndex + 1);
                        // Only the last exercise of the superset gets a rest time
                        if (index == exercises.size() - 1) {
                            workoutExerciseSet.setRestTime(userPreferences.getDefaultRestTime());
                        }

                        workoutExercise.getWorkoutExerciseSets().add(workoutExerciseSet);
                    }

                    workoutSuperSet.getSupersetExercises().add(workoutExercise);
                }

                workout.getExerciseList().add(workoutSuperSet);
            }
        });
    }

    private void addSupersetToWorkoutSession() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Mirrors the workout superset with session objects: one container goes at the
                // end, and each child gets one set whose unit follows its category.
                WorkoutSessionExercise workoutSuperSet =
                        realm.createObject(WorkoutSessionExercise.class, UUID.randomUUID().toString());
                workoutSuperSet.setType(ExerciseType.SUPERSET);
                workoutSuperSet.setPosition(workoutSession.getWorkoutSessionExercises().size() + 1);

                List<Exercise> exercises = new ArrayList<>(selectedExercises.values());
                for (int index = 0; index < exercises.size(); index++) {
                    Exercise exercise = exercises.get(index);
                    WorkoutSessionExercise workoutSessionExercise =
                            realm.createObject(WorkoutSessionExercise.class, UUID.randomUUID().toString());
                    workoutSessionExercise.setExercise(exercise);
                    workoutSessionExercise.setType(ExerciseType.EXERCISE);
                    workoutSuperSet.getSupersetExercises().add(workoutSessionExercise);

                    WorkoutSessionSet workoutSessionSet =
                            realm.createObject(WorkoutSessionSet.class, UUID.randomUUID().toString());
                    workoutSessionSet.setSet(1);
                    if (exercise.getCategory() == ExerciseCategory.DISTANCE_AND_TIME) {
                        workoutSessionSet.setMeasurementUnit(defaultsProvider.getDistanceUnit());
                    } else if (exercise.getCategory() == ExerciseCategory.WEIGHT_AND_REPS) {
                        workoutSessionSet.setMeasurementUnit(defaultsProvider.getWeightUnit());
                    }
                    // As in the workout superset, only the last pick's set gets the default rest
                    // time; with three picks, only index 2 gets it.
                    if (index == exercises.size() - 1) {
                        workoutSessionSet.setRestTime(userPreferences.getDefaultRestTime());
                    }

                    workoutSessionExercise.getWorkoutSessionSets().add(workoutSessionSet);
                }

                workoutSession.getWorkoutSessionExercises().add(workoutSuperSet);
            }
        });
    }

    private void updateRecentExercises(final Collection<Exercise> exercises) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Exercise e : exercises) {
                    // When the list already holds 25 entries, the oldest at index 0 is dropped
                    // first, so with 25 entries and a new exercise the list stays at 25 with the
                    // new one last.
                    if (userPreferences.getRecentExercises().size() >= 25) {
                        userPreferences.getRecentExercises().remove(0);
                    }

                    // Delete and re-insert recent exercise
                    userPreferences.getRecentExercises().remove(e);
                    // Appending after the removal moves an exercise that was already recent to the
                    // end, marking it as the most recent.
                    userPreferences.getRecentExercises().add(e);
                }
            }
        });
    }

    // Turns the query into a wildcard pattern matching its words in order
    private String buildSearchPattern(String query) {
        // A null or empty query yields a bare wildcard that matches every name.
        if (query == null || query.isEmpty()) return "*";

        String str = query.trim();
        // Example: "  bench   press " trims to "bench   press", collapses to "bench*press" and
        // becomes "*bench*press*", matched case-insensitively against the name.
        str = str.replaceAll("\\s+", "*");
        str = "*" + str + "*";
        return str;
    }

    private RealmQuery<Exercise> buildExerciseQuery() {
        RealmQuery<Exercise> exerciseQuery =
                realm.where(Exercise.class)
                        .like("name", buildSearchPattern(searchText), Case.INSENSITIVE)
                        .sort("name")
                        .equalTo("deleted", Boolean.FALSE);
        // contains matches the muscle's string form anywhere in the mainMuscleWorked field.
        if (muscle != null) {
            exerciseQuery.contains("mainMuscleWorked", muscle.toString());
        }

        if (filter != null) {
            // The equipment names and categories are OR'd inside one group, which is ANDed with
            // the earlier conditions; with names A and B and category C, it reads name A or name B
            // or category C.
            exerciseQuery.beginGroup();

            for (int index = 0; index < filter.getNames().length; index++) {
                exerciseQuery.equalTo(
                        "equipmentRequired.name", filter.getNames()[index].toString());
                if (index != filter.getNames().length - 1) {
                    exerciseQuery.or();
                }
            }

            for (int index = 0; index < filter.getCategories().length; index++) {
                // The or that joins the last name to the first category is added only when names
                // exist, so a filter with categories only does not begin with a dangling or.
                if (index == 0 && filter.getNames().length > 0) {
                    exerciseQuery.or();
                }
                exerciseQuery.equalTo(
                        "equipmentRequired.category", filter.getCategories()[index].toString());
                if (index != filter.getCategories().length - 1) {
                    exerciseQuery.or();
                }
            }

            exerciseQuery.endGroup();
        }

        return exerciseQuery;
    }

    private List<Exercise> filterOutExistingExercises(List<Exercise> exercises) {
        // Each exclusion is chained onto the filtered query; recent exercises are not excluded, so
        // they can appear in both the recent and main lists.
        RealmQuery<Exercise> exerciseQuery = buildExerciseQuery();
        for (Exercise e : exercises) {
            exerciseQuery = exerciseQuery.notEqualTo("id", e.getId());
        }

        Exercise replacedExercise = getReplacedExercise();
        if (replacedExercise != null) {
            exerciseQuery = exerciseQuery.notEqualTo("id", replacedExercise.getId());
        }

        return exerciseQuery.findAll();
    }

    private Exercise getReplacedExercise() {
        // Needs the mode's entity loaded by onViewStopped; every other mode returns null, which
        // turns off the similar list and the extra exclusion.
        if (mode == ExercisePickerMode.REPLACE_WORKOUT_EXERCISE) {
            return workoutExercise.getExercise();
        } else if (mode == ExercisePickerMode.REPLACE_WORKOUT_SESSION_EXERCISE) {
            return workoutSessionExercise.getExercise();
        }

        return null;
    }

    private List<Exercise> getRecentExercises2() {
        if (userPreferences != null) {
            // Queries within the user's recents list, dropping exercises flagged deleted.
            return userPreferences.getRecentExercises().where().equalTo("deleted", Boolean.FALSE).findAll();
        }

        return Collections.emptyList();
    }

    private List<Exercise> getSimilarExercises() {
        List<Exercise> similarExercises = Collections.emptyList();

        Exercise replacedExercise = getReplacedExercise();

        // Only the replace modes produce similar exercises: those sharing the replaced exercise's
        // main muscle under the current search and filters, minus the replaced exercise itself;
        // otherwise the list is empty.
        if (replacedExercise != null && replacedExercise.getMainMuscleWorked() != null) {
            similarExercises =
                    buildExerciseQuery()
                            .contains("mainMuscleWorked", replacedExercise.getMainMuscleWorked().toString())
                            .notEqualTo("id", replacedExercise.getId())
                            .findAll();
        }

        return similarExercises;
    }

    private void removeStatisticsExercise(
            final UserPreferences userPreferences, final Exercise exercise) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                StatisticsExercise existingStatisticsExercise = null;
                // Matches by equals on the referenced exercise and stops at the first hit.
                for (StatisticsExercise se : userPreferences.getStatisticsExercises()) {
                    if (se.getExercise().equals(exercise)) {
                        existingStatisticsExercise = se;
                        break;
                    }
                }

                if (existingStatisticsExercise != null) {
                    // Closes the gap left by the removed entry: with positions 1, 2, 3 and 2
                    // removed, the entry at 3 becomes 2, keeping the size-plus-one numbering in
                    // addStatisticsExercise in step.
                    for (StatisticsExercise e : userPreferences.getStatisticsExercises()) {
                        if (existingStatisticsExercise.getPosition() < e.getPosition()) {
                            e.setPosition(e.getPosition() - 1);
                        }
                    }

                    // Deleted only after renumbering because the loop above reads its position.
                    existingStatisticsExercise.deleteFromRealm();
                }
            }
        });
    }

    private void replaceWorkoutExercise(
            final WorkoutExercise workoutExercise, final Exercise exercise) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // How the sets are adjusted for the new exercise is left to
                // WorkoutExercise.replaceExercise.
                workoutExercise.replaceExercise(exercise);
            }
        });
    }

    private void replaceWorkoutSessionExercise(
            final WorkoutSessionExercise workoutSessionExercise, final Exercise exercise) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                workoutSessionExercise.setExercise(exercise);
                // Clears the tip and, for each set, every logged value, so no result recorded for
                // the old exercise carries over.
                workoutSessionExercise.setTip(null);

                for (WorkoutSessionSet exerciseSet :
                        workoutSessionExercise.getWorkoutSessionSets()) {
                    // Time-based exercises drop the rep range and keep the expected duration;
                    // other exercises do the reverse.
                    if (exercise.isTimeBased()) {
                        exerciseSet.setMinReps(null);
                        exerciseSet.setMaxReps(null);
                    } else {
                        exerciseSet.setExpectedDuration(null);
                    }
                    exerciseSet.setReps(null);
                    exerciseSet.setWeight(null);
                    exerciseSet.setDistance(null);
                    exerciseSet.setDuration(null);
                    exerciseSet.setOneRepMax(null);
                    // Unlike the add paths, any other category here resets the unit to null rather
                    // than keeping the old one.
                    if (exercise.getCategory() == ExerciseCategory.DISTANCE_AND_TIME) {
                        exerciseSet.setMeasurementUnit(defaultsProvider.getDistanceUnit());
                    } else if (exercise.getCategory() == ExerciseCategory.WEIGHT_AND_REPS) {
                        exerciseSet.setMeasurementUnit(defaultsProvider.getWeightUnit());
                    } else {
                        exerciseSet.setMeasurementUnit(null);
                    }
                    // Every set is marked incomplete so the replacement exercise starts with no
                    // finished sets.
                    exerciseSet.setIsComplete(false);
                }
            }
        });
    }
}
