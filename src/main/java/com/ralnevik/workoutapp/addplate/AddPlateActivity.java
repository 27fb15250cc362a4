/*
 * Opens the add/edit plate screen and wires its fragment to a presenter. Each static starter puts
 * exactly one extra in the intent: either a measurement unit for a new plate or a plate id for an
 * existing one. onCreate reads both keys, so the one that was not set comes back null, and passes
 * both to the presenter together with the fragment. The fragment is reused if the fragment manager
 * already holds one, so a recreated activity does not stack a second copy in the content frame.
 */
package com.ralnevik.workoutapp.addplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;

import plate.AddPlatePresenterImpl;

public class AddPlateActivity extends AppCompatActivity {

    /**
     * Used for a new plate. The unit goes in as a Serializable under "MEASUREMENT_UNIT", which
     * onCreate casts back.
     */
    public static void startWithMeasurementUnit(Context context, MeasurementUnit measurementUnit) {
        Intent intent = new Intent(context, AddPlateActivity.class);
        intent.putExtra("MEASUREMENT_UNIT", measurementUnit);
        context.startActivity(intent);
    }

    /**
     * Used to edit an existing plate. Only the id is passed, under "PLATE", and the presenter is
     * given it to look up the plate.
     */
    public static void startWithPlate(Context context, String plateId) {
        Intent intent = new Intent(context, AddPlateActivity.class);
        intent.putExtra("PLATE", plateId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_plate);

        // Each starter sets only one extra, so one of these two values is always null. The
        // presenter gets both and can tell new from edit that way.
        MeasurementUnit measurementUnit = (MeasurementUnit) getIntent().getExtras()
                .getSerializable("MEASUREMENT_UNIT");
        String plateId = getIntent().getExtras().getString("PLATE");

        // After a configuration change the fragment manager restores the earlier fragment, so a
        // new one is added only when none is found.
        AddPlateFragment fragment = (AddPlateFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);

        if (fragment == null) {
            fragment = AddPlateFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentFrame, fragment).commit();
        }

        // A new presenter is built on every onCreate, including when the fragment was restored,
        // and it is handed the fragment as its view.
        new AddPlatePresenterImpl(fragment, measurementUnit, plateId);
    }
}
