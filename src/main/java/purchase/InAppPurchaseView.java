/*
 * The premium screen's view contract: the two feature-list variants and the purchase card.
 */
package purchase;

public interface InAppPurchaseView {

    void setPresenter(InAppPurchasePresenter presenter);

    void showFreeFeatures();

    void showPremiumFeatures();

    void showGoPremiumCard();

    void hideGoPremiumCard();
}
