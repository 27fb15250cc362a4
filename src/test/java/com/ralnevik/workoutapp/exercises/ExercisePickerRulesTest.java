/*
 * Drives the exercise picker's presenter against the default Realm store, with a view that records
 * only exercise names, to check how the search text, the main-muscle filter and the equipment
 * filter combine, and how deleted rows and the recent list are handled. setUp imports the
 * equipment, opens the presenter and loads the exercises once. Each step of a test then sets a
 * query or a filter and calls refreshExercises, and reads the view's lists afterwards. Filters
 * stay set on the presenter between steps, so a step that wants no muscle filter clears it to
 * null.
 */
package com.ralnevik.workoutapp.exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;
import com.ralnevik.workoutapp.data.model.Equipment;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.UserPreferences;

import analytics.AnalyticsTrackerImpl;
import app.preferences.SharedPreferencesStore;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** The exercise list's query: search words in order, main-muscle and equipment filters, deleted and recent rows. */
@RunWith(RobolectricTestRunner.class)
public class ExercisePickerRulesTest {

    /**
     * Holds the names from the latest showExercises call; the assertions read it after every
     * refresh.
     */
    private final RecordingView view = new RecordingView();
    private Realm realm;
    private ExercisePickerPresenter presenter;

    @Before
    public void setUp() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        realm = Realm.getDefaultInstance();
        // the splash screen imports the equipment the exercises link to
        realm.executeTransaction(r -> {
            try {
                // createOrUpdate matches rows by primary key, so the import can run before every
                // test on the same store without duplicating rows.
                r.createOrUpdateAllFromJson(Equipment.class, context.getAssets().open("equipment.json"));
            } catch (IOException e) {
                // The transaction callback can't throw a checked exception, so a missing asset
                // fails the test as an assertion.
                throw new AssertionError(e);
            }
        });
        presenter = new ExercisePickerPresenter(null, ExercisePickerMode.VIEW, view,
                new SharedPreferencesStore(context), new AnalyticsTrackerImpl());
        // open comes before loadExercises, and the tests rely on the exercises being loaded before
        // their first refreshExercises call.
        presenter.open();
        presenter.loadExercises();
        presenter.onViewStopped();
    }

    @After
    public void tearDown() {
        // The presenter is closed before the test's own Realm instance.
        presenter.close();
        realm.close();
    }

    @Test
    public void searchMatchesTheWordsInOrderAndTheFiltersNarrowIt() {
        // Leading, trailing and repeated spaces don't change the match. The next query swaps the
        // same words and finds nothing, so the words must appear in order.
        search("  bench   press ");
        assertEquals(List.of("Barbell Bench Press", "Close-Grip Bench Press"), view.all);
        search("press bench");
        assertEquals(List.of(), view.all);

        search("bench");
        // The muscle filter narrows the current "bench" result rather than replacing it, leaving
        // one of the two presses.
        presenter.setMuscleFilter(Muscle.CHEST);
        presenter.refreshExercises();
        assertEquals(List.of("Barbell Bench Press"), view.all);

        // MACHINES matches both machine categories; with the chest filter only the cable exercise stays
        search("");
        presenter.setMuscleFilter(null);
        presenter.setEquipmentFilter(EquipmentType.MACHINES);
        presenter.refreshExercises();
        assertEquals(List.of("Cable Crossover", "Lat Pulldown", "Leg Press", "Standing Calf Raise", "Triceps Pushdown"), view.all);
        presenter.setMuscleFilter(Muscle.CHEST);
        presenter.refreshExercises();
        assertEquals(List.of("Cable Crossover"), view.all);

        // BARBELLS matches by equipment name: the EZ bar curl is in, the dumbbell curl is not
        presenter.setMuscleFilter(Muscle.BICEPS);
        presenter.setEquipmentFilter(EquipmentType.BARBELLS);
        presenter.refreshExercises();
        assertEquals(List.of("EZ Bar Curl"), view.all);
    }

    @Test
    public void deletedExercisesAreLeftOutAndRecentsShowOnlyWithoutAFilter() {
        // Both rows are fetched on the test thread, so the transaction below can change them
        // directly.
        Exercise pushUp = realm.where(Exercise.class).equalTo("name", "Push-Up").findFirst();
        Exercise plank = realm.where(Exercise.class).equalTo("name", "Plank").findFirst();
        realm.executeTransaction(r -> {
            UserPreferences preferences = r.where(UserPreferences.class).findFirst();
            // Clearing first leaves Plank as the only recent exercise, whatever an earlier test
            // stored.
            preferences.getRecentExercises().clear();
            preferences.getRecentExercises().add(plank);
            pushUp.setDeleted(true);
        });
        // The finally block puts Push-Up back and empties the recents, because the default store
        // is shared with the other tests.
        try {
            presenter.refreshExercises();
            assertEquals(List.of("Plank"), view.recent);
            assertTrue(!view.all.contains("Push-Up"));

            // With a muscle filter set, the recent list comes back empty even though Plank is an
            // abs exercise.
            presenter.setMuscleFilter(Muscle.ABS);
            presenter.refreshExercises();
            assertEquals(List.of(), view.recent);
            assertEquals(List.of("Crunch", "Plank"), view.all);
        } finally {
            realm.executeTransaction(r -> {
                pushUp.setDeleted(false);
                r.where(UserPreferences.class).findFirst().getRecentExercises().clear();
            });
        }
    }

    /**
     * Setting the query alone pushes nothing to the view; the refresh does.
     */
    private void search(String query) {
        presenter.searchExercises(query);
        presenter.refreshExercises();
    }

    /**
     * Keeps the exercises' order, so the assertions also check the order the presenter returns.
     */
    private static List<String> names(List<Exercise> exercises) {
        List<String> names = new ArrayList<>();
        for (Exercise exercise : exercises) {
            names.add(exercise.getName());
        }
        return names;
    }

    /**
     * Keeps only the recent and full lists, as names, and ignores every other view call. Each
     * showExercises call replaces both lists.
     */
    private static class RecordingView implements ExercisesView {
        List<String> recent = new ArrayList<>();
        List<String> all = new ArrayList<>();

        @Override public void setPresenter(ExercisesPresenter presenter) { }
        @Override public void showExercises(List<Exercise> recentExercises, List<Exercise> similarExercises,
                List<Exercise> exercises, LinkedHashMap<String, Exercise> selectedExercises, String query,
                String scrollToExerciseId) {
            recent = names(recentExercises);
            all = names(exercises);
        }
        @Override public void showSelectedCount(int count) { }
        @Override public void showMuscle(Muscle muscle) { }
        @Override public void showEquipment(EquipmentType equipmentType) { }
        @Override public void setQuery2(String query) { }
        @Override public void showWarningSnackbar() { }
        @Override public void showNoticeSnackbar() { }
        @Override public void closeScreen() { }
    }
}
