/*
 * Tests the session screen's tools menu. The stopwatch item shows StopwatchFragment, whose start
 * button toggles between running and paused and whose reset button appears once it has started.
 * The timer item opens a dialog backed by TimerViewModel. That model fills time fields from
 * number-pad keys, counts a ready phase, and hands the countdown to TimerService with its duration
 * when the screen is paused. Setup creates a bare session, with no workout or exercises, under a
 * fixed id and opens it with no exercise; teardown deletes it.
 */
package com.ralnevik.workoutapp.workoutsession;

import static com.ralnevik.workoutapp.ScreenTestHelpers.idleMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.Key;
import app.dialog.PromptDialogFragment;
import app.dialog.TimerState;
import app.dialog.TimerStatus;
import app.dialog.TimerViewModel;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.stopwatch.StopwatchFragment;
import com.ralnevik.workoutapp.timer.TimerService;

import io.realm.Realm;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The session screen's tools menu: the stand-alone timer and the stopwatch. */
@RunWith(RobolectricTestRunner.class)
public class SessionToolsTest {

    private Realm realm;
    private ActivityController<WorkoutSessionActivity> controller;

    @Before
    public void openASession() {
        // the host plays any sound the app hands it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        realm = Realm.getDefaultInstance();
        // a workout on the fly, as Home starts it
        realm.executeTransaction(r -> {
            // The fixed primary key is created in every test, so teardown must delete it; Realm's
            // createObject rejects a primary key that already exists.
            WorkoutSession session = r.createObject(WorkoutSession.class, "tools-session");
            session.setName("On the fly");
            session.setStartDate(System.currentTimeMillis());
        });
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WorkoutSessionActivity.startWorkoutSession(caller, "tools-session", null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        controller = Robolectric.buildActivity(WorkoutSessionActivity.class, intent).setup();
        idleMainLooper();
    }

    @After
    public void close() {
        realm.executeTransaction(r -> r.where(WorkoutSession.class).equalTo("id", "tools-session")
                .findAll().deleteAllFromRealm());
        realm.close();
    }

    /**
     * Moves only the looper's clock by millis and runs what falls due; no real time passes.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void stopwatchStartsPausesAndResets() throws InterruptedException {
        WorkoutSessionActivity activity = controller.get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_stopwatch));
        idleMainLooper();
        StopwatchFragment stopwatch = (StopwatchFragment)
                activity.getSupportFragmentManager().findFragmentByTag("STOPWATCH");
        View screen = stopwatch.getView();
        TextView time = screen.findViewById(R.id.tv_time);
        View reset = screen.findViewById(R.id.btn_reset);
        // Reset stays hidden until the stopwatch has been started.
        assertEquals(View.GONE, reset.getVisibility());

        // the stopwatch reads the wall clock, which the looper's clock does not move
        screen.findViewById(R.id.fab_start).performClick();
        assertEquals(View.VISIBLE, reset.getVisibility());
        // 1.2 s of real time, so the display shows 1 whole second.
        Thread.sleep(1_200);
        idleMainLooper();
        assertEquals("1", time.getText().toString());
        screen.findViewById(R.id.fab_start).performClick(); // pause
        Thread.sleep(1_000);
        idleMainLooper();
        // While paused, another real second leaves the display at 1.
        assertEquals("1", time.getText().toString());

        reset.performClick();
        // Reset returns the display to 0 and hides the button again.
        assertEquals("0", time.getText().toString());
        assertEquals(View.GONE, reset.getVisibility());
    }

    @Test
    public void timerTakesAnEntryAndTheServiceCarriesItsCountdownWhileTheScreenIsAway() {
        WorkoutSessionActivity activity = controller.get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_timer));
        idleMainLooper();
        WorkoutSessionFragment session = (WorkoutSessionFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        PromptDialogFragment dialog = (PromptDialogFragment)
                session.getChildFragmentManager().findFragmentByTag("TIMER_FRAGMENT");
        assertTrue(dialog.getDialog().isShowing());
        // A provider scoped to the dialog returns the ViewModel the dialog already holds, so its
        // state is the dialog's state.
        TimerViewModel timer = new ViewModelProvider(dialog).get(TimerViewModel.class);

        // six digits fill the fields (13:00:00) and a seventh is dropped; three backspaces leave 1:30
        for (Key key : new Key[]{Key.ONE, Key.THREE, Key.ZERO, Key.ZERO, Key.ZERO, Key.ZERO, Key.NINE}) {
            timer.onNumberPadClick(key);
        }
        TimerState entered = timer.getUiState().getValue();
        assertEquals(1, entered.getTensHours());
        assertEquals(3, entered.getOnesHours());
        assertEquals(0, entered.getOnesSeconds());
        // Each backspace drops the last digit: 130000 (13:00:00) becomes 13000 (1:30:00), then
        // 1300 (0:13:00), then 130 (0:01:30), which is 90,000 ms.
        timer.onNumberPadClick(Key.BACKSPACE);
        timer.onNumberPadClick(Key.BACKSPACE);
        timer.onNumberPadClick(Key.BACKSPACE);
        assertEquals(90_000L, timer.getDurationMillis());

        // After one second of looper time the timer is still in its ready phase.
        timer.startReadyCountdown();
        wait(1_000);
        assertEquals(TimerStatus.READY, timer.getUiState().getValue().getStatus());

        // leaving the screen during the ready count starts the countdown in the service
        controller.pause();
        idleMainLooper();
        assertEquals(TimerStatus.COUNTDOWN, timer.getUiState().getValue().getStatus());
        assertTrue(timer.getBeepSuppressed());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TimerService.class.getName(), service.getComponent().getClassName());
        assertEquals(90_000L, service.getLongExtra("DURATION", -1));

        controller.resume();
        idleMainLooper();
        // the session screen stops its rest-timer service too
        java.util.List<String> stopped = new java.util.ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            stopped.add(next.getComponent().getClassName());
        }
        assertTrue(stopped.toString(), stopped.contains(TimerService.class.getName()));
        // Beep suppression is lifted once the screen is back.
        assertFalse(timer.getBeepSuppressed());
    }
}
