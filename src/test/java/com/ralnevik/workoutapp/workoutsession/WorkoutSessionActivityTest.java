/*
 * Robolectric tests that drive the session screen against the default Realm. Each test makes a
 * fresh session from the "Workout A" template, opens the screen on its second exercise through the
 * intent that startWorkoutSession really sends, and then acts on the set cards of the current
 * page. The helpers idle the main looper and look up the current page and its list again on every
 * call, so each lookup sees the rows as last bound. Every change is checked twice: in Realm,
 * through the live exercise's sets, and in the views. The activity is torn down before its session
 * and children are deleted, so each test starts again from the template.
 */
package com.ralnevik.workoutapp.workoutsession;

import static com.ralnevik.workoutapp.ScreenTestHelpers.chooseFromPopupMenu;
import static com.ralnevik.workoutapp.ScreenTestHelpers.idleMainLooper;
import static com.ralnevik.workoutapp.ScreenTestHelpers.laidOut;
import static com.ralnevik.workoutapp.ScreenTestHelpers.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.data.realm.WorkoutSessionFactory;
import app.preferences.SharedPreferencesStore;
import app.text.WeightUnits;

import com.google.android.material.textfield.TextInputLayout;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.NumberPicker;
import com.ralnevik.workoutapp.data.model.ExerciseType;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.ralnevik.workoutapp.platecalculator.PlateCalculatorFragment;
import com.ralnevik.workoutapp.rpe.RpeFragment;
import com.ralnevik.workoutapp.workoutsessionexercise.WorkoutSessionExerciseFragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The session screen opened on an exercise of a session made from a template; its pager, elapsed
 * time and plate calculator; logging and completing sets, editing the set list, set notes and the RPE picker.
 * The set cards' rounded corners need the native graphics to lay out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkoutSessionActivityTest {

    private Realm realm;
    /**
     * The session built for one test; close() deletes it together with its exercises and sets.
     */
    private WorkoutSession session;
    /**
     * The second exercise of the session, where the screen opens; set(int) reads its sets from it
     * live.
     */
    private WorkoutSessionExercise exercise;
    /**
     * Kept so that recreate() and the teardown act on the same activity lifecycle as setup.
     */
    private ActivityController<WorkoutSessionActivity> controller;
    private WorkoutSessionActivity activity;

    @Before
    public void openTheSecondExercise() {
        realm = Realm.getDefaultInstance();
        Workout workout = realm.where(Workout.class).equalTo("name", "Workout A").findFirst();
        // The session uses kilometres and kilograms. In kilograms the weight picker in the
        // empty-set test steps from empty to 5 in two clicks.
        session = new WorkoutSessionFactory(realm).createSession(workout, MeasurementUnit.KILOMETERS, MeasurementUnit.KILOGRAMS);
        // Index 1 is chosen so the pager must move off its first page to open on the requested
        // exercise.
        exercise = session.getWorkoutSessionExercises().get(1);
        // A plain caller activity only captures the intent, so the screen is started with exactly
        // the extras startWorkoutSession puts in it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WorkoutSessionActivity.startWorkoutSession(caller, session.getId(), exercise.getId());
        controller = Robolectric.buildActivity(WorkoutSessionActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        activity = controller.get();
        // Lets work that the screen posted during setup run before any test looks at the pager.
        idleMainLooper();
    }

    @After
    public void close() {
        // The screen goes through pause, stop and destroy before its data is deleted, so it is no
        // longer resumed when the session goes away.
        controller.pause().stop().destroy();
        // cascadeDelete runs first while the session is still valid, so its child objects are
        // removed before the session itself.
        realm.executeTransaction(r -> { session.cascadeDelete(); session.deleteFromRealm(); });
        realm.close();
    }

    /** The shown exercise page's list, laid out as on a phone. */
    private RecyclerView page() {
        idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Asks the pager's adapter for the item at the current position and expects the exercise
        // page fragment for that position.
        WorkoutSessionExerciseFragment page = (WorkoutSessionExerciseFragment)
                pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = page.getView().findViewById(R.id.workoutSessionExerciseRecyclerView);
        // The large height bound lets the list lay out and bind all its rows at once, so lookups
        // by child index reach every card and the trailing button.
        return laidOut(list, 20000);
    }

    /** The set cards of the shown exercise page, then its add-set button. */
    private List<View> setRows() {
        RecyclerView list = page();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Headers and other rows are skipped, so list index i is set i and the add-set button
            // sits at index equal to the number of sets.
            if (list.getChildAt(i).getId() == R.id.set_card_view) rows.add(list.getChildAt(i));
        }
        rows.add(list.getChildAt(list.getChildCount() - 1)); // the add-set button ends the list
        return rows;
    }

    private WorkoutSessionSet set(int index) {
        // Read from Realm on every call, so an index reflects sets added, duplicated or deleted
        // since the last call.
        return exercise.getWorkoutSessionSets().get(index);
    }

    private static void enter(View row, int pickerId, String text) {
        ((NumberPicker) row.findViewById(pickerId)).getEditText().setText(text);
    }

    private void complete(int index, String weight, String reps) {
        // Rows are looked up again because earlier actions can rebind the list and replace the
        // views.
        View row = setRows().get(index);
        enter(row, R.id.weight_number_picker, weight);
        enter(row, R.id.reps_number_picker, reps);
        row.findViewById(R.id.complete_set_button).performClick();
        // Lets the stored set and the rebound cards settle before the caller asserts.
        idleMainLooper();
    }

    /** Opens the set's menu and picks the item, as a tap on the shown popup list does. */
    private void chooseFromSetMenu(int index, int itemId) {
        chooseFromPopupMenu(setRows().get(index).findViewById(R.id.set_popup_menu_button), itemId);
    }

    private static boolean shows(View view, String text) {
        return withText(view, text) != null;
    }

    @Test
    public void thePagerOpensOnTheChosenExerciseAndTheToolbarCountsTheTime() throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // One pager page for each exercise of the session.
        assertEquals(session.getWorkoutSessionExercises().size(), pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // One card per set plus the add-set button, hence the minus one.
        assertEquals(exercise.getWorkoutSessionSets().size(), setRows().size() - 1);

        // the elapsed time is counted from the session's start on the wall clock
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        String shown = toolbar.getTitle().toString();
        // The title is minutes and seconds, two digits each.
        assertTrue(shown, shown.matches("\\d\\d:\\d\\d"));
        // More than a second of real time must pass, because idling the looper does not move the
        // wall clock that the title counts from.
        Thread.sleep(1_100);
        idleMainLooper();
        assertFalse(shown.equals(toolbar.getTitle().toString()));

        // the plate calculator opens on the weight of the page's first open set that has one
        realm.executeTransaction(r -> set(1).setWeight(70f));
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_plate_calculator));
        idleMainLooper();
        PlateCalculatorFragment calculator = (PlateCalculatorFragment)
                activity.getSupportFragmentManager().findFragmentByTag("PLATE_CALCULATOR");
        // The fragment is found by its tag, and the weight it opened on travels in its arguments.
        assertEquals(70f, calculator.requireArguments().getFloat("WEIGHT"), 0f);

        // the exercise's picture opens its detail
        page().getChildAt(1).findViewById(R.id.exercise_image_view).performClick();
        // The started detail screen gets the exercise's id in its "EXERCISE" extra.
        assertEquals(exercise.getExercise().getId(), shadowOf(activity).getNextStartedActivity().getStringExtra("EXERCISE"));

        // a recreated screen stays on the page chosen last
        pager.setCurrentItem(0);
        // The screen is recreated after page 0 is chosen, and it must come back on page 0 rather
        // than on the exercise it was started with.
        controller.recreate();
        activity = controller.get();
        idleMainLooper();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void anEmptySetIsRefusedAndACompletedOneIsStoredWithItsOneRepMaxAndFillsTheNext() {
        // the weight picker steps by the unit's increment, and the set follows each step
        enter(setRows().get(0), R.id.weight_number_picker, "");
        setRows().get(0).findViewById(R.id.weight_number_picker).findViewById(R.id.numberPickerIncrementButton).performClick();
        setRows().get(0).findViewById(R.id.weight_number_picker).findViewById(R.id.numberPickerIncrementButton).performClick();
        // Two steps from empty give 5, which is 2.5 per step, and the set already holds it without
        // being completed.
        assertEquals(5f, set(0).getWeight(), 0f);

        // No reps: the set stays open and the missing-reps message is shown somewhere in the
        // window.
        complete(0, "60", "");
        assertFalse(set(0).isComplete());
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.set_reps_missing)));

        complete(0, "60", "8");
        assertTrue(set(0).isComplete());
        assertEquals(60f, set(0).getWeight(), 0f);
        assertEquals(8, (int) set(0).getReps());
        // The one-rep max must equal what WeightUnits.estimateOneRepMax gives for 60 kg and 8
        // reps.
        assertEquals(WeightUnits.estimateOneRepMax(60f, 8), set(0).getOneRepMax(), 0.001f);
        // the next empty set takes the values, and its pickers show them
        assertEquals(60f, set(1).getWeight(), 0f);
        View next = setRows().get(1);
        assertEquals(60f, ((NumberPicker) next.findViewById(R.id.weight_number_picker)).getValue(), 0f);
        assertEquals(8f, ((NumberPicker) next.findViewById(R.id.reps_number_picker)).getValue(), 0f);
        // the done set shows its summary instead of the pickers
        View done = setRows().get(0);
        assertEquals(View.GONE, done.findViewById(R.id.input_data_layout).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.completed_set_header_layout).getVisibility());

        // the notification permission is explained once, at the first completed set
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(rationale.getWindow().getDecorView(), activity.getString(R.string.notification_permission_title)));
        // The dialog count is taken here so that the next completion can be shown to add none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        complete(1, "60", "8");
        assertTrue(set(1).isComplete());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aWeightOfAThousandFilledIntoTheNextSetReadsBackFromItsPicker() {
        // 1000 must come back unchanged from the next set's picker after being copied there.
        complete(0, "1000", "5");
        assertEquals(1000f, ((NumberPicker) setRows().get(1).findViewById(R.id.weight_number_picker)).getValue(), 0f);
    }

    @Test
    public void setsAreAddedDroppedUncompletedAndDeleted() {
        int count = exercise.getWorkoutSessionSets().size();
        // With count sets, index count is the add-set button.
        setRows().get(count).performClick(); // add set
        assertEquals(count + 1, exercise.getWorkoutSessionSets().size());
        WorkoutSessionSet added = set(count);
        // The new set is numbered after the last one, and it copies min reps and rest time from
        // the set before it.
        assertEquals(count + 1, added.getSet());
        assertEquals(set(count - 1).getMinReps(), added.getMinReps());
        assertEquals(set(count - 1).getRestTime(), added.getRestTime());
        // count + 1 cards plus the button.
        assertEquals(count + 2, setRows().size());

        complete(0, "100", "5");
        // Duplicating set 0 inserts an open drop set right after it with the same weight, 100, and
        // numbered 2.
        chooseFromSetMenu(0, R.id.action_duplicate_set);
        WorkoutSessionSet drop = set(1);
        assertTrue(drop.isDropSet());
        assertFalse(drop.isComplete());
        assertEquals(100f, drop.getWeight(), 0f);
        assertEquals(2, drop.getSet());
        assertEquals(count + 2, exercise.getWorkoutSessionSets().size());
        // Every later set moves one number up, so the last of the count + 2 sets is numbered count
        // + 2.
        assertEquals(count + 2, set(count + 1).getSet());

        // Uncompleting brings the input pickers back in place of the summary.
        chooseFromSetMenu(0, R.id.action_uncomplete_set);
        assertFalse(set(0).isComplete());
        assertEquals(View.VISIBLE, setRows().get(0).findViewById(R.id.input_data_layout).getVisibility());

        // Deleting the drop set at index 1 leaves count + 1 sets, numbered again from 1 with no
        // gaps.
        chooseFromSetMenu(1, R.id.action_delete_set);
        assertEquals(count + 1, exercise.getWorkoutSessionSets().size());
        for (int i = 0; i < count + 1; i++) assertEquals(i + 1, set(i).getSet());
        assertEquals(count + 2, setRows().size());
    }

    @Test
    public void setNotesArePremiumAndThenSaved() {
        complete(0, "60", "8");
        chooseFromSetMenu(0, R.id.action_set_notes);
        Intent purchase = shadowOf(activity).getNextStartedActivity();
        assertEquals(InAppPurchaseActivity.class.getName(), purchase.getComponent().getClassName());

        // Only a test's own call sets paid; billing answers unpaid.
        Context context = RuntimeEnvironment.getApplication();
        // The default preferences file is named after the package, and commit() writes at once, so
        // the next menu choice already sees the premium flag.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean(SharedPreferencesStore.KEY_PREMIUM, true).commit();
        // As a premium user the same menu item opens the notes dialog instead of the purchase
        // screen.
        chooseFromSetMenu(0, R.id.action_set_notes);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.setNotesInputLayout)).getEditText().setText("Felt easy");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();

        assertEquals("Felt easy", set(0).getNotes());
        TextView notes = setRows().get(0).findViewById(R.id.set_notes_text_view);
        // The note is stored on the set and also shown on its card.
        assertEquals("Felt easy", notes.getText().toString());
    }

    @Test
    public void aFreeUsersPlateCalculatorOpenAfterTheFreeUsesGoesToThePurchaseScreen() {
        // The first three openings for a free user start no other screen.
        for (int i = 0; i < 3; i++) {
            shadowOf(activity).clickMenuItem(R.id.action_plate_calculator);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The fourth opening starts the purchase screen.
        shadowOf(activity).clickMenuItem(R.id.action_plate_calculator);
        assertEquals(InAppPurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRpePickerStoresTheChosenEffortOnTheSet() {
        complete(0, "60", "8");
        chooseFromSetMenu(0, R.id.action_set_rpe);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        WorkoutSessionExerciseFragment page = (WorkoutSessionExerciseFragment)
                pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // The RPE picker is a child fragment of the exercise page, so it is looked up in that
        // page's child fragment manager.
        RpeFragment picker = (RpeFragment) page.getChildFragmentManager().findFragmentByTag("RPE_FRAGMENT");
        RecyclerView options = picker.getView().findViewById(R.id.rpe_recycler_view);
        // The picker's list is measured and laid out by hand at 1080 wide, so that its option rows
        // exist as children and can be clicked.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, options.getMeasuredHeight());
        options.getChildAt(5).performClick(); // 10, 9.5, 9, 8.5, 8, then 7.5
        idleMainLooper();

        assertEquals(7.5f, set(0).getRpe(), 0f);
        // Choosing a value stores it on the set and removes the picker.
        assertNull(page.getChildFragmentManager().findFragmentByTag("RPE_FRAGMENT"));
        String summary = ((TextView) setRows().get(0).findViewById(R.id.completed_set_title_text_view)).getText().toString();
        // The completed set's title ends with " @ " and the RPE formatted as "7.5".
        assertTrue(summary, summary.endsWith(" @ " + activity.getString(R.string.sets_summary_rpe_formatted, "7.5")));
    }

    @Test
    public void aSupersetPageTakesItsExercisesInTurnAndAddsASetToEach() {
        WorkoutSessionExercise first = session.getWorkoutSessionExercises().get(0);
        // A superset is built by hand. Its two children copy the first exercise, with sets 1 and
        // 2, and the opened exercise, with set 1 only.
        realm.executeTransaction(r -> {
            WorkoutSessionExercise superset = r.createObject(WorkoutSessionExercise.class, "superset");
            superset.setType(ExerciseType.SUPERSET);
            superset.setPosition(3);
            for (WorkoutSessionExercise source : new WorkoutSessionExercise[]{first, exercise}) {
                WorkoutSessionExercise child = r.createObject(WorkoutSessionExercise.class, "superset " + source.getId());
                child.setType(ExerciseType.EXERCISE);
                child.setExercise(source.getExercise());
                for (int number = 1; number <= (source == first ? 2 : 1); number++) {
                    // Set ids are the child's id with the set number appended, so they stay unique
                    // within the transaction.
                    WorkoutSessionSet set = r.createObject(WorkoutSessionSet.class, child.getId() + number);
                    set.setSet(number);
                    child.getWorkoutSessionSets().add(set);
                }
                superset.getSupersetExercises().add(child);
            }
            session.getWorkoutSessionExercises().add(superset);
        });
        // Pausing and resuming makes the screen pick up the exercise added behind its back.
        controller.pause().resume();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The test expects the new superset page at pager index 2.
        pager.setCurrentItem(2);
        String a = first.getExercise().getName();
        String b = exercise.getExercise().getName();
        // Sets alternate by round: a1, b1, then a2 alone, because b has no second set.
        assertEquals(List.of(a, "1", b, "1", a, "2"), headersAndSets());

        // Three set cards come first, so index 3 is the add-set button. One tap adds a set to each
        // child, so b gains 2 and a gains 3.
        setRows().get(3).performClick(); // add set
        assertEquals(List.of(a, "1", b, "1", a, "2", b, "2", a, "3"), headersAndSets());
    }

    /** The exercise names of the page's headers and the numbers of its open sets, top to bottom. */
    private List<String> headersAndSets() {
        RecyclerView list = page();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Header rows are told apart by having an exercise name view.
            if (row.findViewById(R.id.exercise_name_text_view) != null) {
                shown.add(((TextView) row.findViewById(R.id.exercise_name_text_view)).getText().toString());
            } else if (row.getId() == R.id.set_card_view) {
                // Only the digits of the set label are kept, so a label that contains 2 reads as
                // "2".
                shown.add(((TextView) row.findViewById(R.id.set_text_view)).getText().toString().replaceAll("\\D", ""));
            }
        }
        return shown;
    }
}
