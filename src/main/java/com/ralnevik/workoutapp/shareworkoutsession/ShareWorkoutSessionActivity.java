/*
 * Opens the share screen for one workout session: start puts the session id into the launch
 * intent, and onCreate reads it back, places the fragment and builds the presenter, which attaches
 * itself to that fragment.
 */
package com.ralnevik.workoutapp.shareworkoutsession;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;

public class ShareWorkoutSessionActivity extends AppCompatActivity {

    public static void start(Context context, String workoutSessionId) {
        Intent intent = new Intent(context, ShareWorkoutSessionActivity.class);
        intent.putExtra("WORKOUT_SESSION", workoutSessionId);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Share workout session activity layout
        setContentView(R.layout.activity_share_workout_session);

        Bundle extras = getIntent().getExtras();
        String workoutSessionId = extras.getString("WORKOUT_SESSION");

        // After recreation the earlier fragment is restored from the content frame, so a new one
        // is only added when none is found.
        ShareWorkoutSessionFragment fragment = (ShareWorkoutSessionFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            // Create the fragment
            fragment = ShareWorkoutSessionFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, fragment).commit();
        }

        // Created after the add is committed but before the transaction runs, so the fragment
        // already has its presenter when its view is built.
        new ShareWorkoutSessionPresenterImpl(
                fragment,
                workoutSessionId,
                ProvidersModule.createDatabase(getApplicationContext()));
    }

}
