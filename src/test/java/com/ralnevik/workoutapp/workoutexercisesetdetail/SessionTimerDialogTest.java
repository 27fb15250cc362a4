/*
 * Opens the set detail screen for the first stored workout exercise that has an exercise and at
 * least one set, then taps the rest-time row. The PromptDialogFragment that the screen's fragment
 * shows under "TIMER_FRAGMENT" must be showing and must hold a TimerViewModel in its own
 * ViewModelStore. A duration is then fed straight to the dialog's listener, as picking one would
 * do, and the shown text and the saved set are checked.
 */
package com.ralnevik.workoutapp.workoutexercisesetdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import app.dialog.PromptDialogFragment;
import app.text.DateTimeUtils;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutExerciseSet;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The timer dialog on a session screen: it gets its fragment and view model components from the
 * screen's component. Kept out of the test compile until TimerService (which the timer screen
 * stops on opening) comes into the build with the session screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTimerDialogTest {

    private Realm realm;
    private WorkoutExercise workoutExercise;
    private WorkoutExerciseSet set;

    @Before
    public void pickASet() {
        realm = Realm.getDefaultInstance();
        // findFirst().get() throws NoSuchElementException if no stored workout exercise matches,
        // so the default store must hold one.
        workoutExercise = realm.where(WorkoutExercise.class).findAll().stream()
                .filter(candidate -> candidate.getExercise() != null && candidate.getWorkoutExerciseSets().size() > 0)
                .findFirst().get();
        set = workoutExercise.getWorkoutExerciseSets().get(0);
    }

    @After
    public void close() {
        realm.close();
    }

    private WorkoutExerciseSetDetailActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WorkoutExerciseSetDetailActivity.start(set.getId(), workoutExercise.getId(), caller);
        return Robolectric.buildActivity(WorkoutExerciseSetDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void restTimeIsPickedInTheTimerDialogWithItsViewModel() {
        WorkoutExerciseSetDetailActivity activity = open();
        activity.findViewById(R.id.rest_time_layout).performClick();
        // The dialog is committed asynchronously; idling shows it before the lookup.
        shadowOf(Looper.getMainLooper()).idle();

        WorkoutExerciseSetDetailFragment fragment = (WorkoutExerciseSetDetailFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The dialog is a child of the fragment in R.id.container, so it is looked up in that
        // fragment's child manager.
        PromptDialogFragment dialog = (PromptDialogFragment)
                fragment.getChildFragmentManager().findFragmentByTag("TIMER_FRAGMENT");
        assertTrue(dialog.getDialog().isShowing());
        // ViewModelStore keys are strings, so a substring match finds the timer's view model
        // whatever its key prefix is.
        assertTrue(dialog.getViewModelStore().keys().stream().anyMatch(key -> key.contains("TimerViewModel")));

        dialog.getDurationListener().onDurationSelected(90_000L);
        // The expected text uses the same formatClock call, so the check does not fix the clock
        // format.
        assertEquals(DateTimeUtils.formatClock(90_000L),
                ((TextView) activity.findViewById(R.id.rest_time_text_view)).getText().toString());
        activity.findViewById(R.id.save_button).performClick();
        // 90,000 ms is saved as a rest time of 90, so the set stores whole seconds.
        assertEquals(Integer.valueOf(90), set.getRestTime());
    }
}
