/*
 * Sits between the connect screen and GoogleFitManager. connect only asks the view to request the
 * permissions. The result comes back through onPermissionsGranted, which records the grant on the
 * manager. subscribe and unsubscribe are empty because the presenter keeps no subscriptions.
 */
package fit;

import app.preferences.AppPreferences;
import googlefit.GoogleFitManager;

/**
 * Connects Google Fit: asks for the Fit permissions and records them as granted once the user has
 * agreed; from then on the measurements the user logs are handed on to Fit.
 */
public class GoogleFitPresenterImpl implements GoogleFitPresenter {
    private final GoogleFitView view;
    private final AppPreferences appPreferences;
    private final GoogleFitManager googleFitManager;

    public GoogleFitPresenterImpl(GoogleFitView view, AppPreferences appPreferences, GoogleFitManager googleFitManager) {
        this.view = view;
        this.appPreferences = appPreferences;
        this.googleFitManager = googleFitManager;
        // Registering with the view in the constructor lets the view call connect as soon as the
        // presenter exists.
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
    }

    @Override
    public void connect() {
        view.requestGoogleFitPermissions();
    }

    /**
     * Not part of GoogleFitPresenter, so the caller needs the implementing type to report a grant.
     */
    public void onPermissionsGranted() {
        googleFitManager.setPermissionsGranted(true);
    }

    /** The activity closes the screen after this; nothing is left to do here. */
    public void onConnectionFinished() {
    }
}
