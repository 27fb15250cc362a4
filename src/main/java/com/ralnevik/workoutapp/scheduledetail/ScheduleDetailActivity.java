/*
 * Screen that hosts the schedule detail fragment and connects it to a presenter. The presenter
 * receives the schedule name, an optional URL, a database and a tracker.
 */
package com.ralnevik.workoutapp.scheduledetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;

public class ScheduleDetailActivity extends AppCompatActivity {
    /**
     * Puts only the name under the SCHEDULE key, so a screen opened this way reads a null
     * SCHEDULE_URL.
     */
    public static void start(Context context, String scheduleName) {
        Intent intent = new Intent(context, ScheduleDetailActivity.class);
        intent.putExtra("SCHEDULE", scheduleName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        String scheduleId = getIntent().getStringExtra("SCHEDULE");
        String scheduleUrl = getIntent().getStringExtra("SCHEDULE_URL");

        ScheduleDetailFragment fragment = (ScheduleDetailFragment) getSupportFragmentManager().findFragmentById(R.id.container);

        // After recreation the fragment manager still holds the old fragment, so a new one is
        // added only on first creation.
        if (fragment == null) {
            fragment = ScheduleDetailFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        new ScheduleDetailPresenterImpl(scheduleId, scheduleUrl, fragment,
                ProvidersModule.createDatabase(getApplicationContext()), ProvidersModule.createTracker());
    }
}
