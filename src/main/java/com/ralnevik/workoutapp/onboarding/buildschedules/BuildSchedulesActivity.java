/*
 * Hosts the build-schedules onboarding screen. onCreate inflates a layout with a content frame,
 * then reuses the fragment already attached there or adds a new one. It then builds a fresh
 * presenter around that fragment, and the presenter registers itself with the fragment through
 * setPresenter.
 */
package com.ralnevik.workoutapp.onboarding.buildschedules;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.R;

public class BuildSchedulesActivity extends AppCompatActivity {
    /**
     * Static launcher, so callers need only a Context. It starts this activity with an explicit
     * intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BuildSchedulesActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_schedules);

        // Looks in the content frame first, so a fragment restored by the fragment manager after
        // recreation is reused instead of a second one being added on top.
        BuildSchedulesFragment fragment =
                (BuildSchedulesFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        if (fragment == null) {
            fragment = BuildSchedulesFragment.newInstance();

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentFrame, fragment)
                    .commit();
        }

        // A new presenter is made on every onCreate, even for a reused fragment. Its constructor
        // hands itself to the fragment, so the activity keeps no reference.
        new BuildSchedulesPresenterImpl(fragment);
    }

}
