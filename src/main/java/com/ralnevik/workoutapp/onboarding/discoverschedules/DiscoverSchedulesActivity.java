/*
 * Hosts the discover-schedules onboarding screen. onCreate reuses the fragment already in
 * contentFrame, or adds a new one after recreation has left none. It then builds a
 * DiscoverSchedulesPresenterImpl from the discovery package around that fragment.
 */
package com.ralnevik.workoutapp.onboarding.discoverschedules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.R;

import discovery.DiscoverSchedulesPresenterImpl;

public class DiscoverSchedulesActivity extends AppCompatActivity {
    /**
     * Static launcher using an explicit intent with no extras; the build-schedules step is opened
     * the same way.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DiscoverSchedulesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_schedules);

        // Reusing an attached fragment avoids stacking a second copy in contentFrame when the
        // activity is recreated.
        DiscoverSchedulesFragment fragment =
                (DiscoverSchedulesFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        if (fragment == null) {
            fragment = DiscoverSchedulesFragment.newInstance();

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentFrame, fragment)
                    .commit();
        }

        // Only the fragment is passed in, and the activity keeps no reference to the presenter it
        // creates here.
        new DiscoverSchedulesPresenterImpl(fragment);
    }
}
