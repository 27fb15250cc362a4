/*
 * Shared steps for the screen tests. Most helpers idle the main looper before reading a result, so
 * that posted work such as starting an activity, showing a popup or filtering a list has already
 * happened. The tree walkers search depth-first from the given root. The popup and picker helpers
 * throw AssertionError when the item they look for is missing.
 */
package com.ralnevik.workoutapp;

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

import com.ralnevik.workoutapp.exercises.ExercisesActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.Robolectric;

/** What several screen tests do alike: run the main looper, read started intents, lay out lists, tap popup menus and the exercise picker. */
public final class ScreenTestHelpers {

    private ScreenTestHelpers() {
    }

    public static void idleMainLooper() {
        // Runs every task already due on the main looper. Tasks scheduled for later stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the activity started last, once the main looper has run. */
    public static Intent nextStartedActivity(Activity from) {
        idleMainLooper();
        // Robolectric removes the intent it returns, so a second call gives the start before it,
        // or null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The view (most often a list) measured and laid out on a phone-wide area of the given height. */
    public static <T extends View> T laidOut(T view, int height) {
        // A RecyclerView creates row views only during layout. Without this, getChildCount stays 0
        // and no row can be found. The width is fixed at 1080 px and only the height varies.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
        return view;
    }

    /** Taps the button that opens a popup menu and picks the item, as a tap on the shown popup list does. */
    public static void chooseFromPopupMenu(View menuButton, int itemId) {
        menuButton.performClick();
        idleMainLooper();
        // The popup shows in a window of its own, so its list is searched in the newest window
        // rather than in the activity's views.
        ListView popupList = findList(lastWindow());
        for (int i = 0; i < popupList.getAdapter().getCount(); i++) {
            // The popup's adapter items are MenuItems, so rows are matched by menu id, not by
            // position or title.
            if (((MenuItem) popupList.getAdapter().getItem(i)).getItemId() == itemId) {
                popupList.performItemClick(null, i, popupList.getAdapter().getItemId(i));
                idleMainLooper();
                return;
            }
        }
        throw new AssertionError("the menu does not offer " + itemId);
    }

    /** The root view of the window shown last (the window manager keeps the shown windows' views). */
    @SuppressWarnings("unchecked")
    private static View lastWindow() {
        try {
            // Reads the private list of root views kept by the WindowManagerGlobal singleton. The
            // last entry is the window added most recently. An empty list makes get(-1) throw
            // IndexOutOfBoundsException.
            Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = windows.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(windows);
            return roots.get(roots.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ListView findList(View view) {
        // Returns the first ListView in a depth-first walk, or null when the tree has none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView list = findList(group.getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    /** The first text view in the tree that shows exactly this text, or null. */
    public static View withText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so text with spans still
        // matches a plain String. The match must be exact: "Bench" does not match "Bench press".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the tree's text views, each ended by a line break. */
    public static String texts(View view) {
        // Any TextView subclass, such as a Button or an EditText, adds its text, and its own
        // children are not searched. For example, a title "Plan" and a button "Start" give
        // "Plan\nStart\n". An empty TextView still adds a bare line break.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) texts.append(texts(group.getChildAt(i)));
        }
        return texts.toString();
    }

    /** Adds the views of the tree that have this id to found. */
    public static void collectViewsWithId(View view, int id, List<View> found) {
        // The root itself is tested first, so passing a view with the id adds that view too.
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) collectViewsWithId(group.getChildAt(i), id, found);
        }
    }

    /** The picker opened with the intent a screen started; each named exercise is searched for and its checkbox clicked. */
    public static ExercisesActivity pickExercises(Intent pickerIntent, String... exerciseNames) {
        ExercisesActivity picker = Robolectric.buildActivity(ExercisesActivity.class, pickerIntent).setup().get();
        idleMainLooper();
        for (String exerciseName : exerciseNames) {
            ((EditText) picker.findViewById(R.id.exercises_search_edit_text)).setText(exerciseName);
            // This idle lets the typed search filter the list before rows are looked up.
            idleMainLooper();
            // A 5000 px tall layout leaves room for every filtered row to be bound, so the wanted
            // row is a child of the list.
            clickCheckboxOf(laidOut(picker.findViewById(R.id.exercises_recycler_view), 5000), exerciseName);
            idleMainLooper();
        }
        return picker;
    }

    /**
     * Only rows bound by the last layout are searched. The exact name must match, and the first
     * match's checkbox is clicked.
     */
    private static void clickCheckboxOf(RecyclerView list, String exerciseName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.exercise_name_text_view);
            if (name != null && exerciseName.contentEquals(name.getText())) {
                list.getChildAt(i).findViewById(R.id.checkbox).performClick();
                return;
            }
        }
        throw new AssertionError(exerciseName + " is not listed");
    }
}
