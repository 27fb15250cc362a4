/*
 * Hosts the add-bar screen. The two static starters put either a bar string under "BAR" or a
 * MeasurementUnit under "MEASUREMENT_UNIT". onCreate reads both extras back. It reuses or adds the
 * AddBarFragment in contentFrame, then builds a presenter wired to that fragment.
 */
package com.ralnevik.workoutapp.addbar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import addbarscreen.AddBarPresenterImpl;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;

public class AddBarActivity extends AppCompatActivity {

    public static void startWithBar(Context context, String bar) {
        Intent intent = new Intent(context, AddBarActivity.class);
        intent.putExtra("BAR", bar);
        context.startActivity(intent);
    }

    public static void startWithUnit(Context context, MeasurementUnit unit) {
        Intent intent = new Intent(context, AddBarActivity.class);
        intent.putExtra("MEASUREMENT_UNIT", unit);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bar);

        // getExtras must be non-null, so the activity has to be opened through a starter that adds
        // an extra. The extra that was not supplied reads as null.
        MeasurementUnit unit = (MeasurementUnit) getIntent().getExtras().getSerializable("MEASUREMENT_UNIT");
        String bar = getIntent().getExtras().getString("BAR");

        AddBarFragment addBarFragment = (AddBarFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager restores the fragment itself. It is added only
        // when none exists, so no duplicate lands in contentFrame.
        if (addBarFragment == null) {
            addBarFragment = AddBarFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentFrame, addBarFragment)
                    .commit();
        }
        // A new presenter is built on every onCreate, including after recreation, from the
        // fragment, the unit and the bar. Either of the last two may be null.
        new AddBarPresenterImpl(addBarFragment, unit, bar);
    }
}
