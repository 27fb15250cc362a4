/*
 * Joins the paywall list to Google Play Billing. onCreate builds the list, shows the stored
 * unlocked flag at once, then opens a billing connection; once connected it asks for the two
 * subscription products and hands their details to the controller, which redraws with prices. A
 * tap on an option comes back through launchPurchase, and the result arrives in
 * onPurchasesUpdated, which stores the unlock, acknowledges new purchases and hides the purchase
 * rows.
 */
package com.ralnevik.workoutapp.coachupgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;

import java.util.Arrays;
import java.util.List;

/**
 * The coach paywall: what the coach offers and its annual and monthly subscriptions, with the
 * prices and free trials the Play billing library reports. Whether the coach is unlocked comes
 * from the app's preferences; without the Play store the prices stay empty and nothing unlocks.
 */
public class CoachUpgradeActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    private BillingClient billingClient;
    private CoachUpgradeController controller;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CoachUpgradeActivity.class));
    }

    public static void launch(Context context) {
        start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_upgrade);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView recyclerView = findViewById(R.id.coach_upgrade_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The controller calls launchPurchase only with details that setSkuDetails already
        // received.
        controller = new CoachUpgradeController(this, this::launchPurchase);
        recyclerView.setAdapter(controller.getAdapter());
        // Set before billing connects, so an already unlocked coach shows without waiting for
        // Play.
        controller.setCoachEnabled(ProvidersModule.createDatabase(getApplicationContext()).isCoachAvailable());

        // With pending purchases enabled, a purchase still awaiting payment can reach
        // onPurchasesUpdated; its state is then not PURCHASED and the loop there skips it.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On any other result no query is made, so the prices stay empty for this visit.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySubscriptions();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void querySubscriptions() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(Arrays.asList(CoachUpgradeController.ANNUAL_SKU, CoachUpgradeController.MONTHLY_SKU))
                .build();
        // The callback may run off the main thread, so the controller is updated on the UI thread;
        // only the list is checked, and a null list leaves earlier details in place.
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            if (skuDetailsList != null) {
                runOnUiThread(() -> controller.setSkuDetails(skuDetailsList));
            }
        });
    }

    private void launchPurchase(SkuDetails skuDetails) {
        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow, or a null list, changes nothing.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Only a completed purchase that contains one of the two coach products unlocks the
            // coach.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && (purchase.getProducts().contains(CoachUpgradeController.ANNUAL_SKU)
                    || purchase.getProducts().contains(CoachUpgradeController.MONTHLY_SKU))) {
                // The flag is stored before the acknowledgement, whose result the empty callback
                // ignores.
                ProvidersModule.createDatabase(getApplicationContext()).setCoachAvailable(true);
                // Play expects each new purchase to be acknowledged; one already acknowledged is
                // skipped.
                if (!purchase.isAcknowledged()) {
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
                }
                // Redraws the list without the title, purchase and terms rows.
                controller.setCoachEnabled(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Ends the billing connection opened in onCreate.
        billingClient.endConnection();
        super.onDestroy();
    }
}
