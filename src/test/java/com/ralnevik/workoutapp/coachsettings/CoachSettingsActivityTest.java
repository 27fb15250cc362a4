/*
 * Saves one coach plan, makes it current, and tests two screens. The settings screen shows a plan
 * summary, writes the coach tips switch through to UserPreferences, and opens the plan list from
 * its plans row. The upgrade screen, opened with no purchase, stays locked. It shows the annual
 * price formatted with a dash, and a tap on the annual card starts nothing.
 */
package com.ralnevik.workoutapp.coachsettings;

import static com.ralnevik.workoutapp.CoachPlanTestData.makeCurrentPlan;
import static com.ralnevik.workoutapp.CoachPlanTestData.savePlan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.preferences.SharedPreferencesStore;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachscheduleselection.CoachScheduleSelectionActivity;
import com.ralnevik.workoutapp.coachupgrade.CoachUpgradeActivity;
import com.ralnevik.workoutapp.data.model.MainGoal;
import com.ralnevik.workoutapp.data.model.UserPreferences;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coach settings and the coach paywall (unpaid here), over two saved plans. */
@RunWith(RobolectricTestRunner.class)
public class CoachSettingsActivityTest {
    /**
     * Shared between setUp, the assertions and tearDown; each test gets its own instance.
     */
    private Realm realm;
    private String older;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // This is the only plan saved, with timestamp 1000, and the next line makes it current
            // so the settings screen has a plan to summarize.
            older = savePlan(r, MainGoal.LOSE_FAT, 1_000L);
            makeCurrentPlan(r, older);
        });
    }

    @After
    public void tearDown() {
        realm.close();
    }

    @Test
    public void settingsShowThePlanOpenThePlansAndSwitchCoachTips() {
        CoachSettingsActivity activity = Robolectric.buildActivity(CoachSettingsActivity.class).setup().get();
        String summary = ((TextView) activity.findViewById(R.id.coach_settings_plan_summary)).getText().toString();
        // Checks only that some summary is shown, not its wording.
        assertFalse(summary.isEmpty());

        ((SwitchCompat) activity.findViewById(R.id.coach_settings_tips_switch)).setChecked(false);
        // Read back with no looper idle, so the switch listener must write the preference
        // synchronously.
        assertFalse(realm.where(UserPreferences.class).findFirst().showCoachTips());

        // The plans row starts an activity, which Robolectric records instead of launching; the
        // recorded intent is checked by its component class.
        activity.findViewById(R.id.coach_settings_plans).performClick();
        assertEquals(CoachScheduleSelectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradeScreenShowsTheSubscriptionsUnpaidAndKeepsTheCoachLocked() {
        CoachUpgradeActivity activity = Robolectric.buildActivity(CoachUpgradeActivity.class).setup().get();
        // Lets work posted to the main looper during setup, such as billing callbacks, run before
        // the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // A visible unlock text is the screen's locked state.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unlock_coach_text_view).getVisibility());
        RecyclerView rows = activity.findViewById(R.id.coach_upgrade_recycler_view);
        // Scrolls to the last row so the row holding the annual price is bound, and the next idle
        // lays it out.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView annualPrice = activity.findViewById(R.id.annual_price_text_view);
        // The price argument is a dash, so no price was filled in for the annual plan.
        assertEquals(activity.getString(2131886717, "-"), annualPrice.getText().toString());

        activity.findViewById(R.id.annual_card_view).performClick();
        // With nothing bought, a tap on the annual card starts no activity, and the stored coach
        // flag stays false.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new SharedPreferencesStore(RuntimeEnvironment.getApplication()).isCoachAvailable());
    }
}
