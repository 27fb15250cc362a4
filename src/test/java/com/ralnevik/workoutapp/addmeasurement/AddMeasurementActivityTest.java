/*
 * Drives the add-measurement screen through its save menu item. A blank name must show an error
 * and store nothing. A new name must create a tracked custom measurement and close the screen. An
 * id passed in the intent must rename that measurement instead of adding one.
 */
package com.ralnevik.workoutapp.addmeasurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.textfield.TextInputLayout;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementType;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/** A custom measurement is added, or edited, from the add-measurement screen; an empty name is refused. */
@RunWith(RobolectricTestRunner.class)
public class AddMeasurementActivityTest {

    /**
     * Opened in setUp and closed in tearDown, so each test works with its own instance.
     */
    private Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // The store persists across tests. Clearing the custom measurements lets the counts below
        // start at zero.
        realm.executeTransaction(r -> r.where(Measurement.class).equalTo(Measurement.CUSTOM, true).findAll().deleteAllFromRealm());
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /**
     * Starts a new activity, types the name and taps save, then returns the activity so callers
     * can check its error or whether it is finishing.
     */
    private AddMeasurementActivity saveWithName(Intent intent, String name) {
        AddMeasurementActivity activity = Robolectric.buildActivity(AddMeasurementActivity.class, intent).setup().get();
        TextInputLayout nameLayout = activity.findViewById(R.id.measurementNameTextInputLayout);
        nameLayout.getEditText().setText(name);
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        return activity;
    }

    @Test
    public void savesANewCustomMeasurementAndRefusesAnEmptyName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMeasurementActivity.class);
        // A single space must be refused like an empty name: the layout shows an error and nothing
        // is stored.
        AddMeasurementActivity refused = saveWithName(intent, " ");
        assertNotNull(((TextInputLayout) refused.findViewById(R.id.measurementNameTextInputLayout)).getError());
        assertEquals(0, realm.where(Measurement.class).equalTo(Measurement.CUSTOM, true).findAll().size());

        // The same intent starts a second activity, because the refused one stays open.
        AddMeasurementActivity activity = saveWithName(intent, "Neck");

        Measurement measurement = realm.where(Measurement.class).equalTo(Measurement.CUSTOM, true).findFirst();
        assertEquals("Neck", measurement.getName());
        // A newly added custom measurement is expected to be tracked right away.
        assertTrue(measurement.isTracked());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editsTheNameOfTheGivenMeasurement() {
        String id = UUID.randomUUID().toString();
        realm.executeTransaction(r -> {
            Measurement measurement = r.createObject(Measurement.class, id);
            measurement.setName("Calf");
            measurement.setCustom(true);
            measurement.setMeasurementType(MeasurementType.SIZE);
        });
        // The "MEASUREMENT" extra carries the id of an existing row, so the save changes that row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMeasurementActivity.class).putExtra("MEASUREMENT", id);

        saveWithName(intent, "Left calf");

        Measurement measurement = realm.where(Measurement.class).equalTo(Measurement.ID, id).findFirst();
        assertEquals("Left calf", measurement.getName());
        assertEquals(MeasurementType.SIZE, measurement.getMeasurementType());
        // The count is still one, so the edit updated the existing row instead of adding a new
        // one.
        assertEquals(1, realm.where(Measurement.class).equalTo(Measurement.CUSTOM, true).findAll().size());
    }
}
