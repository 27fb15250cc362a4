/*
 * Chooses one of two screen states from the stored premium flag each time loadFeatures runs.
 */
package purchase;

import app.preferences.AppPreferences;

/**
 * Shows the premium screen for a free user (features and the purchase card) or for a user who has
 * bought premium (features, no card).
 */
public class DefaultInAppPurchasePresenter implements InAppPurchasePresenter {
    private final InAppPurchaseView view;
    private final AppPreferences appPreferences;

    public DefaultInAppPurchasePresenter(InAppPurchaseView view, AppPreferences appPreferences) {
        this.view = view;
        this.appPreferences = appPreferences;
        // The presenter registers itself on the view while it is being constructed, so the view
        // holds it before loadFeatures is first called.
        view.setPresenter(this);
    }

    @Override
    public void loadFeatures() {
        // The flag is read fresh on every call, so calling again after a purchase switches the
        // screen to the premium state.
        if (appPreferences.hasPremiumAccess()) {
            view.showPremiumFeatures();
            view.hideGoPremiumCard();
        } else {
            view.showFreeFeatures();
            view.showGoPremiumCard();
        }
    }
}
