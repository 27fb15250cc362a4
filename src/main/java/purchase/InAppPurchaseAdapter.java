package purchase;

import adapter.SupersetAdapter;

/** The premium screen's rows: the app's ViewBinder adapter. */
public class InAppPurchaseAdapter extends SupersetAdapter {
}
