/*
 * Tests a timed set from the session screen. Setup writes a session by hand under fixed ids, with
 * one exercise of the TIME category and one set that has no duration, and opens the session. The
 * timer dialog's controls are Compose, so tests reach them through its semantics tree: screen gets
 * the root node, find searches it for text, and tap invokes a node's click action. Tests cover
 * entering a duration on the pad, the snackbar shown when a set has no duration, and a countdown
 * that passes through ready, vibrates near its end and closes the dialog when finished. Teardown
 * deletes the session, exercise and sets by id.
 */
package com.ralnevik.workoutapp.workoutsession;

import static com.ralnevik.workoutapp.ScreenTestHelpers.idleMainLooper;
import static com.ralnevik.workoutapp.ScreenTestHelpers.laidOut;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.PromptDialogFragment;
import app.haptics.VibrationPatterns;
import app.dialog.TimerStatus;
import app.dialog.TimerViewModel;
import app.text.DateTimeUtils;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseCategory;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;
import com.ralnevik.workoutapp.workoutsessionexercise.WorkoutSessionExerciseFragment;

import io.realm.Realm;

import java.time.Duration;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A timed set's duration entered in the timer dialog, and its countdown run to the end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimedSetTest {

    private Realm realm;
    private WorkoutSessionSet set;
    private WorkoutSessionExerciseFragment exerciseScreen;

    @Before
    public void openATimedSet() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        realm = Realm.getDefaultInstance();
        // The first catalog exercise in the TIME category; get() throws if the stored catalog has
        // none.
        Exercise timed = realm.where(Exercise.class).findAll().stream()
                .filter(exercise -> exercise.getCategory() == ExerciseCategory.TIME).findFirst().get();
        realm.executeTransaction(r -> {
            WorkoutSession session = r.createObject(WorkoutSession.class, "timed-session");
            session.setName("On the fly");
            session.setStartDate(System.currentTimeMillis());
            WorkoutSessionExercise sessionExercise = r.createObject(WorkoutSessionExercise.class, "timed-exercise");
            sessionExercise.setType(ExerciseType.EXERCISE);
            sessionExercise.setExercise(timed);
            WorkoutSessionSet first = r.createObject(WorkoutSessionSet.class, "timed-set");
            // The set gets its number but no duration, which is the state the no-countdown test
            // relies on.
            first.setSet(1);
            sessionExercise.getWorkoutSessionSets().add(first);
            session.getWorkoutSessionExercises().add(sessionExercise);
        });
        // Looked up again as a managed object, so assertions read what the dialog saves.
        set = realm.where(WorkoutSessionSet.class).equalTo("id", "timed-set").findFirst();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WorkoutSessionActivity.startWorkoutSession(caller, "timed-session", null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WorkoutSessionActivity activity = Robolectric.buildActivity(WorkoutSessionActivity.class, intent).setup().get();
        idleMainLooper();
        Fragment session = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Found by type instead of by position among the session fragment's children.
        exerciseScreen = (WorkoutSessionExerciseFragment) session.getChildFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof WorkoutSessionExerciseFragment).findFirst().get();
    }

    @After
    public void close() {
        realm.executeTransaction(r -> {
            r.where(WorkoutSession.class).equalTo("id", "timed-session").findAll().deleteAllFromRealm();
            r.where(WorkoutSessionExercise.class).equalTo("id", "timed-exercise").findAll().deleteAllFromRealm();
            // Sets are deleted by the "timed" id prefix.
            r.where(WorkoutSessionSet.class).findAll().stream().filter(s -> s.getId().startsWith("timed"))
                    .forEach(s -> s.deleteFromRealm());
        });
        realm.close();
    }

    /** The set row as the screen's list lays it out. */
    private View setRow() {
        RecyclerView list = exerciseScreen.getView().findViewById(R.id.workoutSessionExerciseRecyclerView);
        laidOut(list, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The set row is the only row that has the duration text view.
            if (list.getChildAt(i).findViewById(R.id.duration_value_text_view) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no set row");
    }

    private PromptDialogFragment timerDialog() {
        return (PromptDialogFragment) exerciseScreen.getChildFragmentManager().findFragmentByTag("TIMER_FRAGMENT");
    }

    /** The dialog's Compose screen, node by node as accessibility sees it. */
    private static SemanticsNode screen(PromptDialogFragment dialog) {
        // The dialog's first child view is cast to the Compose root; the cast fails if that child
        // is anything else.
        RootForTest root = (RootForTest) ((ViewGroup) dialog.getView()).getChildAt(0);
        return root.getSemanticsOwner().getRootSemanticsNode();
    }

    /**
     * Depth-first search in pre-order for the first node whose text list has an entry equal to
     * text; when clickable is true the node must also carry an OnClick action. Returns null when
     * no node matches.
     */
    private static SemanticsNode find(SemanticsNode node, String text, boolean clickable) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null && texts.stream().anyMatch(t -> t.getText().equals(text))
                && (!clickable || node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()))) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text, clickable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the dialog's control that shows this text, as a tap on the Compose screen does. */
    private void tap(PromptDialogFragment dialog, String text) {
        SemanticsNode node = find(screen(dialog), text, true);
        assertNotNull(text, node);
        AccessibilityAction<Function0<Boolean>> click =
                SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        // Runs the node's click action directly, then idles so the state update and any dismissal
        // settle.
        click.getAction().invoke();
        idleMainLooper();
    }

    @Test
    public void theDurationIsEnteredOnThePadAndSecondsPastAMinuteCarryOver() {
        ((TextView) setRow().findViewById(R.id.duration_value_text_view)).performClick();
        idleMainLooper();
        PromptDialogFragment dialog = timerDialog();
        assertTrue(dialog.getDialog().isShowing());

        // 90 in the seconds field is more than a minute: the view model counts it as 1:30
        tap(dialog, "9");
        tap(dialog, "0");
        tap(dialog, RuntimeEnvironment.getApplication().getString(R.string.dialog_button_confirm));
        assertNull(timerDialog());
        assertEquals(Long.valueOf(90_000L), set.getDuration());
        assertEquals(DateTimeUtils.formatClock(90_000L),
                ((TextView) setRow().findViewById(R.id.duration_value_text_view)).getText().toString());
    }

    @Test
    public void aSetWithoutADurationGetsNoCountdown() {
        // With no duration the start button opens no dialog and shows a snackbar with the
        // message_no_history string.
        setRow().findViewById(R.id.start_timer_image_view).performClick();
        idleMainLooper();
        assertNull(timerDialog());
        TextView message = exerciseScreen.requireActivity().getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(exerciseScreen.getString(R.string.message_no_history), message.getText().toString());
    }

    private static void advance(int millis) {
        // in small steps, each running the frames and timer ticks that fall due
        for (int step = 0; step < millis; step += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    @Test
    public void theCountdownRunsToItsEndAndClosesTheDialog() throws InterruptedException {
        // A 5-second set, so the whole run lasts 3 s of ready time plus 5 s of countdown.
        realm.executeTransaction(r -> set.setDuration(5_000L));
        setRow().findViewById(R.id.start_timer_image_view).performClick();
        idleMainLooper();
        PromptDialogFragment dialog = timerDialog();
        assertTrue(dialog.getDialog().isShowing());
        TimerViewModel timer = new ViewModelProvider(dialog).get(TimerViewModel.class);
        // frames only as the clock moves, so the ring's animation does not run the clock to its end
        ShadowChoreographer.setPaused(true);

        // three seconds to get ready, then the set's five seconds
        advance(1_000);
        // One second in, the ready count shows 2.
        assertEquals(TimerStatus.READY, timer.getUiState().getValue().getStatus());
        assertNotNull(find(screen(dialog), "2", false));
        advance(3_000);
        // Four seconds in, one second of the set has run and 4 is showing.
        assertEquals(TimerStatus.COUNTDOWN, timer.getUiState().getValue().getStatus());
        assertNotNull(find(screen(dialog), "4", false));
        advance(2_000);
        // a buzz in the last seconds
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        // Six seconds in, within the set's last seconds, the vibrator's last pattern is
        // VibrationPatterns.ALERT.
        assertArrayEquals(VibrationPatterns.ALERT, shadowOf(vibrator).getPattern());
        advance(2_000);
        // Eight seconds in, none of the duration remains.
        assertEquals(0L, timer.getUiState().getValue().getDurationRemaining());

        // two seconds after the end sound the timer is finished and the dialog closes
        long end = System.currentTimeMillis() + 5_000;
        // Moves real time and looper time together until the dialog is gone, giving up after 5 s
        // of real time; each pass advances 250 ms of looper time.
        while (timerDialog() != null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            advance(100);
        }
        // The timer ends in FINISHED and its dialog is removed.
        assertEquals(TimerStatus.FINISHED, timer.getUiState().getValue().getStatus());
        assertNull(timerDialog());
    }
}
