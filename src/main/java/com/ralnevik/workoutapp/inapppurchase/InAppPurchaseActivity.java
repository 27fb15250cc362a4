/*
 * Hosts the in-app purchase screen: start launches it from any context, and onCreate shows the
 * layout, makes sure one InAppPurchaseFragment sits in the frame layout, and then pairs that
 * fragment with a new DefaultInAppPurchasePresenter backed by the app database.
 */
package com.ralnevik.workoutapp.inapppurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;

import purchase.DefaultInAppPurchasePresenter;

public class InAppPurchaseActivity extends AppCompatActivity {

  public static void start(Context context) {
    Intent intent = new Intent(context, InAppPurchaseActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_in_app_purchase);

    InAppPurchaseFragment inAppPurchaseFragment = (InAppPurchaseFragment) getSupportFragmentManager()
        .findFragmentById(R.id.activity_in_app_purchase_frameLayout);

    // After recreation the fragment manager restores the fragment, so a new one is added only when
    // none is found; adding anyway would stack a second copy. A presenter is still created on
    // every onCreate, restored fragment included.
    if (inAppPurchaseFragment == null) {
      // Create the fragment
      inAppPurchaseFragment = InAppPurchaseFragment.newInstance();
      getSupportFragmentManager().beginTransaction().add(R.id.activity_in_app_purchase_frameLayout, inAppPurchaseFragment).commit();
    }

    // Create the presenter
    new DefaultInAppPurchasePresenter(inAppPurchaseFragment, ProvidersModule.createDatabase(getApplicationContext()));
  }
}
