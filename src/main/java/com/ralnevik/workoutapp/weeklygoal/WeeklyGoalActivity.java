/*
 * Shows seven radio choices for one to seven training days. It preselects the stored goal, or 3
 * when none is stored, and on save writes the checked choice back in a Realm transaction. The
 * onboarding flag in the intent decides whether saving also records onboarding and opens the main
 * screen; either way the screen then finishes. The Realm opened in onCreate is closed in
 * onDestroy.
 */
package com.ralnevik.workoutapp.weeklygoal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.preferences.SharedPreferencesStore;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.UserPreferences;
import com.ralnevik.workoutapp.main.MainActivity;

import io.realm.Realm;

/**
 * The user picks how many days a week to train. The goal is stored in UserPreferences.weeklyGoal,
 * which Home and the completion screen read. Opened from Home's weekly goal card, or as the last
 * onboarding step, which then marks the user onboarded and opens the main screen.
 */
public class WeeklyGoalActivity extends AppCompatActivity {

    private static final String FROM_ONBOARDING = "FROM_ONBOARDING";
    /**
     * Preselected while UserPreferences holds no weekly goal yet.
     */
    private static final int DEFAULT_GOAL = 3;

    private Realm realm;
    private RadioGroup goalRadioGroup;

    public static void startHome(Context context) {
        context.startActivity(new Intent(context, WeeklyGoalActivity.class));
    }

    public static void startOnboarding(Context context) {
        Intent intent = new Intent(context, WeeklyGoalActivity.class);
        intent.putExtra(FROM_ONBOARDING, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_goal);
        realm = Realm.getDefaultInstance();

        // Requires a UserPreferences row to exist. A null goal means the user has never chosen
        // one.
        Integer weeklyGoal = realm.where(UserPreferences.class).findFirst().getWeeklyGoal();
        goalRadioGroup = findViewById(R.id.goalRadioGroup);
        // One choice per number of days, its view id being the number itself.
        for (int days = 1; days <= 7; days++) {
            RadioButton radioButton = new RadioButton(this);
            // Because the view id is the day count, check() and getCheckedRadioButtonId() map
            // directly to and from goals. For example, a stored goal of 5 checks the button with
            // id 5, and saving with it checked writes 5.
            radioButton.setId(days);
            radioButton.setText(getResources().getQuantityString(R.plurals.weekly_goal_days, days, days));
            goalRadioGroup.addView(radioButton);
        }
        goalRadioGroup.check(weeklyGoal != null ? weeklyGoal : DEFAULT_GOAL);

        Button saveButton = findViewById(R.id.saveGoalButton);
        saveButton.setOnClickListener(v -> saveGoal(goalRadioGroup.getCheckedRadioButtonId()));
    }

    private void saveGoal(int weeklyGoal) {
        realm.executeTransaction(r -> r.where(UserPreferences.class).findFirst().setWeeklyGoal(weeklyGoal));

        // Only the onboarding entry marks the user onboarded and opens MainActivity. Opened from
        // Home, the screen simply closes.
        if (getIntent().getBooleanExtra(FROM_ONBOARDING, false)) {
            new SharedPreferencesStore(this).setOnboarded();
            MainActivity.start(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }
}
