/*
 * Checks that the measurements list opens the add screen from its toolbar menu and the edit screen
 * from a row's popup menu. It also checks that deleting a custom measurement after confirming
 * removes it, its logs and its row. setUp clears all custom measurements and seeds one tracked
 * size measurement named "Neck" with a single log of 38. open builds the activity from a plain
 * intent, and pickRowMenuItem finds Neck's row, opens its popup and clicks the item whose id
 * matches.
 */
package com.ralnevik.workoutapp.measurements;

import static com.ralnevik.workoutapp.ScreenTestHelpers.idleMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.addmeasurement.AddMeasurementActivity;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementLog;
import com.ralnevik.workoutapp.data.model.MeasurementType;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The measurements list opens the add and edit screens and deletes a custom measurement. */
@RunWith(RobolectricTestRunner.class)
// tall enough that every measurement row is laid out
@Config(qualifiers = "w360dp-h3000dp")
public class MeasurementsActivityTest {

    /**
     * Primary key of the seeded measurement; also the value the edit intent must carry and the key
     * queried after deletion.
     */
    private static final String NECK = "custom-neck";
    private final Application application = RuntimeEnvironment.getApplication();
    private Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Clearing every custom measurement first leaves this one as the only custom row named
            // Neck, even if an earlier test left customs behind.
            r.where(Measurement.class).equalTo(Measurement.CUSTOM, true).findAll().deleteAllFromRealm();
            Measurement neck = r.createObject(Measurement.class, NECK);
            neck.setName("Neck");
            neck.setCustom(true);
            neck.setTracked(true);
            neck.setMeasurementType(MeasurementType.SIZE);
            // The one linked log lets the delete test check that logs go with their measurement.
            MeasurementLog log = r.createObject(MeasurementLog.class, "neck-log");
            log.setMeasurement(neck);
            log.setValue(38f);
        });
    }

    @After
    public void tearDown() {
        // Only closes Realm; the seeded data is replaced by the next setUp rather than removed
        // here.
        realm.close();
    }

    private MeasurementsActivity open() {
        MeasurementsActivity activity = Robolectric.buildActivity(MeasurementsActivity.class,
                new Intent(application, MeasurementsActivity.class)).setup().get();
        idleMainLooper();
        return activity;
    }

    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every child must have the name view, or findViewById returns null and this line
            // throws.
            if (text.contentEquals(((TextView) row.findViewById(R.id.measurement_name_textview)).getText())) return row;
        }
        // Returns null so the delete test can assert the row is gone.
        return null;
    }

    /** Opens the custom row's menu and picks its item at the given place. */
    private void pickRowMenuItem(MeasurementsActivity activity, int itemId) {
        RecyclerView list = activity.findViewById(R.id.measurements_recyclerview);
        // Throws if Neck's row isn't laid out; the tall screen qualifier keeps it on screen.
        rowWithText(list, "Neck").findViewById(R.id.popup_menu_button).performClick();
        idleMainLooper();
        PopupWindow popup = shadowOf(application).getLatestPopupWindow();
        // The popup's content is cast to a ListView whose items are MenuItems.
        ListView items = (ListView) popup.getContentView();
        for (int i = 0; i < items.getCount(); i++) {
            // Matching by item id, not by position, keeps the lookup working if the menu's order
            // changes; every item with that id is clicked.
            if (((android.view.MenuItem) items.getItemAtPosition(i)).getItemId() == itemId) {
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
            }
        }
        idleMainLooper();
    }

    @Test
    public void j70TheAddMenuAndTheRowsEditItemOpenTheMeasurementScreen() {
        MeasurementsActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.action_add);
        // The toolbar action's intent is read from the activity shadow; it must carry no
        // MEASUREMENT extra.
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddMeasurementActivity.class.getName(), add.getComponent().getClassName());
        assertNull(add.getStringExtra("MEASUREMENT"));

        pickRowMenuItem(activity, R.id.edit);
        // The row menu's intent is read from the application shadow, where this start is recorded.
        Intent edit = shadowOf(application).getNextStartedActivity();
        assertEquals(AddMeasurementActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(NECK, edit.getStringExtra("MEASUREMENT"));
    }

    @Test
    public void j71DeletingACustomMeasurementAfterConfirmingRemovesItItsLogsAndItsRow() {
        MeasurementsActivity activity = open();
        pickRowMenuItem(activity, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so the delete and the list refresh finish before the checks.
        idleMainLooper();

        assertNull(realm.where(Measurement.class).equalTo(Measurement.ID, NECK).findFirst());
        // Logs are matched through their measurement link by the deleted id; none may remain.
        assertTrue(realm.where(MeasurementLog.class).equalTo("measurement.id", NECK).findAll().isEmpty());
        assertNull(rowWithText(activity.findViewById(R.id.measurements_recyclerview), "Neck"));
    }
}
