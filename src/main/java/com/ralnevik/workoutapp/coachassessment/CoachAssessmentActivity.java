/*
 * Hosts the coach assessment screen. It reuses or adds a CoachAssessmentFragment in
 * fragmentContainer, wires a presenter to it with a tracker, and sends back presses to the
 * fragment.
 */
package com.ralnevik.workoutapp.coachassessment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;

public class CoachAssessmentActivity extends AppCompatActivity {
    private CoachAssessmentFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, CoachAssessmentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the fragment alone decides what a back press does.
        fragment.goToPreviousPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_assessment_activity);

        // After recreation the fragment manager already holds the fragment, so it is looked up
        // first to avoid adding a second copy.
        fragment = (CoachAssessmentFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment == null) {
            fragment = CoachAssessmentFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        }

        // Runs on every onCreate, so a restored fragment also gets a new presenter. The presenter
        // is not kept in a field here.
        new CoachAssessmentPresenterImpl(fragment, ProvidersModule.createTracker());
    }

}
