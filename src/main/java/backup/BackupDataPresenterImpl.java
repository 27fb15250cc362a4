/*
 * Backup and restore presenter that registers itself with its view in the constructor. Each action
 * logs its click event before the premium check, so clicks are counted for every user. With
 * premium access, backup starts or the file picker opens for a restore; without it, the purchase
 * screen is shown.
 */
package backup;

import analytics.AnalyticsTracker;
import app.preferences.AppPreferences;

/**
 * Backup and restore are premium features: a user without premium is sent to the purchase
 * screen instead.
 */
public class BackupDataPresenterImpl implements BackupDataPresenter {
    private final BackupDataView view;
    private final AppPreferences appPreferences;
    private final AnalyticsTracker analytics;

    public BackupDataPresenterImpl(BackupDataView view, AppPreferences appPreferences, AnalyticsTracker analytics) {
        this.view = view;
        this.appPreferences = appPreferences;
        this.analytics = analytics;
        // Done in the constructor, so the view can call back as soon as the presenter exists.
        view.setPresenter(this);
    }

    @Override
    public void startBackup() {
        analytics.trackEvent("BACKUP_DATA_CLICKED");
        if (appPreferences.hasPremiumAccess()) {
            view.startBackup();
        } else {
            view.showInAppPurchase();
        }
    }

    @Override
    public void startRestore() {
        analytics.trackEvent("RESTORE_DATA_CLICKED");
        if (appPreferences.hasPremiumAccess()) {
            view.openFilePicker();
        } else {
            view.showInAppPurchase();
        }
    }
}
