/*
 * Checks the premium screen and how BillingManager handles purchase updates. openPremiumScreen
 * opens InAppPurchaseActivity through its start method. firstRowText lays out the fragment's list
 * and reads one text view in its first row. purchase builds a Purchase from JSON with a product id
 * and purchase state, and result builds a BillingResult with a response code. The tests pass these
 * to onPurchasesUpdated directly, as the billing library would call it, and then read the premium
 * flag from AppPreferences.
 */
package com.ralnevik.workoutapp.inapppurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.preferences.AppPreferences;
import app.preferences.SharedPreferencesStore;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.ralnevik.workoutapp.R;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import purchase.BillingManager;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseActivityTest {

    /**
     * Built on the same application as the screen, so it reads the flag that BillingManager
     * writes.
     */
    private final AppPreferences appPreferences = new SharedPreferencesStore(RuntimeEnvironment.getApplication());

    /** Opens the premium screen the way the premium prompts do. */
    private InAppPurchaseActivity openPremiumScreen() {
        // A fresh caller on each call, so the intent read below is the one this start call made.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        InAppPurchaseActivity.start(caller);
        InAppPurchaseActivity activity = Robolectric.buildActivity(InAppPurchaseActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String firstRowText(Activity activity, int textViewId) {
        RecyclerView list = activity.findViewById(R.id.fragment_in_app_purchase_recyclerView);
        // A MeasureSpec of 0 is UNSPECIFIED mode in both dimensions; the layout then fixes a 1000
        // by 2000 area so rows get child views.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Reads only child 0, so the list must have at least one laid-out row.
        return ((TextView) list.getChildAt(0).findViewById(textViewId)).getText().toString();
    }

    static Purchase purchase(String product, int purchaseState) throws Exception {
        // The purchase state goes in as the raw JSON number; the signature argument is empty.
        return new Purchase("{\"productId\":\"" + product + "\",\"purchaseState\":" + purchaseState
                + ",\"purchaseToken\":\"token\",\"acknowledged\":true}", "");
    }

    static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    @Test
    public void withoutTheStoreTheUserStaysUnpaidUntilBillingReportsThePurchase() throws Exception {
        InAppPurchaseActivity activity = openPremiumScreen();

        // the free screen with the purchase card; the store is absent, so a tap starts no purchase
        assertEquals(activity.getString(R.string.premium_header_free_title),
                firstRowText(activity, R.id.premium_header_title));
        View card = activity.findViewById(R.id.fragment_in_app_purchase_goPremium_cardView);
        assertEquals(View.VISIBLE, card.getVisibility());
        // With no store connection, a tap on the card must start no activity and leave premium
        // off.
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(appPreferences.hasPremiumAccess());

        // the purchase the billing library reports opens premium
        InAppPurchaseFragment fragment = (InAppPurchaseFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.activity_in_app_purchase_frameLayout);
        // Reads the private field "billingHelper" by name, so renaming that field breaks this test
        // only at run time.
        BillingManager billingManager = ReflectionHelpers.getField(fragment, "billingHelper");
        // An OK result with a premium purchase in state 1 must turn premium on, hide the card and
        // switch the list's first row to the premium title, all on the open screen.
        billingManager.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK),
                Collections.singletonList(purchase("premium", 1)));
        assertTrue(appPreferences.hasPremiumAccess());
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(activity.getString(R.string.premium_header_premium_title),
                firstRowText(activity, R.id.purchase_result_title));

        // the screen opened again shows the premium features without the card
        InAppPurchaseActivity reopened = openPremiumScreen();
        assertEquals(activity.getString(R.string.premium_header_premium_title),
                firstRowText(reopened, R.id.premium_header_title));
        assertEquals(View.GONE, reopened.findViewById(R.id.fragment_in_app_purchase_goPremium_cardView).getVisibility());
    }

    @Test
    public void onlyAPurchasedPremiumProductReportedAsOkOpensPremium() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A BillingManager with no screen around it, to test its filtering on its own.
        BillingManager billingManager = new BillingManager(activity, appPreferences);
        List<Purchase> pending = Collections.singletonList(purchase("premium", 4));
        List<Purchase> otherProduct = Collections.singletonList(purchase("coach", 1));
        List<Purchase> premium = Collections.singletonList(purchase("premium", 1));

        // Each of these four updates fails exactly one condition: purchase state, product id,
        // response code, or a null list, which must be handled without throwing.
        billingManager.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), pending);
        billingManager.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), otherProduct);
        billingManager.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), premium);
        billingManager.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), null);
        assertFalse(appPreferences.hasPremiumAccess());

        // Only the OK code together with a premium product in state 1 grants access.
        billingManager.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), premium);
        assertTrue(appPreferences.hasPremiumAccess());
    }
}
