/*
 * Shows the measurement list screen. start() launches it from any context, and onCreate reuses the
 * fragment already in the container or adds a new one before building a presenter around that
 * fragment.
 */
package com.ralnevik.workoutapp.measurements;

import measurementlist.MeasurementsPresenterImpl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.R;

public class MeasurementsActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MeasurementsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurements);

        MeasurementsFragment fragment = (MeasurementsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.container);
        // A fragment found in the container was restored by the fragment manager, for example
        // after rotation, so adding another would stack a second copy.
        if (fragment == null) {
            fragment = MeasurementsFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        // Create the presenter
        new MeasurementsPresenterImpl(fragment);
    }
}
