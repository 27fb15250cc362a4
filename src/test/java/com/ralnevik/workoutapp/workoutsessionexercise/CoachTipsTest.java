/*
 * Checks that the exercise screen's presenter asks for a tip only when a CoachWorkout points at
 * the session, and that the answer is stored on the session exercise in Realm. The presenter gets
 * a proxy view, a preferences store on the test application, the OpenAiService from the default
 * ComponentFactory and an analytics tracker; open must come before loadExercise. The tip arrives
 * later, so waitForAnswers polls the stored tip while draining the main looper.
 */
package com.ralnevik.workoutapp.workoutsessionexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import api.ComponentFactory;
import api.OpenAiService;
import app.data.realm.WorkoutSessionFactory;
import app.preferences.SharedPreferencesStore;
import analytics.AnalyticsTrackerImpl;

import com.ralnevik.workoutapp.data.model.CoachWorkout;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;

import io.realm.Realm;

import java.lang.reflect.Proxy;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exercise screen's presenter asks the chat-completions service for a tip, behind the coach gate. */
@RunWith(RobolectricTestRunner.class)
public class CoachTipsTest {

    private Realm realm;
    private WorkoutSessionExercise sessionExercise;

    @Before
    public void startSession() {
        realm = Realm.getDefaultInstance();
        Workout workout = realm.where(Workout.class).findFirst();
        WorkoutSession session = new WorkoutSessionFactory(realm).createSession(workout, MeasurementUnit.KILOMETERS, MeasurementUnit.KILOGRAMS);
        sessionExercise = session.getWorkoutSessionExercises().first();
    }

    @After
    public void close() {
        realm.close();
    }

    /**
     * Only getExerciseTitle answers, with How to do followed by the name of the argument's
     * exercise; every other view call returns null, so nothing is drawn.
     */
    private WorkoutSessionExercisePresenterImpl openScreen() {
        // The screen's title for the tip prompt; the other view calls draw nothing here.
        WorkoutSessionExerciseView view = (WorkoutSessionExerciseView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WorkoutSessionExerciseView.class},
                (proxy, method, args) -> method.getName().equals("getExerciseTitle")
                        ? "How to do " + ((WorkoutSessionExercise) args[0]).getExercise().getName() : null);
        WorkoutSessionExercisePresenterImpl presenter = new WorkoutSessionExercisePresenterImpl(sessionExercise.getId(), view,
                new SharedPreferencesStore(RuntimeEnvironment.getApplication()),
                ComponentFactory.getDefault().create(OpenAiService.class), new AnalyticsTrackerImpl());
        presenter.open();
        presenter.loadExercise();
        return presenter;
    }

    /**
     * Polls every 50 ms until a tip appears or time runs out, idling the main looper each round so
     * that answers posted to it are handled; on timeout it returns quietly and leaves the verdict
     * to the caller's assertion.
     */
    private void waitForAnswers(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && sessionExercise.getTip() == null) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aCoachWorkoutSessionGetsItsTipFromTheServiceAndKeepsIt() throws Exception {
        // A CoachWorkout with a random id linked to this session is what opens the coach gate.
        realm.executeTransaction(r -> r.createObject(CoachWorkout.class, UUID.randomUUID().toString())
                .setWorkoutSession(sessionExercise.getWorkoutSession()));
        WorkoutSessionExercisePresenterImpl presenter = openScreen();
        waitForAnswers(5000);
        Exercise exercise = sessionExercise.getExercise();
        // The expected tip is the model name in brackets, followed by the exact title the proxy
        // view returned.
        assertEquals("[gpt-3.5-turbo] How to do " + exercise.getName(), sessionExercise.getTip());
        presenter.dispose();
    }

    @Test
    public void withoutTheCoachNoTipIsAsked() throws Exception {
        WorkoutSessionExercisePresenterImpl presenter = openScreen();
        // 1.5 s is the window in which an unwanted tip would have had to show up.
        waitForAnswers(1500);
        assertNull(sessionExercise.getTip());
        presenter.dispose();
    }
}
