/*
 * Hosts the coach assessment detail screen. launch packs an assessment string into an intent
 * extra, and onCreate reads it back. onCreate then reuses or adds the detail fragment in
 * R.id.content and builds a presenter that joins that fragment, the string and a database.
 */
package com.ralnevik.workoutapp.coachassessmentdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;

public class CoachAssessmentDetailActivity extends AppCompatActivity {
    /**
     * The extra key must match the one read in onCreate, or the fragment's presenter receives
     * null.
     */
    public static void launch(Context context, String coachAssessment) {
        Intent intent = new Intent(context, CoachAssessmentDetailActivity.class);
        intent.putExtra("COACH_ASSESSMENT", coachAssessment);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_assessment_detail_activity);

        String coachAssessment = getIntent().getStringExtra("COACH_ASSESSMENT");

        CoachAssessmentDetailFragment coachAssessmentDetailFragment =
                (CoachAssessmentDetailFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // A fragment restored after recreation is reused, so only a fresh start adds one; the
        // presenter is still built anew on every onCreate.
        if (coachAssessmentDetailFragment == null) {
            coachAssessmentDetailFragment = CoachAssessmentDetailFragment.newInstance();

            getSupportFragmentManager().beginTransaction().add(R.id.content, coachAssessmentDetailFragment).commit();
        }

        new CoachAssessmentDetailPresenterImpl(coachAssessmentDetailFragment, coachAssessment,
                ProvidersModule.createDatabase(getApplicationContext()));
    }
}
