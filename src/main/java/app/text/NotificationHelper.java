/*
 * Registers the app's notification channels and builds its notifications for callers to post.
 * Constructing this wrapper around a Context creates the general, rest timer and reminders
 * channels on Android O and later and deletes the rest_timer_finished_channel ID, so any instance
 * can post at once. Each build method makes a PendingIntent that opens an activity on tap and
 * returns an unbuilt NotificationCompat.Builder tied to one of those channel IDs; callers post it
 * through getNotificationManager. Channel IDs are plain string literals, so createChannels and the
 * builders must spell them the same, or on O and later the notification has no channel to go to.
 */
package app.text;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.main.MainActivity;
import com.ralnevik.workoutapp.workoutsession.WorkoutSessionActivity;
import com.ralnevik.workoutapp.workoutsession.WorkoutSessionMode;
import com.ralnevik.workoutapp.workoutsessiondetail.WorkoutSessionDetailActivity;

public class NotificationHelper extends ContextWrapper {

    /**
     * Channels are registered on every construction. Re-creating an existing channel is allowed,
     * but it does not reset the user's settings for it, so changing an IMPORTANCE_ value here may
     * not affect devices that already have the channel.
     */
    public NotificationHelper(Context base) {
        super(base);

        createChannels();
    }

    private void createChannels() {
        // create android channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // create general channel
            ApiGuard.check();
            NotificationChannel generalChannel = ChannelFactory.create(
                    "general_channel",
                    getResources().getString(R.string.channel_general),
                    NotificationManager.IMPORTANCE_HIGH
            );
            getNotificationManager().createNotificationChannel(generalChannel);

            // create rest timer channel
            ApiGuard.check();
            NotificationChannel restTimerChannel = ChannelFactory.create(
                    "rest_timer_channel",
                    getResources().getString(R.string.channel_rest_timer),
                    NotificationManager.IMPORTANCE_LOW
            );
            // On API 26 and later, lights and importance come from the channel, so setLights and
            // setPriority on builders that post here have no effect there.
            restTimerChannel.enableLights(true);
            getNotificationManager().createNotificationChannel(restTimerChannel);

            // create workout reminders channel (shared with body-measurement reminders)
            ApiGuard.check();
            NotificationChannel remindersChannel = ChannelFactory.create(
                    "reminders_channel",
                    getResources().getString(R.string.channel_reminders),
                    NotificationManager.IMPORTANCE_HIGH
            );
            remindersChannel.enableLights(true);
            getNotificationManager().createNotificationChannel(remindersChannel);

            // delete rest timer finished channel
            getNotificationManager().deleteNotificationChannel("rest_timer_finished_channel");
        }
    }

    /**
     * Builds a tap target that opens WorkoutSessionActivity for the given session and exercise on
     * a synthetic back stack of MainActivity and then WorkoutSessionDetailActivity, so Back leads
     * to the detail screen and then to main rather than out of the app. Both IDs go into the
     * extras as given.
     */
    private PendingIntent createSessionPendingIntent(String workoutSessionId,
                                                     String workoutSessionExerciseId) {
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());

        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);

        Intent workoutSessionDetailIntent = new Intent(getApplicationContext(), WorkoutSessionDetailActivity.class);
        workoutSessionDetailIntent.putExtra("WORKOUT_SESSION", workoutSessionId);
        workoutSessionDetailIntent.putExtra("MODE", WorkoutSessionMode.WORKOUT_SESSION);

        Intent workoutSessionIntent = new Intent(getApplicationContext(), WorkoutSessionActivity.class);
        workoutSessionIntent.putExtra("WORKOUT_SESSION", workoutSessionId);
        workoutSessionIntent.putExtra("EXERCISE", workoutSessionExerciseId);
        workoutSessionIntent.putExtra("MODE", WorkoutSessionMode.WORKOUT_SESSION);

        // The order of addNextIntent is the back-stack order; the last intent is the screen shown.
        stackBuilder.addNextIntent(mainIntent);
        stackBuilder.addNextIntent(workoutSessionDetailIntent);
        stackBuilder.addNextIntent(workoutSessionIntent);

        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent that matches this one (request
        // code 0 and the same intents, with extras not compared) and makes a new one, so the
        // latest IDs are delivered. FLAG_IMMUTABLE is added only from API 23, where it first
        // exists.
        int pendingFlags = PendingIntent.FLAG_CANCEL_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return stackBuilder.getPendingIntent(
                0,
                pendingFlags
        );
    }

    /**
     * Like the session target but one level shorter: a tap opens the session detail with
     * MainActivity behind it, and auto-cancel removes the notification on tap.
     */
    public NotificationCompat.Builder buildGeneralNotification(String workoutSessionId) {
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());

        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);

        Intent workoutSessionDetailIntent = new Intent(getApplicationContext(), WorkoutSessionDetailActivity.class);
        workoutSessionDetailIntent.putExtra("WORKOUT_SESSION", workoutSessionId);
        workoutSessionDetailIntent.putExtra("MODE", WorkoutSessionMode.WORKOUT_SESSION);

        stackBuilder.addNextIntent(mainIntent);
        stackBuilder.addNextIntent(workoutSessionDetailIntent);

        PendingIntent pendingIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "general_channel")
                .setSmallIcon(R.drawable.ic_workout)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setContentTitle(getResources().getString(R.string.workout_in_progress))
                .setContentText(getResources().getString(R.string.go_to_current_workout))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setLights(Color.BLUE, 1000, 1000)
                .setAutoCancel(true);

        return builder;
    }

    /**
     * Looks up the system service on each call; createChannels uses it, and callers post the
     * returned builders through it.
     */
    public NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A fixed rest-timer notice on the low-importance channel, with the same deep link as the
     * countdown; it shows no remaining time and is not auto-cancelled.
     */
    public NotificationCompat.Builder buildRestTimerNotification(String workoutSessionId,
                                                                 String workoutSessionExerciseId) {
        PendingIntent pendingIntent = createSessionPendingIntent(workoutSessionId, workoutSessionExerciseId);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "rest_timer_channel")
                .setSmallIcon(R.drawable.ic_timer_white_24dp)
                .setColor(getResources().getColor(R.color.accent))
                .setContentTitle(getResources().getString(R.string.rest_timer_in_progress))
                .setContentText(getResources().getString(R.string.rest_timer_notification_text))
                .setContentIntent(pendingIntent)
                .setLights(Color.BLUE, 1000, 1000);

        return builder;
    }

    /**
     * remainingTimer is in milliseconds and is shown through formatTimer, which rounds up, e.g.
     * 90,400 gives "01:31". Each call also replaces the shared PendingIntent. Public visibility
     * shows the full text on the lock screen.
     */
    public NotificationCompat.Builder buildRestTimerCountdownNotification(long remainingTimer,
                                                                          String workoutSessionId,
                                                                          String workoutSessionExerciseId) {
        PendingIntent pendingIntent = createSessionPendingIntent(workoutSessionId, workoutSessionExerciseId);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "rest_timer_channel")
                .setSmallIcon(R.drawable.ic_timer_white_24dp)
                .setColor(getResources().getColor(R.color.accent))
                .setContentTitle(getResources().getString(R.string.resting_for))
                .setContentText(getResources().getString(R.string.remaining_rest_timer_notification, DateTimeUtils.formatTimer(remainingTimer)))
                .setContentIntent(pendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        return builder;
    }

    /**
     * Opens WorkoutSessionActivity with no extras; SINGLE_TOP reuses that activity if it is
     * already on top of its task rather than starting another copy. The tap target is a plain
     * activity intent, not the back-stack one.
     */
    public NotificationCompat.Builder buildRestFinishedNotification() {
        Intent intent = new Intent(getApplicationContext(), WorkoutSessionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int pendingFlags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this.getApplicationContext(),
                0,
                intent,
                pendingFlags
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "rest_timer_channel")
                .setSmallIcon(R.drawable.ic_timer_off_white_24dp)
                .setColor(getResources().getColor(R.color.accent))
                .setContentTitle(getResources().getString(R.string.rest_timer_finished))
                .setContentText(getResources().getString(R.string.get_ready_for_next_set))
                .setContentIntent(pendingIntent);

        return builder;
    }

    /**
     * startTime goes straight to formatTimer, so it is shown as a duration, e.g. 125,000 gives
     * "02:05". This shares the rest channel, icon and tap behavior with the rest-finished notice.
     */
    public NotificationCompat.Builder buildElapsedTimerNotification(long startTime) {
        Intent intent = new Intent(getApplicationContext(), WorkoutSessionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int pendingFlags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this.getApplicationContext(),
                0,
                intent,
                pendingFlags
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "rest_timer_channel")
                .setSmallIcon(R.drawable.ic_timer_off_white_24dp)
                .setColor(getResources().getColor(R.color.accent))
                .setContentTitle(getResources().getString(R.string.rest_timer_finished))
                .setContentText(DateTimeUtils.formatTimer(startTime))
                .setContentIntent(pendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        return builder;
    }

    /**
     * NEW_TASK with CLEAR_TASK finishes whatever activities the app's task holds and starts
     * MainActivity fresh, with the START_WITH_BODY_VIEW extra set to true for it to read.
     * Auto-cancel removes the notification on tap.
     */
    public NotificationCompat.Builder buildRemindersNotification() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("START_WITH_BODY_VIEW", true);
        int pendingFlags2 = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this.getApplicationContext(),
                0,
                intent,
                pendingFlags2
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "reminders_channel")
                .setSmallIcon(R.drawable.ic_body_white_24dp)
                .setColor(getResources().getColor(R.color.accentLight))
                .setContentTitle(getResources().getString(R.string.body_measurement_reminder_title))
                .setContentText(getResources().getString(R.string.body_measurement_reminder_text))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setLights(Color.BLUE, 1000, 1000)
                .setAutoCancel(true);

        return builder;
    }

    /**
     * Uses the same reminders channel and task reset as the body-measurement reminder, but starts
     * MainActivity without the START_WITH_BODY_VIEW extra.
     */
    public NotificationCompat.Builder buildWorkoutReminderNotification() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int pendingFlags3 = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this.getApplicationContext(),
                0,
                intent,
                pendingFlags3
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "reminders_channel")
                .setSmallIcon(R.drawable.ic_workout)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setContentTitle(getResources().getString(R.string.workout_reminder_notification_title))
                .setContentText(getResources().getString(R.string.workout_reminder_notification_message))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setLights(Color.BLUE, 1000, 1000)
                .setAutoCancel(true);

        return builder;
    }
}
