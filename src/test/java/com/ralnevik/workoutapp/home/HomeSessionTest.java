/*
 * Checks Home's quick-start card and the card of an unfinished workout session, including resuming
 * it and discarding it after confirmation. openHome opens MainActivity before every test. close
 * deletes every incomplete session so none carries over to later tests. row lays out the feed and
 * returns the first row in which some TextView shows exactly the given text, or null, which the
 * discard test uses to confirm the card is gone.
 */
package com.ralnevik.workoutapp.home;

import static com.ralnevik.workoutapp.ScreenTestHelpers.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.main.MainActivity;
import com.ralnevik.workoutapp.workoutsession.WorkoutSessionMode;
import com.ralnevik.workoutapp.workoutsessiondetail.WorkoutSessionDetailActivity;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Home's quick start, its card of an unfinished session, and discarding that session. */
@RunWith(RobolectricTestRunner.class)
public class HomeSessionTest {

    private Realm realm;
    private ActivityController<MainActivity> main;

    @Before
    public void openHome() {
        realm = Realm.getDefaultInstance();
        // setup() runs the activity through create, start and resume, so the feed exists before
        // any test body.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        realm.executeTransaction(r -> r.where(WorkoutSession.class).equalTo("isComplete", false).findAll()
                .forEach(session -> { session.cascadeDelete(); session.deleteFromRealm(); }));
        realm.close();
    }

    /** The Home feed's row showing the given text, laid out as on a phone. */
    private View row(String text) {
        RecyclerView feed = main.get().findViewById(2131296686);
        // Width exactly 1080 and height at most 20000; laying out at the measured height gives
        // every row that fits a child view.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        feed.layout(0, 0, 1080, feed.getMeasuredHeight());
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (holds(feed.getChildAt(i), text)) return feed.getChildAt(i);
        }
        // Returns null instead of failing, so a caller can assert a card is absent.
        return null;
    }

    private static boolean holds(View view, String text) {
        // contentEquals compares the whole text, so a view showing "Leg day 2" does not match "Leg
        // day".
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        // Only groups are searched deeper; a TextView decides by its own text alone.
        if (view instanceof android.view.ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) if (holds(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void quickStartCreatesASessionAndOpensItsDetail() {
        // Tapping the quick-start row must create a session and start its detail screen in session
        // mode.
        row(main.get().getString(2131886844)).performClick();
        Intent intent = nextStartedActivity(main.get());

        assertEquals(WorkoutSessionDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(WorkoutSessionMode.WORKOUT_SESSION, intent.getSerializableExtra("MODE"));
        // The started intent carries the new session's id under "WORKOUT_SESSION", which is used
        // to load the session back from Realm.
        WorkoutSession session = realm.where(WorkoutSession.class).equalTo("id", intent.getStringExtra("WORKOUT_SESSION")).findFirst();
        assertEquals(main.get().getString(2131886979), session.getName());
    }

    @Test
    public void anUnfinishedSessionIsResumedOrDiscardedFromItsCard() {
        // The session is written after Home opened; pausing and resuming the activity is how the
        // test gets the card shown.
        realm.executeTransaction(r -> r.createObject(WorkoutSession.class, "unfinished").setName("Leg day"));
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        row("Leg day").performClick();
        // Tapping the card resumes the session, passing its id.
        assertEquals("unfinished", nextStartedActivity(main.get()).getStringExtra("WORKOUT_SESSION"));

        // The close button only asks for confirmation; the session is deleted only after the
        // positive button is pressed.
        row("Leg day").findViewById(R.id.closeButton).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so the deletion and the feed update run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(realm.where(WorkoutSession.class).equalTo("id", "unfinished").findFirst());
        assertNull(row("Leg day"));
    }
}
