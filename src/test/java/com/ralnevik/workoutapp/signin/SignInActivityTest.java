/*
 * Tests Google sign-in on SignInActivity without Play services. The activity is opened through the
 * Settings entry, the Google button is tapped, and the intent it starts for a result is captured
 * so the test can hand back a made-up result. One test returns an account and expects the progress
 * view, a hidden button and, for an unpaid user, the purchase screen. The other returns two
 * failure statuses and expects an error dialog for only the second.
 */
package com.ralnevik.workoutapp.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.SettingsEntries;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    /** Opens sign-in from Settings, taps the Google button and gives the Play services intent. */
    private static Intent startSignIn(SignInActivity activity) {
        // the Google button draws its own inner button, which takes the tap
        ((ViewGroup) activity.findViewById(R.id.sign_in_button)).getChildAt(0).performClick();
        // Idling runs the click's posted work, which starts the sign-in request.
        shadowOf(Looper.getMainLooper()).idle();
        // The recorded for-result intent is returned because receiveResult must be given the same
        // request; each attempt needs its own.
        Intent playServicesSignIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(playServicesSignIn);
        return playServicesSignIn;
    }

    private static SignInActivity openSignIn() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class,
                SettingsEntries.open("sign_in")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theAccountPlayServicesReturnsSignsInAndLeadsAFreeUserToRestoreThePurchase() throws Exception {
        SignInActivity activity = openSignIn();
        Intent playServicesSignIn = startSignIn(activity);

        // GoogleSignInAccount.zab builds an account from JSON; placed in the googleSignInAccount
        // extra with RESULT_OK, it is handled as a successful sign-in, as the assertions below
        // show.
        Intent result = new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.zab("{\"id\":\"1\",\"tokenId\":\"id-token\",\"email\":\"user@example.com\","
                        + "\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"user\",\"grantedScopes\":[]}"));
        shadowOf(activity).receiveResult(playServicesSignIn, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();

        // Straight after success the progress layout shows and the button is hidden; the purchase
        // screen opens because no premium flag was set.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBarLayout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(InAppPurchaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNetworkFailureShowsTheErrorAndOtherFailuresPassSilently() {
        SignInActivity activity = openSignIn();
        Intent playServicesSignIn = startSignIn(activity);

        shadowOf(activity).receiveResult(playServicesSignIn, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(12501)));
        shadowOf(Looper.getMainLooper()).idle();
        // The first status produces no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        // A second attempt needs a fresh request, since the first result was already delivered.
        playServicesSignIn = startSignIn(activity);
        shadowOf(activity).receiveResult(playServicesSignIn, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(7)));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.auth_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // After the error the button is visible again, so sign-in can be tried once more.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_button).getVisibility());
    }
}
