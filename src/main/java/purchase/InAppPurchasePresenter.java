/*
 * The presenter contract the premium screen calls to fill its rows.
 */
package purchase;

public interface InAppPurchasePresenter {

    void loadFeatures();
}
