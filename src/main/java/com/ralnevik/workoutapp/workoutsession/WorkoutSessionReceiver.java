/*
 * Handles the one-hour reminder alarm that WorkoutSessionFragment schedules when paused. It finds
 * the session named in the intent extra. If the session is missing or already complete, it does
 * nothing. Otherwise it posts the general notification for that session.
 */
package com.ralnevik.workoutapp.workoutsession;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnevik.workoutapp.data.model.WorkoutSession;

import app.text.NotificationHelper;

import io.realm.Realm;

public class WorkoutSessionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Realm realm = Realm.getDefaultInstance();

        String workoutSessionId = intent.getStringExtra("WORKOUT_SESSION");
        WorkoutSession workoutSession = realm.where(WorkoutSession.class).equalTo("id", workoutSessionId).findFirst();

        if (workoutSession == null || workoutSession.isComplete()) {
            return;
        }

        NotificationHelper notificationHelper = new NotificationHelper(context);
        Notification notification = notificationHelper.buildGeneralNotification(workoutSessionId)
                .build();
        // The notification id is fixed at 5, so a later reminder replaces an earlier one instead
        // of stacking.
        notificationHelper.getNotificationManager().notify(5, notification);
    }
}
