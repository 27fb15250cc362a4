/*
 * The connect screen's side: it receives its presenter and runs the Fit permission request.
 */
package fit;

public interface GoogleFitView {

    void setPresenter(GoogleFitPresenter presenter);

    void requestGoogleFitPermissions();
}
