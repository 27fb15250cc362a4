/*
 * Hosts the schedule selection screen. It inflates a layout with a content frame, adds a
 * CoachScheduleSelectionFragment there unless one already exists, and creates the presenter, which
 * wires itself into that fragment.
 */
package com.ralnevik.workoutapp.coachscheduleselection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.R;

public class CoachScheduleSelectionActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CoachScheduleSelectionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.coach_schedule_selection_activity);

        CoachScheduleSelectionFragment coachScheduleSelectionFragment =
            (CoachScheduleSelectionFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // After recreation the fragment manager restores the fragment, so a new one is added only
        // on first creation.
        if (coachScheduleSelectionFragment == null) {
            coachScheduleSelectionFragment = CoachScheduleSelectionFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, coachScheduleSelectionFragment).commit();
        }

        // Not stored here: its constructor calls setPresenter on the fragment, which then holds
        // it.
        new CoachScheduleSelectionPresenterImpl(coachScheduleSelectionFragment);
    }
}
