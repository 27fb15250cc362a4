/*
 * The constructor starts the connection. This object is the client's listener for both setup and
 * purchase updates, so restored purchases and new ones go through the same onPurchasesUpdated
 * path. To hear that the client is ready, the listener must be set before setup finishes. To
 * receive products, the callback must be set before a querySkuDetails answer arrives. Premium
 * state is kept only in AppPreferences, which is read and written on every premium purchase the
 * client reports.
 */
package purchase;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.List;

import app.preferences.AppPreferences;

/**
 * The premium purchase through Google Play Billing: connects the billing client, asks for the
 * product details, starts the purchase flow and records a purchased "premium" product in the
 * preferences (the purchases the user already owns are asked for on connecting, so a reinstall
 * gets premium back). Without the Play store the client answers unavailable and nothing is
 * recorded.
 */
public class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * The product id a purchase must contain to count as premium.
     */
    public static final String PREMIUM_SKU = "premium";

    private final AppPreferences appPreferences;
    private final BillingClient billingClient;
    /**
     * Optional: while this is null, readiness and a new premium purchase go unreported.
     */
    private BillingListener listener;
    private BillingCallback callback;

    public BillingManager(Activity activity, AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
        // This object receives purchase updates. The builder needs enablePendingPurchases to build
        // the client, and pending purchases are later skipped by the state check in
        // onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        // Connection starts at once and onBillingSetupFinished follows later, so a listener set
        // after setup has finished misses queryPurchases.
        billingClient.startConnection(this);
    }

    public void setListener(BillingListener listener) {
        this.listener = listener;
    }

    public void setCallback(BillingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any failure, such as an unavailable store, leaves premium unchanged and the listener
        // unnotified.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        // Purchases the account already owns go to the same handler as new ones, which restores
        // premium after a reinstall.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this::onPurchasesUpdated);
        // The listener is told only after the query of owned purchases has been started.
        if (listener != null) {
            listener.queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * Results arrive later, on the callback. Nothing is reported when the query fails.
     */
    public void querySkuDetails(String skuType, List<String> skus) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skus).build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            // A non-OK result, a null list or an unset callback drops the response silently.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null && callback != null) {
                callback.onSkuDetailsResponse(skuDetailsList);
            }
        });
    }

    /**
     * Linear search by product id. It returns null when no entry matches, and a null list throws
     * NullPointerException in the loop.
     */
    public SkuDetails findSkuDetails(List<SkuDetails> skuDetailsList, String sku) {
        for (SkuDetails skuDetails : skuDetailsList) {
            if (sku.equals(skuDetails.getSku())) {
                return skuDetails;
            }
        }
        return null;
    }

    /**
     * The outcome comes back through onPurchasesUpdated, not as a return value.
     */
    public void launchPurchaseFlow(Activity activity, SkuDetails skuDetails) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    /**
     * Only a purchased (not pending) "premium" product reported with an OK result opens premium.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow reports a non-OK code and changes nothing.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && purchase.getProducts().contains(PREMIUM_SKU)) {
                onPremiumPurchased(purchase);
            }
        }
    }

    private void onPremiumPurchased(Purchase purchase) {
        // The old flag is read before writing, so the listener fires only on the change from free
        // to premium.
        boolean wasPremium = appPreferences.hasPremiumAccess();
        appPreferences.setPremiumAccess(true);
        // Play refunds purchases that are left unacknowledged. The answer is ignored here, so a
        // purchase that is still unacknowledged is acknowledged again the next time it is
        // reported.
        if (!purchase.isAcknowledged()) {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build(), billingResult -> { });
        }
        if (!wasPremium && listener != null) {
            listener.onPremiumPurchased();
        }
    }

    /**
     * Ends the connection, and nothing here reconnects, so this instance is finished afterwards.
     */
    public void destroy() {
        billingClient.endConnection();
    }
}
