/*
 * Checks the reminder for a session left running. Pausing WorkoutSessionActivity schedules an
 * RTC_WAKEUP alarm at least an hour ahead that targets WorkoutSessionReceiver, and resuming
 * cancels it. When the alarm's PendingIntent is sent, the receiver posts notification 5, whose tap
 * intent stacks MainActivity under WorkoutSessionDetailActivity for that session. A session
 * already complete when the alarm fires gets no notification. Setup makes the session from the
 * first stored workout; the test opens it with no exercise chosen.
 */
package com.ralnevik.workoutapp.workoutsession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.data.realm.WorkoutSessionFactory;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Workout;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.main.MainActivity;
import com.ralnevik.workoutapp.workoutsessiondetail.WorkoutSessionDetailActivity;

import io.realm.Realm;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Leaving a running session sets an alarm an hour ahead whose receiver posts "workout in progress". */
@RunWith(RobolectricTestRunner.class)
public class SessionAlarmTest {

    private Realm realm;
    private WorkoutSession session;

    @Before
    public void startASession() {
        // Gives the shadow player an empty MediaInfo for any source the session screen loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        realm = Realm.getDefaultInstance();
        session = new WorkoutSessionFactory(realm).createSession(realm.where(Workout.class).findFirst(),
                MeasurementUnit.KILOMETERS, MeasurementUnit.KILOGRAMS);
    }

    @After
    public void close() {
        realm.close();
    }

    @Test
    public void leavingTheSessionSetsTheAlarmWhoseReceiverPostsTheReminder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing null for the exercise opens the session with no exercise selected.
        WorkoutSessionActivity.startWorkoutSession(caller, session.getId(), null);
        ActivityController<WorkoutSessionActivity> controller =
                Robolectric.buildActivity(WorkoutSessionActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is scheduled while the screen is in the foreground.
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // The time is taken before pausing, so the trigger must be at least this moment plus
        // INTERVAL_HOUR (3,600,000 ms).
        long left = System.currentTimeMillis();
        controller.pause();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= left + AlarmManager.INTERVAL_HOUR);

        // coming back cancels it, leaving again sets it anew
        controller.resume();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        controller.pause();
        // After a resume and a second pause exactly one alarm is pending, so leaving twice never
        // stacks reminders.
        assertEquals(1, alarms.getScheduledAlarms().size());

        // the alarm goes off: the receiver posts the general notification over main and the session's list
        PendingIntent operation = alarms.getNextScheduledAlarm().operation;
        assertEquals(WorkoutSessionReceiver.class.getName(), shadowOf(operation).getSavedIntent().getComponent().getClassName());
        // Sending the PendingIntent delivers the broadcast; idling the looper lets the receiver
        // run.
        operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(5);
        assertEquals(app.getString(R.string.workout_in_progress), shadowOf(notification).getContentTitle().toString());
        // The saved intents form the back stack: MainActivity first, then the session's detail
        // list with its id under "WORKOUT_SESSION".
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), stack[0].getComponent().getClassName());
        assertEquals(WorkoutSessionDetailActivity.class.getName(), stack[1].getComponent().getClassName());
        assertEquals(session.getId(), stack[1].getStringExtra("WORKOUT_SESSION"));

        // a session finished in the meantime is not announced
        notifications.cancelAll();
        realm.executeTransaction(r -> session.setComplete(true));
        // The same alarm is sent again after the session is marked complete, and this time the
        // receiver must post nothing.
        operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(5));
    }
}
