/*
 * Tests the rest between sets. Completing a set stores a rest time and start on the session in
 * Realm, and the session screen shows a countdown. Pausing the activity starts RestTimerService,
 * which posts a countdown notification and later a finished one, and resuming stops the service.
 * Setup opens the first exercise of a new session through an ActivityController kept so tests can
 * pause and resume the screen. Other tests cover the rest ending on screen with a sound, finishing
 * the session from its list, and changing the rest time of all sets in the timer dialog. Some
 * steps sleep on the real clock before idling the looper.
 */
package com.ralnevik.workoutapp.workoutsession;

import static com.ralnevik.workoutapp.ScreenTestHelpers.idleMainLooper;
import static com.ralnevik.workoutapp.ScreenTestHelpers.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.realm.WorkoutSessionFactory;
import app.dialog.PromptDialogFragment;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.NumberPicker;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;
import com.ralnevik.workoutapp.main.MainActivity;
import com.ralnevik.workoutapp.service.resttimer.RestTimerService;
import com.ralnevik.workoutapp.workoutsessiondetail.WorkoutSessionDetailActivity;
import com.ralnevik.workoutapp.workoutsessionexercise.WorkoutSessionExerciseFragment;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The rest between sets, in the screen and in RestTimerService, and an exercise's rest time changed in the timer dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RestTimerTest {

    private Realm realm;
    /**
     * Managed Realm objects, so later reads see what the screen and the service wrote in their own
     * transactions.
     */
    private WorkoutSession session;
    private WorkoutSessionExercise exercise;
    /**
     * Kept instead of the activity so tests can drive pause and resume to move the rest between
     * the screen and the service.
     */
    private ActivityController<WorkoutSessionActivity> controller;

    @Before
    public void openTheFirstExercise() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        realm = Realm.getDefaultInstance();
        Workout workout = realm.where(Workout.class).findFirst();
        session = new WorkoutSessionFactory(realm).createSession(workout, MeasurementUnit.KILOMETERS, MeasurementUnit.KILOGRAMS);
        exercise = session.getWorkoutSessionExercises().first();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WorkoutSessionActivity.startWorkoutSession(caller, session.getId(), exercise.getId());
        // setup() carries the activity through create, start and resume, so it is in the
        // foreground when each test starts.
        controller = Robolectric.buildActivity(WorkoutSessionActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        idleMainLooper();
    }

    @After
    public void close() {
        realm.close();
    }

    private WorkoutSessionExerciseFragment exerciseScreen() {
        WorkoutSessionFragment host = (WorkoutSessionFragment)
                controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return (WorkoutSessionExerciseFragment) host.getChildFragmentManager().getFragments().get(0);
    }

    /**
     * Returns the whole list row that contains viewId, not the view itself, so callers can reach
     * sibling controls in that row; throws AssertionError if no laid-out row has it.
     */
    private View row(int viewId) {
        RecyclerView list = exerciseScreen().getView().findViewById(R.id.workoutSessionExerciseRecyclerView);
        // Laid out on every call, so the rows reflect the latest data after a click or a Realm
        // change.
        laidOut(list, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(viewId);
            if (found != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + viewId);
    }

    @Test
    public void aCompletedSetStartsTheRestWhichTheServiceCarriesWhileTheScreenIsAway() throws InterruptedException {
        WorkoutSessionSet first = exercise.getWorkoutSessionSets().first();
        // The set's rest is in seconds; after completion the session holds 90_000, so 90 s becomes
        // 90 × 1000 ms.
        realm.executeTransaction(r -> first.setRestTime(90));
        View setRow = row(R.id.complete_set_button);
        ((NumberPicker) setRow.findViewById(R.id.reps_number_picker)).setValue(8);
        setRow.findViewById(R.id.complete_set_button).performClick();
        // 300 ms of real time pass before the looper runs the countdown's updates.
        Thread.sleep(300);
        idleMainLooper();

        assertEquals(Long.valueOf(90_000L), session.getRestTime());
        TextView countdown = controller.get().findViewById(R.id.rest_timer_text);
        // Anything from 01:30 down to 01:20 is accepted, allowing for the real time that passes
        // before the check.
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches(".*01:(30|2\\d)"));

        // leaving the screen hands the rest to the service, which posts its countdown
        controller.pause();
        Context app = RuntimeEnvironment.getApplication();
        // The service intent carries the session id under "WORKOUT_SESSION"; the service reads the
        // rest state from that session.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RestTimerService.class.getName(), started.getComponent().getClassName());
        assertEquals(session.getId(), started.getStringExtra("WORKOUT_SESSION"));
        // Robolectric only records started services, so one is built from the captured intent and
        // given a start command (flags 0, start id 1).
        Robolectric.buildService(RestTimerService.class, started).create().startCommand(0, 1);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification countdownNotification = notifications.getNotification(RestTimerService.COUNTDOWN_NOTIFICATION_ID);
        assertEquals(app.getString(R.string.resting_for), shadowOf(countdownNotification).getContentTitle().toString());

        // coming back stops it
        controller.resume();
        // Resuming the screen records a stop request for RestTimerService.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(RestTimerService.class.getName(), stopped.getComponent().getClassName());

        // a rest that runs out while the screen is away: the countdown gives way to "rest finished"
        realm.executeTransaction(r -> session.setRestStartDate(System.currentTimeMillis() - 89_500L));
        RestTimerService service = Robolectric.buildService(RestTimerService.class, started).create().startCommand(0, 2).get();
        assertNotNull(notifications.getNotification(RestTimerService.COUNTDOWN_NOTIFICATION_ID));
        // 600 ms of real time takes the rest past its end, and one second of looper time runs the
        // service's due tick: the countdown is cancelled, the finished notification posted, and
        // the service stops itself.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(notifications.getNotification(RestTimerService.COUNTDOWN_NOTIFICATION_ID));
        assertNotNull(notifications.getNotification(RestTimerService.FINISHED_NOTIFICATION_ID));
        assertTrue(shadowOf(service).isStoppedBySelf());

        // tapped once the session screen is gone, it opens the session screen without a session, which leads to main
        Intent tapped = shadowOf(notifications.getNotification(RestTimerService.FINISHED_NOTIFICATION_ID).contentIntent).getSavedIntent();
        WorkoutSessionActivity reopened = Robolectric.buildActivity(WorkoutSessionActivity.class, tapped).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reopened.isFinishing());
    }

    @Test
    public void theRestEndsOnTheScreenWithTheSound() throws InterruptedException {
        WorkoutSessionSet first = exercise.getWorkoutSessionSets().first();
        // A 2-second rest, and 3.5 s of real sleep outlast it, so the screen's own timer ends the
        // rest and clears both rest fields.
        realm.executeTransaction(r -> first.setRestTime(2));
        View setRow = row(R.id.complete_set_button);
        ((NumberPicker) setRow.findViewById(R.id.reps_number_picker)).setValue(8);
        setRow.findViewById(R.id.complete_set_button).performClick();
        Thread.sleep(3_500);
        idleMainLooper();

        assertNull(session.getRestTime());
        assertNull(session.getRestStartDate());
        WorkoutSessionFragment host = (WorkoutSessionFragment)
                controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // completionSound is a private field read by reflection; a STARTED state means it was
        // played. Renaming the field breaks this test.
        MediaPlayer sound = ReflectionHelpers.getField(host, "completionSound");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());
    }

    @Test
    public void finishingTheSessionFromItsListStopsTheRestTimer() {
        // The rest state is written straight to Realm, so no set needs completing for finish to
        // have a rest to stop.
        realm.executeTransaction(r -> {
            session.setRestStartDate(System.currentTimeMillis());
            session.setRestTime(90_000L);
        });
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WorkoutSessionDetailActivity.startWorkoutSession(caller, session.getId());
        WorkoutSessionDetailActivity list = Robolectric.buildActivity(WorkoutSessionDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        idleMainLooper();
        // clickMenuItem returns true only when the menu handled the item; finishing must stop
        // RestTimerService and clear the session's rest time.
        assertTrue(shadowOf(list).clickMenuItem(R.id.menu_finish));

        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(RestTimerService.class.getName(), stopped.getComponent().getClassName());
        assertNull(session.getRestTime());
    }

    @Test
    public void theRestTimeIsChangedForEverySetInTheTimerDialog() {
        // Tapping the exercise name opens the timer dialog under the tag "TIMER_FRAGMENT".
        row(R.id.exercise_name_layout).findViewById(R.id.exercise_name_layout).performClick();
        idleMainLooper();
        PromptDialogFragment dialog = (PromptDialogFragment)
                exerciseScreen().getChildFragmentManager().findFragmentByTag("TIMER_FRAGMENT");
        assertTrue(dialog.getDialog().isShowing());

        // The dialog's listener is called directly with 75,000 ms; every set then stores 75
        // seconds.
        dialog.getDurationListener().onDurationSelected(75_000L);
        idleMainLooper();
        for (WorkoutSessionSet set : exercise.getWorkoutSessionSets()) {
            assertEquals(Integer.valueOf(75), set.getRestTime());
        }
        TextView restTime = row(R.id.rest_time_text_view).findViewById(R.id.rest_time_text_view);
        // The row's rest label shows 75 s as 1:15.
        assertTrue(restTime.getText().toString(), restTime.getText().toString().contains("1:15"));
    }
}
