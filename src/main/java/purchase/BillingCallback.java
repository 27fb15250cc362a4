/*
 * The callback that receives product-detail queries. BillingManager calls it only on an OK result
 * with a non-null list, so failures never reach it.
 */
package purchase;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Receives the product details BillingManager.querySkuDetails asked for.
 */
public interface BillingCallback {

    void onSkuDetailsResponse(List<SkuDetails> skuDetailsList);
}
