/*
 * Shows the sign-in screen and runs the Google sign-in flow for a SignInPresenter. A button click
 * goes to the presenter, which can call back startSignIn. That launches the Google sign-in
 * activity, and the result returns through onActivityResult tagged with RC_SIGN_IN. A successful
 * account's ID token then goes to presenter.signIn. setPresenter must be called before onResume,
 * because onResume calls presenter.start and the click listener uses the same field.
 */
package com.ralnevik.workoutapp.signin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import signinpresenter.SignInPresenter;
import signinpresenter.SignInView;
import transition.Transitions;

public class SignInFragment extends Fragment implements
    SignInView, GoogleApiClient.OnConnectionFailedListener {

  /**
   * Tags the sign-in intent; onActivityResult handles only results that carry this code.
   */
  private final int RC_SIGN_IN = 1;
  /**
   * Built in onCreateView; startSignIn needs it set before it can build the intent.
   */
  private GoogleApiClient googleApiClient;
  private SignInPresenter presenter;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.contentLayout) ViewGroup contentLayout;
  @BindView(R.id.progressBarLayout) ViewGroup progressBarLayout;
  @BindView(R.id.sign_in_button) SignInButton signInButton;

  public static SignInFragment newInstance() {
    return new SignInFragment();
  }

  public SignInFragment() {
  }

  /**
   * On success the ID token goes to the presenter. A failure with status code 7 shows the error
   * dialog, and failures with any other status code show nothing.
   */
  private void handleSignInResult(GoogleSignInResult result) {
    if (result.isSuccess()) {
      GoogleSignInAccount account = result.getSignInAccount();
      // The token is present only because the options built in onCreateView call requestIdToken
      // with the server client ID.
      presenter.signIn(account.getIdToken());
    } else {
      if (result.getStatus().getStatusCode() == 7) {
        showErrorDialog();
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == RC_SIGN_IN) {
      GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
      handleSignInResult(result);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_signin, container, false);
    // Fills the @BindView fields from rootView; the toolbar and sign-in button below are used only
    // after this call.
    ButterKnife.bind(this, rootView);

    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Needed so onOptionsItemSelected receives the toolbar's home item enabled just above.
    setHasOptionsMenu(true);

    // Configure Google sign-in options
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestIdToken(getString(R.string.server_client_id))
        .build();

    // enableAutoManage ties the client's connection to the host activity's lifecycle and reports
    // failures to onConnectionFailed in this class.
    googleApiClient = new GoogleApiClient.Builder(getContext())
        .enableAutoManage(getActivity() /* FragmentActivity */, this /* OnConnectionFailedListener */)
        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
        .build();

    // The click does not start sign-in itself; the presenter decides and calls startSignIn when it
    // should proceed.
    signInButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.onSignInClicked();
      }
    });

    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, including the return from the Google sign-in activity, so
    // presenter.start can be called many times.
    presenter.start();
  }

  @Override
  public void startSignIn() {
    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
    startActivityForResult(signInIntent, RC_SIGN_IN);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The toolbar's up arrow behaves like the back button.
      getActivity().onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void openInAppPurchase() {
    InAppPurchaseActivity.start(getContext());
  }

  @Override
  public void setPresenter(SignInPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * A one-button alert with the auth_error message; the button only dismisses it.
   */
  public void showErrorDialog() {
    new MaterialAlertDialogBuilder(getActivity())
        .setMessage(getResources().getString(R.string.auth_error))
        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
          }
        })
        .show();
  }

  @Override
  public void showProgress() {
    // Animates the swap. INVISIBLE keeps the button's space, so the layout does not shift; nothing
    // in this class hides the progress again.
    Transitions.beginDelayedTransition(contentLayout);
    progressBarLayout.setVisibility(View.VISIBLE);
    signInButton.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    // Connection failures are ignored
  }
}
