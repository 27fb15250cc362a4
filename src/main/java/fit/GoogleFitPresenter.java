/*
 * The calls the Google Fit connect screen makes on its presenter; connect starts the permission
 * request.
 */
package fit;

public interface GoogleFitPresenter {

    void subscribe();

    void unsubscribe();

    void connect();
}
