/*
 * Finds the WorkoutSession named by the intent extra and computes when its rest ends. It then runs
 * a Runnable on the main looper that updates the countdown notification each second until that
 * moment. When time is up, it swaps the countdown for the finished notification and stops itself.
 * onDestroy removes any pending tick and the countdown notification.
 */
package com.ralnevik.workoutapp.service.resttimer;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ralnevik.workoutapp.data.model.WorkoutSession;

import app.text.NotificationHelper;
import io.realm.Realm;

/**
 * Counts a session's rest down while its screen is away: a notification with the time left, ticked
 * every second from the rest stored on the session (restStartDate + restTime), then the "rest
 * finished" notification. Started by the session screen when it is left during a rest, stopped when
 * a session screen comes back.
 */
public class RestTimerService extends Service {

    /**
     * Distinct ids, so the countdown and the finished notification are posted and cancelled
     * separately.
     */
    public static final int COUNTDOWN_NOTIFICATION_ID = 3;
    public static final int FINISHED_NOTIFICATION_ID = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NotificationHelper notificationHelper;
    private Realm realm;
    private Runnable tick;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationHelper = new NotificationHelper(this);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Drops the tick of an earlier start, so a second start command never leaves two
        // countdowns running.
        handler.removeCallbacksAndMessages(null);
        // A null intent or a missing extra leaves the ids null, and the service stops below.
        String workoutSessionId = intent != null ? intent.getStringExtra("WORKOUT_SESSION") : null;
        String workoutSessionExerciseId = intent != null ? intent.getStringExtra("WORKOUT_SESSION_EXERCISE") : null;
        WorkoutSession workoutSession = workoutSessionId == null ? null
                : realm.where(WorkoutSession.class).equalTo(WorkoutSession.ID, workoutSessionId).findFirst();
        if (workoutSession == null || workoutSession.getRestStartDate() == null || workoutSession.getRestTime() == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Computed once. A rest started at t with a restTime of 90000 ms ends at t + 90000, and
        // later edits to the session are not picked up.
        final long restEnd = workoutSession.getRestStartDate() + workoutSession.getRestTime();
        tick = new Runnable() {
            @Override
            public void run() {
                long remaining = restEnd - System.currentTimeMillis();
                if (remaining > 0) {
                    // setOnlyAlertOnce stops the once-a-second updates from sounding or vibrating
                    // again.
                    notificationHelper.getNotificationManager().notify(COUNTDOWN_NOTIFICATION_ID,
                            notificationHelper.buildRestTimerCountdownNotification(remaining, workoutSessionId, workoutSessionExerciseId)
                                    .setOnlyAlertOnce(true).build());
                    // Reposts itself about a second later. Any drift in the delay doesn't matter,
                    // since the time left is always recomputed from restEnd.
                    handler.postDelayed(this, 1000);
                } else {
                    notificationHelper.getNotificationManager().cancel(COUNTDOWN_NOTIFICATION_ID);
                    notificationHelper.getNotificationManager().notify(FINISHED_NOTIFICATION_ID,
                            notificationHelper.buildRestFinishedNotification().setAutoCancel(true).build());
                    stopSelf();
                }
            }
        };
        // Runs the first tick at once, so the notification appears without a one-second wait.
        tick.run();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (notificationHelper != null) {
            // Only the countdown is removed; a finished notification stays until tapped, because
            // of setAutoCancel.
            notificationHelper.getNotificationManager().cancel(COUNTDOWN_NOTIFICATION_ID);
        }
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Nothing binds to this service; it is only started and stopped.
        return null;
    }
}
