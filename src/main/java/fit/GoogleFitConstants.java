/*
 * Holds one static GoogleSignInOptionsExtension. A sign-in request can add it so that the Fit
 * scopes are asked for together with the account.
 */
package fit;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.List;

/**
 * The Google Fit access the app asks for with the Google sign-in: writing body measurements and
 * workout activity. (play-services-fitness, whose FitnessOptions would give these scopes, is not
 * served; the sign-in extension is built here from the same scopes.)
 */
public final class GoogleFitConstants {
    private GoogleFitConstants() {
    }

    /**
     * Reports itself as the FITNESS extension type. toBundle gives an empty Bundle, so the
     * extension carries no options beyond its scopes. getImpliedScopes builds a new two-item list
     * on every call.
     */
    public static final GoogleSignInOptionsExtension signInOptions = new GoogleSignInOptionsExtension() {
        @Override
        public int getExtensionType() {
            return GoogleSignInOptionsExtension.FITNESS;
        }

        @Override
        public Bundle toBundle() {
            return new Bundle();
        }

        @Override
        public List<Scope> getImpliedScopes() {
            return Arrays.asList(new Scope("https://www.googleapis.com/auth/fitness.body.write"),
                    new Scope("https://www.googleapis.com/auth/fitness.activity.write"));
        }
    };
}
