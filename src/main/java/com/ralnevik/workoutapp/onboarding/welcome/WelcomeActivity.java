/*
 * Hosts the welcome onboarding screen by adding a WelcomeFragment to the content layout, and start
 * launches it from a Context.
 */
package com.ralnevik.workoutapp.onboarding.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.R;

public class WelcomeActivity extends AppCompatActivity {

  public static void start(Context context) {
    Intent intent = new Intent(context, WelcomeActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_welcome);
    WelcomeFragment welcomeFragment =
        (WelcomeFragment) getSupportFragmentManager().findFragmentById(R.id.content_layout);
    // After recreation the fragment manager restores the earlier fragment, so a new one is added
    // only when none is found; this avoids stacking a second copy.
    if (welcomeFragment == null) {
      welcomeFragment = WelcomeFragment.newInstance();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.content_layout, welcomeFragment)
          .commit();
    }
  }

}
