/*
 * Shows the coach's settings from a Realm instance opened in onCreate and closed in onDestroy.
 * onResume rereads the stored preferences every time the screen comes back, so a plan picked or
 * made in the screens the two rows open is shown on return. The tips switch writes the new value
 * to that preferences object inside a Realm transaction.
 */
package com.ralnevik.workoutapp.coachsettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachassessment.CoachAssessmentActivity;
import com.ralnevik.workoutapp.coachscheduleselection.CoachScheduleSelectionActivity;
import com.ralnevik.workoutapp.data.model.CoachAssessment;
import com.ralnevik.workoutapp.data.model.UserPreferences;

import app.text.WorkoutTextFormatter;
import io.realm.Realm;

/**
 * The coach's settings: the current plan (tap to switch or delete plans), a new assessment, and
 * whether the coach's tips show during workouts.
 */
public class CoachSettingsActivity extends AppCompatActivity {
    private Realm realm;
    private TextView planSummaryTextView;
    private SwitchCompat coachTipsSwitch;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CoachSettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Held for the activity's life; the switch listener writes through it, so it stays open
        // until onDestroy.
        realm = Realm.getDefaultInstance();

        planSummaryTextView = findViewById(R.id.coach_settings_plan_summary);
        coachTipsSwitch = findViewById(R.id.coach_settings_tips_switch);
        findViewById(R.id.coach_settings_plans).setOnClickListener(v -> CoachScheduleSelectionActivity.start(this));
        findViewById(R.id.coach_settings_new_plan).setOnClickListener(v -> CoachAssessmentActivity.start(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Expects a stored UserPreferences row; with none, findFirst gives null and the next line
        // throws.
        UserPreferences preferences = realm.where(UserPreferences.class).findFirst();
        CoachAssessment current = preferences.getCurrentCoachAssessment();
        // Blank unless there is a current assessment that already has a schedule.
        planSummaryTextView.setText(current == null || current.getCoachSchedule() == null
                ? "" : WorkoutTextFormatter.coachAssessmentSummary(this, current, true));
        // Removing the listener first keeps setChecked from firing it and writing the stored value
        // straight back in a transaction.
        coachTipsSwitch.setOnCheckedChangeListener(null);
        coachTipsSwitch.setChecked(preferences.showCoachTips());
        // Attached again on each resume, capturing the preferences object read just above.
        coachTipsSwitch.setOnCheckedChangeListener((button, checked) ->
                realm.executeTransaction(r -> preferences.setShowCoachTips(checked)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }
}
