/*
 * Calls onPurchasesUpdated directly with hand-made Purchase objects and checks that neither
 * another product nor a coach subscription in a non-purchased state unlocks the coach. Coach
 * availability is read from SharedPreferencesStore, and the lock shows as the visible unlock text.
 */
package com.ralnevik.workoutapp.coachupgrade;

import static com.ralnevik.workoutapp.ScreenTestHelpers.idleMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import app.preferences.SharedPreferencesStore;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.ralnevik.workoutapp.R;

import java.util.Arrays;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The paywall unlocks the coach only for a purchased coach subscription (CoachFragmentTest buys one). */
@RunWith(RobolectricTestRunner.class)
public class CoachUpgradeActivityTest {
    /**
     * An OK billing result, so only the purchases themselves decide the outcome.
     */
    private final BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

    /**
     * Builds a Purchase from JSON in the billing library's purchase format, with the given
     * productId and purchaseState, a fixed token, and acknowledged set to false.
     */
    private static Purchase purchase(String product, int state) throws JSONException {
        return new Purchase("{\"productId\":\"" + product + "\",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"token\",\"acknowledged\":false}", "signature");
    }

    @Test
    public void anotherProductOrAPendingCoachSubscriptionLeavesTheCoachLocked() throws JSONException {
        CoachUpgradeActivity activity = Robolectric.buildActivity(CoachUpgradeActivity.class).setup().get();
        SharedPreferencesStore preferences = new SharedPreferencesStore(RuntimeEnvironment.getApplication());

        // another product, and a coach subscription still pending (state 4)
        activity.onPurchasesUpdated(ok, Arrays.asList(purchase("premium", 0), purchase("coach_subscription_monthly", 4)));
        // Runs anything onPurchasesUpdated posted to the main looper before the stored flag and
        // the view are checked.
        idleMainLooper();
        // A fresh SharedPreferencesStore reads the same application preferences the activity
        // writes, so false means nothing was stored as unlocked.
        assertFalse(preferences.isCoachAvailable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unlock_coach_text_view).getVisibility());
    }
}
