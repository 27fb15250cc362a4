/*
 * Tests the backup screen. A premium user backs up, deletes a session and restores it from the
 * shared backup file. A free user is sent to the purchase screen by both buttons. The file work
 * runs in the background, so results are read by polling. Every poll idles the main looper.
 */
package com.ralnevik.workoutapp.backupdata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import app.preferences.SharedPreferencesStore;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.SettingsEntries;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;

import io.realm.Realm;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackupDataActivityTest {

    /** FileProvider keeps each authority's folders in a static cache: a test's fresh app has new ones. */
    @org.junit.Before
    public void forgetTheLastTestsFileFolders() throws Exception {
        // This clears the private static sCache map of FileProvider. Otherwise file paths cached
        // by the previous test would resolve against that test's folders.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The screen is opened with the intent of the settings entry "backup". idle() then lets its
     * startup work finish.
     */
    private static BackupDataActivity openBackup() {
        BackupDataActivity activity = Robolectric.buildActivity(BackupDataActivity.class,
                SettingsEntries.open("backup")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The file work runs in the background and reports on the main thread. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        // Tries 250 times, 20 ms apart, for roughly five seconds. Each pass first runs the main
        // looper, so results posted from the background arrive. A null value means the result is
        // not there yet.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static WorkoutSession session(Realm realm) {
        return realm.where(WorkoutSession.class).equalTo(WorkoutSession.ID, "backed-up-session").findFirst();
    }

    @Test
    public void aRestoreBringsBackTheSessionDeletedAfterTheBackup() throws Exception {
        // Premium access is switched on first. Without it, both buttons lead to the purchase
        // screen, as the second test shows.
        new SharedPreferencesStore(RuntimeEnvironment.getApplication()).setPremiumAccess(true);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // The fixed id lets session() find this row again after the delete and the
                // restore.
                WorkoutSession session = r.createObject(WorkoutSession.class, "backed-up-session");
                session.setName("Leg day");
                session.setStartDate(1_700_000_000_000L);
                session.setComplete(true);
            });
        }
        BackupDataActivity activity = openBackup();

        activity.findViewById(R.id.backup_button).performClick();
        // The backup ends by starting a chooser. The actual share intent is wrapped in its
        // EXTRA_INTENT.
        Intent chooser = await(() -> shadowOf(activity).getNextStartedActivity());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // This URI of the backup file is given back later as the picked file.
        Uri backupFile = share.getParcelableExtra(Intent.EXTRA_STREAM);

        try (Realm realm = Realm.getDefaultInstance()) {
            // Deleting the session after the backup leaves the restore something to bring back.
            realm.executeTransaction(r -> session(r).deleteFromRealm());
        }

        Intent getContent = new Intent(Intent.ACTION_GET_CONTENT).setType("application/zip");
        ResolveInfo filePicker = new ResolveInfo();
        filePicker.activityInfo = new ActivityInfo();
        filePicker.activityInfo.packageName = "files";
        filePicker.activityInfo.name = "files.Picker";
        // The ResolveInfo is registered so the package manager can resolve the GET_CONTENT zip
        // intent the restore button sends.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(getContent, filePicker);
        activity.findViewById(R.id.restore_button).performClick();
        // The picker request is taken off, and RESULT_OK is delivered to the activity with the
        // backup URI as its data, as a file picker would return.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(backupFile));

        // Each poll opens a fresh Realm instance and closes it again, so the row written by the
        // restore in the background is seen. The result stays null until the session is back.
        String restoredName = await(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                WorkoutSession session = session(realm);
                return session == null ? null : session.getName();
            }
        });
        assertEquals("Leg day", restoredName);
    }

    @Test
    public void aFreeUserIsSentToThePurchaseScreenForBackupAndRestore() {
        // No premium flag is set in this test, so the user counts as free.
        BackupDataActivity activity = openBackup();

        activity.findViewById(R.id.backup_button).performClick();
        assertEquals(InAppPurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.restore_button).performClick();
        assertEquals(InAppPurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
