/*
 * Hosts the add-measurement screen. It opens empty through start, or for an existing entry through
 * startWithMeasurement, which stores the id under "MEASUREMENT". onCreate reads that id back and
 * reuses or adds the AddMeasurementFragment in contentFrame. It then builds a presenter with the
 * fragment and the id.
 */
package com.ralnevik.workoutapp.addmeasurement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import addmeasurementscreen.AddMeasurementPresenterImpl;

import com.ralnevik.workoutapp.R;

public class AddMeasurementActivity extends AppCompatActivity {

  public static void startWithMeasurement(Context context, String measurementId) {
    Intent intent = new Intent(context, AddMeasurementActivity.class);
    intent.putExtra("MEASUREMENT", measurementId);
    context.startActivity(intent);
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, AddMeasurementActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_measurement);

    // Stays null when the plain start is used, since that intent carries no extras. The null check
    // avoids a NullPointerException on getExtras.
    String measurementId = null;
    if (getIntent().getExtras() != null) {
      measurementId = getIntent().getExtras().getString("MEASUREMENT");
    }

    AddMeasurementFragment addMeasurementFragment = (AddMeasurementFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    // Only add a fragment when none was restored, so recreation does not stack a second one in
    // contentFrame.
    if (addMeasurementFragment == null) {
      addMeasurementFragment = AddMeasurementFragment.newInstance();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.contentFrame, addMeasurementFragment)
          .commit();
    }
    // A new presenter is built on every onCreate with this fragment and the id, which may be null.
    new AddMeasurementPresenterImpl(addMeasurementFragment, measurementId);
  }
}
