/*
 * Hosts the sign-in screen. It puts a sign-in fragment in the layout container, or reuses the one
 * already there, and builds a SignInPresenterImpl around it with a database, preferences and a
 * tracker from ProvidersModule. The screen is kept on while this activity is showing.
 */
package com.ralnevik.workoutapp.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;

import signinpresenter.SignInPresenterImpl;

public class SignInActivity extends AppCompatActivity {

  public static void start(Context context) {
    Intent intent = new Intent(context, SignInActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_signin);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    SignInFragment signInFragment =
        (SignInFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);

    // After recreation the fragment manager has already restored the fragment, so a new one is
    // added only when none is found; adding it again would stack two fragments in the container.
    if (signInFragment == null) {
      signInFragment = SignInFragment.newInstance();
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.fragmentLayout, signInFragment)
          .commit();
    }

    // The presenter is not kept in a field and is built on every onCreate, so after recreation a
    // restored fragment is paired with a new presenter.
    new SignInPresenterImpl(
        signInFragment,
        ProvidersModule.createDatabase(getApplicationContext()),
        ProvidersModule.createPreferences(getApplicationContext()),
        ProvidersModule.createTracker());
  }
}
