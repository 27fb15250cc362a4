/*
 * Checks the plate calculator dialog under Robolectric against the default Realm store, which is
 * refilled with the bundled bars and plates before each test. Each screen test shows the fragment
 * in a bare activity and idles the main looper. It then reads the screen by laying out the view
 * and joining every visible, non-empty text with '|'. Some tests also follow the add-bar and
 * add-plate screens the calculator starts, or record uses and set the premium flag to drive the
 * free-use notice. The last test skips the UI and calls the presenter with a recording view,
 * changing plate rows through setPlate between calls.
 */
package com.ralnevik.workoutapp.platecalculator;

import static com.ralnevik.workoutapp.ScreenTestHelpers.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.preferences.SharedPreferencesStore;

import calculator.PlateCalculatorView;
import calculator.PlateCount;
import calculator.PlateCalculatorPresenterImpl;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.addbar.AddBarActivity;
import com.ralnevik.workoutapp.addplate.AddPlateActivity;
import com.ralnevik.workoutapp.customviews.NumberPicker;
import com.ralnevik.workoutapp.data.model.Bar;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Plate;

import io.realm.Realm;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlateCalculatorTest {
    /**
     * Supplies the asset files, resources and shared preferences, and its shadow holds the queue
     * of started activities that clickAndFollow and the tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Realm realm;

    @Before
    public void importBundledBarsAndPlates() {
        // Opened per test and closed in close(); setPlate and the assertions on saved bars and
        // plates go through this same instance.
        realm = Realm.getDefaultInstance();
        // as the start screen imports them into an empty store
        realm.executeTransaction(r -> {
            // Both tables are emptied first, because the store persists between tests and
            // createOrUpdateAllFromJson would otherwise leave a custom bar or plate from an
            // earlier test in place.
            r.where(Bar.class).findAll().deleteAllFromRealm();
            r.where(Plate.class).findAll().deleteAllFromRealm();
            try {
                r.createOrUpdateAllFromJson(Bar.class, app.getAssets().open("bars.json"));
                r.createOrUpdateAllFromJson(Plate.class, app.getAssets().open("plates.json"));
            } catch (IOException e) {
                // The transaction lambda cannot throw a checked exception, so a missing asset is
                // rethrown unchecked and fails the setup.
                throw new IllegalStateException(e);
            }
        });
    }

    @After
    public void close() {
        realm.close();
    }

    /** Opens the calculator as the workout session does, with the weight of its first open set. */
    private PlateCalculatorFragment openCalculator(float weight) {
        // A plain activity is enough as host, since the calculator is shown as a dialog fragment;
        // setup() takes it to resumed so the show transaction can commit.
        AppCompatActivity session = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlateCalculatorFragment calculator = PlateCalculatorFragment.newInstanceWithWeight(weight);
        calculator.show(session.getSupportFragmentManager(), "PLATE_CALCULATOR");
        // Without settling, the fragment transaction and the presenter's first results have not
        // run yet, and getView() or the screen texts would come back empty.
        settle();
        return calculator;
    }

    private static void settle() {
        // idleFor moves the paused main looper's clock ahead, so tasks posted with a delay of up
        // to half a second also run, not just those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The texts on screen, after laying the view out on a phone-sized area. */
    private static String screen(View root) {
        // The width is fixed at a phone's 1080 px while the height is left unspecified, so the
        // view takes the full height its content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // The result is each text followed by '|', in depth-first order, so "1|25 kg|" is a count
        // cell followed by its plate weight.
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view ends the walk for its whole subtree, so messages and rows that are set to
        // invisible or gone never reach the result.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so blank labels add no stray separators between neighbouring
        // values.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void enterWeight(View root, String weight) {
        ((NumberPicker) root.findViewById(R.id.number_picker_weight)).getEditText().setText(weight);
        settle();
    }

    private Intent clickAndFollow(View root, String text) {
        // The layout pass comes first, so list rows exist as child views before withText searches
        // for the label.
        screen(root);
        withText(root, text).performClick();
        // Returns the intent the click started, or null if none; reading it also removes it from
        // the application's queue.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsThePlatesPerSideForAWeightAndSaysWhenThePlatesCannotMakeIt() {
        // 100 kg on the default 20 kg bar leaves 80 kg, or 40 kg a side, which is one 25 kg and
        // one 15 kg plate.
        View screen = openCalculator(100f).getView();
        String texts = screen(screen);
        assertTrue(texts, texts.contains("1|25 kg|1|15 kg|"));
        assertTrue(texts, texts.contains("3 free uses left. Go premium for unlimited use."));

        // 101 kg leaves 81 kg, or 40.5 kg a side, which the bundled plates cannot make.
        enterWeight(screen, "101");
        texts = screen(screen);
        assertTrue(texts, texts.contains("The available plates cannot make this weight."));
        // The old rows must be gone, not just joined by the warning.
        assertFalse(texts, texts.contains("1|25 kg|"));
    }

    @Test
    public void addsABarThatTheCalculatorThenUsesAndRefusesOneThatExists() {
        View calculator = openCalculator(100f).getView();
        Intent addBar = clickAndFollow(calculator, "Add bar");
        assertEquals(AddBarActivity.class.getName(), addBar.getComponent().getClassName());

        // The activity is built from the very intent the calculator started, so it receives the
        // same extras.
        AddBarActivity activity = Robolectric.buildActivity(AddBarActivity.class, addBar).setup().get();
        ((NumberPicker) activity.findViewById(R.id.weightNumberPicker)).setValue(22.5f);
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        // Finishing is the sign that the save was accepted.
        assertTrue(activity.isFinishing());

        // 20 kg matches a bundled bar, so this save is refused: the activity stays open and shows
        // the error text.
        AddBarActivity again = Robolectric.buildActivity(AddBarActivity.class, addBar).setup().get();
        ((NumberPicker) again.findViewById(R.id.weightNumberPicker)).setValue(20f);
        shadowOf(again).clickMenuItem(R.id.menu_save);
        assertFalse(again.isFinishing());
        assertEquals("A bar with this weight already exists.",
                ((TextView) again.findViewById(R.id.errorTextView)).getText().toString());

        // A fresh calculator reads the store again, so the new 22.5 kg bar is listed.
        View reopened = openCalculator(100f).getView();
        screen(reopened);
        // The bar is chosen by clicking its label, which needs the layout pass just before it.
        withText(reopened, "22.5 kg").performClick();
        settle();
        // 77.5 kg on the bar: 38.75 kg a side
        assertTrue(screen(reopened).contains("1|25 kg|1|10 kg|1|2.5 kg|1|1.25 kg|"));
    }

    @Test
    public void addsAPlateInAChosenColourThatTheCalculatorThenUses() {
        // 101 kg needs 40.5 kg a side; once a 0.5 kg pair exists, this becomes 25 + 15 + 0.5.
        View calculator = openCalculator(101f).getView();
        Intent addPlate = clickAndFollow(calculator, "Add plate");
        AddPlateActivity activity = Robolectric.buildActivity(AddPlateActivity.class, addPlate).setup().get();
        ((NumberPicker) activity.findViewById(R.id.weight_number_picker)).setValue(0.5f);

        // The colour view opens a ColorChooserDialog as a child of the form fragment, and settle()
        // lets that transaction commit.
        activity.findViewById(R.id.plate_color_view).performClick();
        settle();
        Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        ColorChooserDialog chooser = (ColorChooserDialog) form.getChildFragmentManager().getFragments().get(0);
        AlertDialog dialog = (AlertDialog) chooser.getDialog();
        int red = app.getResources().getColor(R.color.color_picker_red);
        // Swatches carry their colour int as tag, and the boxed int matches by equals, so this
        // clicks the red swatch.
        dialog.getWindow().getDecorView().findViewWithTag(red).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertTrue(activity.isFinishing());

        // Only the added plate has the custom flag set, so findFirst returns it.
        Plate plate = realm.where(Plate.class).equalTo("custom", true).findFirst();
        assertEquals(0.5f, plate.getWeight(), 0f);
        // The form saved two plates of this weight.
        assertEquals(2, plate.getNumberOfPlates());
        // The colour is stored as a string, so it is parsed back to an int to compare with the
        // resource colour.
        assertEquals(red, Color.parseColor(plate.getColor()));

        View reopened = openCalculator(101f).getView();
        // The same 101 kg that failed before now splits as 25 + 15 + 0.5 kg a side.
        assertTrue(screen(reopened).contains("1|25 kg|1|15 kg|1|0.5 kg|"));
        ((View) withText(reopened.findViewById(R.id.recycler_view_plate_calculator), "0.5 kg").getParent()).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(plate.getId(), edit.getStringExtra("PLATE"));
        AddPlateActivity editor = Robolectric.buildActivity(AddPlateActivity.class, edit).setup().get();
        assertTrue(screen(editor.getWindow().getDecorView()).contains("Edit plate"));
    }

    @Test
    public void freeUsesRunOutAndOnlyAPaidUserLosesTheNotice() {
        // Three uses are recorded before the calculator opens, so the notice reports none left
        // instead of the three a fresh store shows.
        ProvidersModule.createDatabase(app).recordPlateCalculatorUse();
        ProvidersModule.createDatabase(app).recordPlateCalculatorUse();
        ProvidersModule.createDatabase(app).recordPlateCalculatorUse();
        View free = openCalculator(100f).getView();
        assertTrue(screen(free).contains("No free uses left. Go premium for unlimited use."));

        // Mode 0 is private mode, and commit() writes synchronously, so the next calculator opened
        // already sees the premium flag.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putBoolean(SharedPreferencesStore.KEY_PREMIUM, true).commit();
        View paid = openCalculator(100f).getView();
        // For a premium user the whole go-premium layout is gone, not just its text changed.
        assertEquals(View.GONE, paid.findViewById(R.id.layout_go_premium).getVisibility());
    }

    /** Records what the presenter shows. */
    private static class Result implements PlateCalculatorView {
        /**
         * The last list passed to showPlatesPerSide; it stays null until the presenter first calls
         * that method.
         */
        List<PlateCount> perSide;
        /**
         * Holds the last empty-state message, or null once hideEmptyMessage has run.
         */
        String message;

        @Override public void setPresenter(calculator.PlateCalculatorPresenter presenter) { }
        @Override public void showContent(List<Bar> bars, List<Plate> plates, float smallestPlate, MeasurementUnit unit) { }
        @Override public void showUsageCount(int count) { }
        @Override public void hideGoPremium() { }
        @Override public void showPlatesPerSide(List<PlateCount> platesPerSide) { perSide = platesPerSide; }
        @Override public void showEmptyBars() { message = "no bar"; }
        @Override public void showEmptyPlates() { message = "no plates"; }
        @Override public void hideEmptyMessage() { message = null; }
        @Override public void openAddBar(MeasurementUnit measurementUnit) { }
        @Override public void openAddPlate(MeasurementUnit measurementUnit) { }

        /**
         * Turns each entry into "count x weight " and appends any message, e.g. one 1.25 kg plate
         * gives "1x1.25 "; it expects showPlatesPerSide to have been called already.
         */
        String perSide() {
            StringBuilder text = new StringBuilder();
            for (PlateCount count : perSide) {
                // The weight is a float, so whole numbers print with ".0", as in "2x15.0 ".
                text.append(count.getCount()).append('x').append(count.getPlate().getWeight()).append(' ');
            }
            return text + (message == null ? "" : message);
        }
    }

    /**
     * Changes a bundled plate row by its id inside a transaction; the changes add up over the
     * test, since nothing restores them before setUp runs again.
     */
    private void setPlate(String id, boolean available, int numberOfPlates) {
        realm.executeTransaction(r -> {
            Plate plate = r.where(Plate.class).equalTo("id", id).findFirst();
            plate.setAvailable(available);
            plate.setNumberOfPlates(numberOfPlates);
        });
    }

    @Test
    public void splitsTheWeightEvenlyWithThePlatesThereAre() {
        Result view = new Result();
        // The presenter is built directly on the recording view, and start() runs before any
        // calculation, with stop() at the end.
        PlateCalculatorPresenterImpl presenter = new PlateCalculatorPresenterImpl(view, ProvidersModule.createDatabase(app));
        presenter.start();

        // 22.5 kg minus the 20 kg bar leaves 2.5 kg, so one 1.25 kg plate goes on each side.
        presenter.calculatePlatesPerSide(22.5f);
        assertEquals("1x1.25 ", view.perSide());
        // 20 kg is the bar alone, so the list is empty and no message is set.
        presenter.calculatePlatesPerSide(20f);
        assertEquals("", view.perSide());
        // 15 kg is below the 20 kg bar, so the presenter shows the no-plates message with no
        // plates listed.
        presenter.calculatePlatesPerSide(15f);
        assertEquals("no plates", view.perSide());
        // A null weight clears both the list and the message.
        presenter.calculatePlatesPerSide(null);
        assertEquals("", view.perSide());

        // heaviest first would take 20 and be stuck; two 15s make it
        setPlate("plate-kg-25", false, 2);
        setPlate("plate-kg-10", false, 2);
        setPlate("plate-kg-15", true, 4);
        presenter.calculatePlatesPerSide(80f);
        assertEquals("2x15.0 ", view.perSide());
        // three 10s give one a side: 10 + 5 + 2.5 + 1.25 fall short of 20
        setPlate("plate-kg-20", false, 2);
        setPlate("plate-kg-15", false, 2);
        setPlate("plate-kg-10", true, 3);
        // 60 kg leaves 20 kg a side; with 20s and 15s off, only one 10 fits on each side.
        presenter.calculatePlatesPerSide(60f);
        assertEquals("no plates", view.perSide());

        // Unchecking the bar in use leaves the presenter with no bar, so it reports that rather
        // than a plate split.
        presenter.onBarChecked(realm.where(Bar.class).equalTo("id", "bar-kg-20").findFirst(), false);
        presenter.calculatePlatesPerSide(100f);
        assertEquals("no bar", view.perSide());
        presenter.stop();
    }
}
