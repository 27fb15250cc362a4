/*
 * Tests for finishing a session from its summary and for the presenter that carries the session's
 * changes back into its workout. Each test builds a template workout from the first two stored
 * exercises, A and B, with one set each, and creates a session from it; then it edits the session
 * and drives the presenters. Views are proxies that write every call's name into one shared list,
 * and tests assert on that order or on entries in it. Results are checked by reading the workout's
 * exercise list after applyChanges.
 */
package com.ralnevik.workoutapp.workoutsessionchanges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.data.realm.WorkoutSessionFactory;
import app.preferences.SharedPreferencesStore;

import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutExerciseSet;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;

import io.realm.Realm;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import workoutsummary.WorkoutSessionSummaryPresenterImpl;
import workoutsummary.WorkoutSessionSummaryView;

/**
 * Done on the summary and the changes it offers to carry back to the workout: a session that
 * differs from its workout (exercise B dropped, C added) opens the changes, and what stays
 * selected is written into the workout.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSessionChangesPresenterImplTest {

    /**
     * Shared by every recording proxy, so calls from all views land in one ordered list.
     */
    private final List<String> calls = new ArrayList<>();
    private Realm realm;
    private Workout workout;
    private WorkoutSession session;
    private List<Exercise> exercises;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // The third exercise is not in the template; it is the one the session adds, so at least
        // three exercises must be stored.
        exercises = realm.where(Exercise.class).findAll().subList(0, 3);
        realm.executeTransaction(r -> {
            workout = r.createObject(Workout.class, UUID.randomUUID().toString());
            workout.setName("Template");
            for (int i = 0; i < 2; i++) {
                WorkoutExercise workoutExercise = r.createObject(WorkoutExercise.class, UUID.randomUUID().toString());
                workoutExercise.setType(ExerciseType.EXERCISE);
                workoutExercise.setExercise(exercises.get(i));
                // Positions start at 1 and follow list order.
                workoutExercise.setPosition(i + 1);
                WorkoutExerciseSet set = r.createObject(WorkoutExerciseSet.class, UUID.randomUUID().toString());
                set.setSet(1);
                workoutExercise.getWorkoutExerciseSets().add(set);
                workout.getExerciseList().add(workoutExercise);
            }
        });
        session = new WorkoutSessionFactory(realm).createSession(workout, MeasurementUnit.KILOMETERS, MeasurementUnit.KILOGRAMS);
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /** The user drops the second exercise and adds a third one with one set. */
    private WorkoutSessionExercise dropSecondAndAddThird() {
        // A one-slot array, because the transaction lambda can only capture effectively final
        // locals.
        WorkoutSessionExercise[] added = new WorkoutSessionExercise[1];
        realm.executeTransaction(r -> {
            // Removing index 1 drops B from the session only; the workout keeps it.
            session.getWorkoutSessionExercises().remove(1);
            added[0] = r.createObject(WorkoutSessionExercise.class, UUID.randomUUID().toString());
            added[0].setType(ExerciseType.EXERCISE);
            added[0].setExercise(exercises.get(2));
            // The new exercise C takes position 2, where B was.
            added[0].setPosition(2);
            added[0].getWorkoutSessionSets().add(r.createObject(WorkoutSessionSet.class, UUID.randomUUID().toString()));
            session.getWorkoutSessionExercises().add(added[0]);
        });
        return added[0];
    }

    private WorkoutSessionChangesPresenterImpl openChanges() {
        WorkoutSessionChangesPresenterImpl presenter = new WorkoutSessionChangesPresenterImpl(recording(WorkoutSessionChangesView.class), session.getId());
        // open() is called before onViewReady(), in that order.
        presenter.open();
        presenter.onViewReady();
        return presenter;
    }

    private List<Exercise> workoutExercises() {
        List<Exercise> list = new ArrayList<>();
        for (WorkoutExercise workoutExercise : workout.getExerciseList()) {
            list.add(workoutExercise.getExercise());
        }
        return list;
    }

    @Test
    public void doneCompletesTheSessionAndOffersItsChangesOnlyWhenItDiffersFromTheWorkout() {
        // The summary presenter gets a recording view, the application's preferences and null as
        // its last argument.
        WorkoutSessionSummaryPresenterImpl summary = new WorkoutSessionSummaryPresenterImpl(session.getId(),
                recording(WorkoutSessionSummaryView.class), new SharedPreferencesStore(RuntimeEnvironment.getApplication()), null);
        summary.initialize();
        summary.done();
        assertTrue(session.isComplete());
        // An unchanged session completes, opens the completion screen and finishes, with no
        // changes step.
        assertEquals(List.of("setPresenter", "openCompletion", "finishActivity"), calls);

        dropSecondAndAddThird();
        calls.clear();
        // Once the session differs from the workout, done shows the changes instead of the
        // completion screen.
        summary.done();
        assertEquals(List.of("showSessionChanges"), calls);
    }

    @Test
    public void applyingWritesTheSelectedChangesIntoTheWorkout() {
        dropSecondAndAddThird();
        // With nothing deselected both changes apply, so the workout becomes A, C.
        openChanges().applyChanges();

        assertEquals(List.of(exercises.get(0), exercises.get(2)), workoutExercises());
        // C is carried into the workout together with its one set.
        assertEquals(1, workout.getExerciseList().get(1).getWorkoutExerciseSets().size());
        assertTrue(calls.contains("keepOriginalWorkout"));
    }

    @Test
    public void aDeselectedChangeStaysOutOfTheWorkoutAndTheButtonCountsTheRest() {
        WorkoutSessionExercise added = dropSecondAndAddThird();
        WorkoutSessionChangesPresenterImpl presenter = openChanges();

        // After deselecting C only B's removal stays selected, so the apply button counts 1.
        presenter.clearExerciseSelection(added);
        assertTrue(calls.contains("showApplyChangesCount 1"));
        presenter.applyChanges();

        // The removal is applied and the addition is not, leaving A alone.
        assertEquals(List.of(exercises.get(0)), workoutExercises());
    }

    @Test
    public void aReorderTakesTheSessionsOrder() {
        realm.executeTransaction(r -> {
            // B is moved to the front and the positions are set to match the new order.
            session.getWorkoutSessionExercises().add(0, session.getWorkoutSessionExercises().remove(1));
            session.getWorkoutSessionExercises().get(0).setPosition(1);
            session.getWorkoutSessionExercises().get(1).setPosition(2);
        });
        openChanges().applyChanges();

        assertEquals(List.of(exercises.get(1), exercises.get(0)), workoutExercises());
        // The workout copies both the order and the positions.
        assertEquals(2, workout.getExerciseList().get(1).getPosition());
    }

    /** A view that records the name of each call (and an int argument, if any). */
    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // A single Integer argument is appended after a space, so showApplyChangesCount(1) is
            // recorded as "showApplyChangesCount 1". Every call returns null.
            calls.add(method.getName() + (args != null && args.length == 1 && args[0] instanceof Integer ? " " + args[0] : ""));
            return null;
        }));
    }
}
