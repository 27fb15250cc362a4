/*
 * Seeds two coach plans in the default Realm, makes the older one current, and then drives the
 * plan list screen under Robolectric. Checking a row's radio button is expected to switch the
 * current plan, and a row's delete button is expected to remove that plan from the store and from
 * the list. The Realm opened in setUp is shared by the helpers and the assertions, and tearDown
 * closes it.
 */
package com.ralnevik.workoutapp.coachscheduleselection;

import static com.ralnevik.workoutapp.CoachPlanTestData.makeCurrentPlan;
import static com.ralnevik.workoutapp.CoachPlanTestData.savePlan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.CoachAssessment;
import com.ralnevik.workoutapp.data.model.MainGoal;
import com.ralnevik.workoutapp.data.model.UserPreferences;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Switching and deleting coach plans. */
@RunWith(RobolectricTestRunner.class)
public class CoachScheduleSelectionActivityTest {
    /**
     * Opened per test in setUp and read by current() and the assertions, so it must stay open
     * until tearDown.
     */
    private Realm realm;
    private String older;
    private String newer;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        // Both plans and the current choice are written in one transaction, so the activity never
        // sees a state with plans but no current plan.
        realm.executeTransaction(r -> {
            // Passes timestamps 1000 and 2000 so that this plan is the older one; the row
            // positions checked below depend on that order.
            older = savePlan(r, MainGoal.LOSE_FAT, 1_000L);
            newer = savePlan(r, MainGoal.BUILD_MUSCLE, 2_000L);
            makeCurrentPlan(r, older);
        });
    }

    @After
    public void tearDown() {
        realm.close();
    }

    /**
     * Reads the first UserPreferences row; this throws if no preferences object exists in the
     * store.
     */
    private CoachAssessment current() {
        return realm.where(UserPreferences.class).findFirst().getCurrentCoachAssessment();
    }

    /**
     * Idles the main looper first so that pending adapter and layout work runs; findViewByPosition
     * returns null for a position that has not been laid out.
     */
    private View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void checkingAPlanMakesItCurrentAndDeletingOneRemovesIt() {
        CoachScheduleSelectionActivity activity = Robolectric.buildActivity(CoachScheduleSelectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.coachScheduleSelectionRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        ((RadioButton) row(list, 0).findViewById(R.id.coach_assessment_radio_button)).setChecked(true);
        // Row 0 holds the newer plan, so the list puts the later timestamp first, and checking its
        // button makes it current.
        assertEquals(newer, current().getId());

        // Row 1 is now the older plan, which is no longer current, so deleting it must not change
        // the current plan.
        row(list, 1).findViewById(R.id.coach_assessment_delete_button).performClick();
        // The removal reaches the list only after the main looper runs, so the counts are checked
        // after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(realm.where(CoachAssessment.class).equalTo("id", older).findFirst());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(newer, current().getId());
    }
}
