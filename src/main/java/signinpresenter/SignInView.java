/*
 * The view contract: start the Play sign-in, show progress and open the purchase screen.
 */
package signinpresenter;

public interface SignInView {

    void setPresenter(SignInPresenter presenter);

    void startSignIn();

    void showProgress();

    void openInAppPurchase();
}
