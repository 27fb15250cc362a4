package com.ralnevik.workoutapp.workoutsessiondetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.realm.WorkoutSessionFactory;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.exercises.ExercisePickerMode;
import com.ralnevik.workoutapp.exercises.ExercisesActivity;
import com.ralnevik.workoutapp.workoutsession.WorkoutSessionActivity;
import com.ralnevik.workoutapp.workoutsessionsummary.WorkoutSessionSummaryActivity;
import com.ralnevik.workoutapp.service.resttimer.RestTimerService;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J28-J31, J48: a session made from a template, its exercise list, adding or replacing exercises through the picker, finishing. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSessionDetailActivityTest {

    private Realm realm;
    private Workout workout;
    private WorkoutSession session;
    private WorkoutSessionDetailActivity activity;

    @Before
    public void startFromATemplate() {
        realm = Realm.getDefaultInstance();
        for (Workout candidate : realm.where(Workout.class).findAll()) {
            if (candidate.getExerciseList().size() >= 2) {
                workout = candidate;
                break;
            }
        }
        session = new WorkoutSessionFactory(realm).createSession(workout, MeasurementUnit.KILOMETERS, MeasurementUnit.KILOGRAMS);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WorkoutSessionDetailActivity.startWorkoutSession(caller, session.getId());
        activity = Robolectric.buildActivity(WorkoutSessionDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        realm.close();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private View exerciseRow(int index) {
        return laidOut(activity.findViewById(R.id.workout_session_detail_recycler_view)).getChildAt(index);
    }

    private Intent started(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the row's menu and picks the item, as a tap on the shown popup list does. */
    private void chooseFromRowMenu(int index, int itemId) {
        exerciseRow(index).findViewById(R.id.popup_menu_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView popupList = popupList();
        for (int i = 0; i < popupList.getAdapter().getCount(); i++) {
            if (((MenuItem) popupList.getAdapter().getItem(i)).getItemId() == itemId) {
                popupList.performItemClick(null, i, popupList.getAdapter().getItemId(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the popup window shown last (the window manager keeps the shown windows' views). */
    @SuppressWarnings("unchecked")
    private static ListView popupList() {
        try {
            Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = windows.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(windows);
            return findList(roots.get(roots.size() - 1));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView list = findList(group.getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    /** The picker opened with the intent the detail screen started; the named exercise's checkbox is clicked. */
    private ExercisesActivity pick(Intent pickerIntent, String exerciseName) {
        ExercisesActivity picker = Robolectric.buildActivity(ExercisesActivity.class, pickerIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) picker.findViewById(R.id.exercises_search_edit_text)).setText(exerciseName);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = laidOut(picker.findViewById(R.id.exercises_recycler_view));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.exercise_name_text_view);
            if (name != null && exerciseName.contentEquals(name.getText())) {
                list.getChildAt(i).findViewById(R.id.checkbox).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return picker;
            }
        }
        throw new AssertionError(exerciseName + " is not listed");
    }

    private Exercise anExerciseNotInTheSession() {
        for (Exercise exercise : realm.where(Exercise.class).findAll()) {
            if (session.getWorkoutSessionExercises().stream().noneMatch(e -> exercise.equals(e.getExercise()))) {
                return exercise;
            }
        }
        throw new AssertionError();
    }

    @Test
    public void theTemplatesExercisesAreListedAndOneOpensTheExerciseScreen() {
        assertEquals(workout.getExerciseList().size(), session.getWorkoutSessionExercises().size());
        WorkoutSessionExercise first = session.getWorkoutSessionExercises().first();
        assertEquals(ExerciseType.EXERCISE, first.getType());
        assertEquals(first.getExercise().getName(), ((TextView) exerciseRow(0).findViewById(R.id.name)).getText().toString());

        exerciseRow(0).performClick();
        Intent intent = started(activity);
        assertEquals(WorkoutSessionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(session.getId(), intent.getStringExtra("WORKOUT_SESSION"));
        assertEquals(first.getId(), intent.getStringExtra("EXERCISE"));
    }

    @Test
    public void removingAnExerciseRenumbersTheRest() {
        int count = session.getWorkoutSessionExercises().size();
        String second = session.getWorkoutSessionExercises().get(1).getId();
        chooseFromRowMenu(0, R.id.remove);

        assertEquals(count - 1, session.getWorkoutSessionExercises().size());
        assertEquals(second, session.getWorkoutSessionExercises().get(0).getId());
        assertEquals(1, session.getWorkoutSessionExercises().get(0).getPosition());
        assertEquals("1", ((TextView) exerciseRow(0).findViewById(R.id.position)).getText().toString());
    }

    @Test
    public void addedExercisesJoinTheSessionWithOneSet() {
        activity.findViewById(R.id.add_exercise_button).performClick();
        Intent pickerIntent = started(activity);
        assertEquals(ExercisePickerMode.WORKOUT_SESSION, pickerIntent.getSerializableExtra("MODE"));
        Exercise added = anExerciseNotInTheSession();
        int count = session.getWorkoutSessionExercises().size();

        ExercisesActivity picker = pick(pickerIntent, added.getName());
        picker.findViewById(R.id.exercises_add_button).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(count + 1, session.getWorkoutSessionExercises().size());
        WorkoutSessionExercise last = session.getWorkoutSessionExercises().get(count);
        assertEquals(added, last.getExercise());
        assertEquals(1, last.getWorkoutSessionSets().size());
    }

    @Test
    public void replacingAnExerciseKeepsItsPlace() {
        chooseFromRowMenu(0, R.id.replace);
        Intent pickerIntent = started(activity);
        assertEquals(ExercisePickerMode.REPLACE_WORKOUT_SESSION_EXERCISE, pickerIntent.getSerializableExtra("MODE"));
        Exercise replacement = anExerciseNotInTheSession();

        ExercisesActivity picker = pick(pickerIntent, replacement.getName());

        assertTrue(picker.isFinishing());
        assertEquals(replacement, session.getWorkoutSessionExercises().first().getExercise());
    }

    @Test
    public void finishingEndsTheSessionStopsTheRestTimerSavesItToGoogleFitAndOpensTheSummary() {
        ProvidersModule.createRepository(activity).setPermissionsGranted(true);
        shadowOf(activity).clickMenuItem(R.id.menu_finish);

        assertTrue(session.isComplete());
        assertTrue(session.getEndDate() >= session.getStartDate());
        assertEquals(RestTimerService.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(session.getName() + ";" + session.getStartDate() + ";" + session.getEndDate(),
                activity.getSharedPreferences("google_fit_history", 0).getString(session.getId(), null));
        Intent summary = started(activity);
        assertEquals(WorkoutSessionSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(session.getId(), summary.getStringExtra("WORKOUT_SESSION"));
    }
}
