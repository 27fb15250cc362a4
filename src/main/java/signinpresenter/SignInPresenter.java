/*
 * The presenter contract for the sign-in screen: start, the click, and the signed-in result.
 */
package signinpresenter;

public interface SignInPresenter {

    void start();

    void onSignInClicked();

    void signIn(String idToken);
}
