/*
 * Drives the Dashboard's statistics page through a real MainActivity under Robolectric, against
 * the default Realm that setUp seeds with one statistics exercise and two logged sessions seven
 * days apart. openStatistics builds the main activity, switches the bottom navigation to the
 * Dashboard tab, and pulls the StatisticsFragment's view out of the Dashboard fragment's children.
 * cardValue and clickChip find views by their visible text, then climb to the enclosing card or
 * clickable parent. Each test clicks, idles the main looper so posted work runs, and then checks
 * either the numbers shown or what the store holds.
 */
package com.ralnevik.workoutapp.statistics;

import static com.ralnevik.workoutapp.ScreenTestHelpers.collectViewsWithId;
import static com.ralnevik.workoutapp.ScreenTestHelpers.idleMainLooper;
import static com.ralnevik.workoutapp.ScreenTestHelpers.withText;
import static com.ralnevik.workoutapp.StatisticsTestData.addStatisticsExercise;
import static com.ralnevik.workoutapp.StatisticsTestData.clearSessionsAndStatisticsExercises;
import static com.ralnevik.workoutapp.StatisticsTestData.logCompleteSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.StatisticsExercise;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.exercises.ExercisesActivity;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.ralnevik.workoutapp.main.MainActivity;

import app.preferences.SharedPreferencesStore;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The Dashboard's statistics page as the Dashboard tab opens it. */
@RunWith(RobolectricTestRunner.class)
// tall enough that the whole statistics grid is laid out
@Config(qualifiers = "w360dp-h3000dp")
public class StatisticsScreenTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private Realm realm;
    /**
     * Read inside the seeding transaction so tests can find the exercise's card by its visible
     * name.
     */
    private String firstExerciseName;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // the store outlives a test: one statistics exercise, a session today and one a week before
        realm.executeTransaction(r -> {
            // Clearing first keeps the counts exact: only the two sessions logged below exist when
            // a test runs, whatever earlier tests left in the store.
            clearSessionsAndStatisticsExercises(r);
            // findAll().first() throws when the list is empty, so the default Realm must already
            // hold at least one Exercise.
            Exercise exercise = r.where(Exercise.class).findAll().first();
            firstExerciseName = exercise.getName();
            // The single seeded statistics exercise; the purchase test expects the count to go
            // from this 1 to 2.
            addStatisticsExercise(r, exercise, 1);
            long now = System.currentTimeMillis();
            // Today's session gets two float values and the week-old one gets one. The set counts
            // asserted later (2 now, 1 one window back, 3 over both) match one set per value.
            logCompleteSession(r, exercise, now, 60f, 80f);
            logCompleteSession(r, exercise, now - 7 * DateUtils.DAY_IN_MILLIS, 100f);
        });
    }

    @After
    public void tearDown() {
        // Balances the getDefaultInstance call in setUp, since Realm instances are counted per
        // thread.
        realm.close();
    }

    private View openStatistics() {
        // setup() runs the lifecycle through resume, so the bottom navigation exists before the
        // tab is switched.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(application, MainActivity.class)).setup().get();
        idleMainLooper();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.tab_dashboard);
        // Selecting the tab only queues the fragment change; idling lets the Dashboard fragment
        // attach before it is looked up.
        idleMainLooper();
        // The statistics page is a child of the fragment in main_container, so the loop searches
        // that fragment's child manager.
        Fragment dashboard = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        for (Fragment fragment : dashboard.getChildFragmentManager().getFragments()) {
            if (fragment instanceof StatisticsFragment) return fragment.getView();
        }
        throw new AssertionError("no statistics page");
    }

    /** The value of the single-value card with this title. */
    private String cardValue(View root, int titleRes) {
        // withText can return null (the delete test relies on that), so a title that is not shown
        // ends in a NullPointerException during the climb. Otherwise the loop stops at the first
        // ancestor that holds a valueTextView, which is the card.
        View card = withText(root, application.getString(titleRes));
        while (card.findViewById(R.id.valueTextView) == null) card = (View) card.getParent();
        return ((TextView) card.findViewById(R.id.valueTextView)).getText().toString();
    }

    private void clickChip(View root, int textRes) {
        View chip = withText(root, application.getString(textRes));
        while (!chip.hasOnClickListeners()) chip = (View) chip.getParent();
        chip.performClick();
        idleMainLooper();
    }

    @Test
    public void j60ThePeriodChipsAndDateButtonsCountTheSessionsOfTheirWindow() {
        View root = openStatistics();
        assertNotNull(withText(root, firstExerciseName));

        // After this chip the window holds only today's session: 1 workout with its 2 sets.
        clickChip(root, 2131886943);
        assertEquals("1", cardValue(root, R.string.workouts));
        assertEquals("2", cardValue(root, R.string.sets));

        // Stepping back one window reaches the session logged seven days earlier: 1 workout, 1
        // set.
        root.findViewById(R.id.previous_button).performClick();
        idleMainLooper();
        assertEquals("1", cardValue(root, R.string.workouts));
        assertEquals("1", cardValue(root, R.string.sets));

        // This chip's window covers both sessions: 2 workouts and 2 + 1 = 3 sets.
        clickChip(root, 2131886135);
        assertEquals("2", cardValue(root, R.string.workouts));
        assertEquals("3", cardValue(root, R.string.sets));
    }

    @Test
    public void j61AddingExercisesIsPaidAndTickingOneInThePickerAddsItToTheStatistics() {
        View root = openStatistics();
        root.findViewById(R.id.add_exercises_button).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after premium is set
        // sees only the later start.
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(InAppPurchaseActivity.class.getName(), started.getComponent().getClassName());

        // The finally block turns premium back off, so later tests see the non-premium route
        // again.
        setPremium(true);
        try {
            root.findViewById(R.id.add_exercises_button).performClick();
            started = shadowOf(application).getNextStartedActivity();
            assertEquals(ExercisesActivity.class.getName(), started.getComponent().getClassName());
            // The picker is built from the exact intent the page started, so it opens with the
            // extras the page chose.
            ExercisesActivity picker = Robolectric.buildActivity(ExercisesActivity.class, started).setup().get();
            idleMainLooper();
            List<View> boxes = new ArrayList<>();
            // Every row checkbox is collected. The first unchecked one is an exercise not yet in
            // the statistics, and a single click on it is expected to write to the store.
            collectViewsWithId(picker.findViewById(R.id.exercises_recycler_view), R.id.checkbox, boxes);
            for (View box : boxes) {
                if (!((CheckBox) box).isChecked()) {
                    box.performClick();
                    break;
                }
            }
            // The 1 seeded exercise plus the one just ticked gives 2.
            assertEquals(2, realm.where(UserPreferences.class).findFirst().getStatisticsExercises().size());
        } finally {
            setPremium(false);
        }
    }

    private void setPremium(boolean premium) {
        // Written under KEY_PREMIUM in the package's default preferences file; commit() writes
        // synchronously, so the next click already sees the value.
        application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean(SharedPreferencesStore.KEY_PREMIUM, premium).commit();
    }

    @Test
    public void j62j63TheCardChangesItsGraphTypeAndItsMenuRemovesTheExercise() {
        View root = openStatistics();
        Spinner graphs = root.findViewById(R.id.exercise_graphs_spinner);
        int bestReps = -1;
        // Spinner items are StatisticType constants, so == finds BEST_REPS's index; if it were
        // absent, bestReps would stay -1.
        for (int i = 0; i < graphs.getCount(); i++) {
            if (graphs.getItemAtPosition(i) == StatisticType.BEST_REPS) bestReps = i;
        }
        graphs.setSelection(bestReps);
        // Idling lets the selection listener store the graph type on the StatisticsExercise before
        // the query reads it back.
        idleMainLooper();
        assertEquals(StatisticType.BEST_REPS, realm.where(StatisticsExercise.class).findFirst().getExerciseGraph());

        root.findViewById(R.id.popup_menu_btn).performClick();
        idleMainLooper();
        // Robolectric records the most recent PopupWindow, which is the menu just opened by the
        // button.
        PopupWindow popup = shadowOf(application).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView().findViewById(android.R.id.list);
        // The menu list is either a child with the android list id or the content view itself, so
        // both are tried.
        if (items == null) items = (ListView) popup.getContentView();
        // Position 0 is expected to remove the exercise: afterwards no StatisticsExercise remains,
        // and the name text is gone from the page.
        items.performItemClick(items.getChildAt(0), 0, items.getItemIdAtPosition(0));
        idleMainLooper();
        List<StatisticsExercise> left = realm.where(StatisticsExercise.class).findAll();
        assertEquals(0, left.size());
        assertEquals(null, withText(root, firstExerciseName));
    }
}
