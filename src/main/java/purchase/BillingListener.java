/*
 * The listener BillingManager notifies when the billing client has connected and when premium is
 * first switched on.
 */
package purchase;

/**
 * Told by BillingManager when the billing client is ready and when the premium purchase went
 * through.
 */
public interface BillingListener {

    /** The billing client connected: the products can be asked for now. */
    void queryPurchases();

    /**
     * Called only when the stored flag changes from free to premium, so purchases restored on
     * later connections stay silent.
     */
    void onPremiumPurchased();
}
