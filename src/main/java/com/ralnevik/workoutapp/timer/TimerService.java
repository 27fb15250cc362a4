/*
 * Keeps a countdown running in a foreground service and rewrites one ongoing notification every
 * second with the time left. When the countdown ends it posts a separate vibrating notification
 * under its own id, then leaves the foreground and stops itself. Each start command cancels any
 * countdown already running and begins a new one, so only the latest duration counts. onDestroy
 * cancels whatever countdown is still pending.
 */
package com.ralnevik.workoutapp.timer;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.ralnevik.workoutapp.R;

import app.haptics.VibrationPatterns;
import app.text.DateTimeUtils;
import app.text.NotificationHelper;

/**
 * Carries the timer dialog's countdown on while the dialog is in the background: a foreground
 * service whose notification shows the time left, and that alerts when it runs out. The dialog
 * starts it with the remaining time in the "DURATION" extra (milliseconds) and stops it on resume.
 */
public class TimerService extends Service {
    /**
     * The finished alert uses a different id from the ongoing notification, so it stays visible
     * after stopForeground(true) removes the ongoing one.
     */
    static final int NOTIFICATION_ID = 7;
    static final int FINISHED_NOTIFICATION_ID = 8;
    private NotificationHelper notificationHelper;
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationHelper = new NotificationHelper(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a zero duration. A zero countdown finishes straight away, so the
        // finished alert fires at once.
        long duration = intent != null ? intent.getLongExtra("DURATION", 0L) : 0L;
        // Enters the foreground before the timer is built, so the service is already promoted when
        // the first tick arrives.
        startForeground(NOTIFICATION_ID, buildNotification(duration).build());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duration, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                notificationHelper.getNotificationManager().notify(NOTIFICATION_ID, buildNotification(millisUntilFinished).build());
            }

            @Override
            public void onFinish() {
                notificationHelper.getNotificationManager().notify(FINISHED_NOTIFICATION_ID,
                        notificationHelper.buildRestFinishedNotification().setVibrate(VibrationPatterns.ALERT).build());
                stopForeground(true);
                stopSelf();
            }
        }.start();
        // Not sticky: if the process is killed, the system does not restart the countdown with a
        // null intent.
        return START_NOT_STICKY;
    }

    private NotificationCompat.Builder buildNotification(long remaining) {
        // Rebuilt on every tick with the new remaining time. Only-alert-once keeps these
        // per-second updates from sounding again, and ongoing stops the user from swiping the
        // notification away.
        return new NotificationCompat.Builder(this, "rest_timer_channel")
                .setSmallIcon(R.drawable.ic_timer_white_24dp)
                .setContentTitle(getString(R.string.timer_service_title))
                .setContentText(DateTimeUtils.formatTimer(remaining))
                .setOnlyAlertOnce(true)
                .setOngoing(true);
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
