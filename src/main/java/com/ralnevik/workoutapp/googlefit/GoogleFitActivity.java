/*
 * Hosts the Google Fit screen: onCreate places a GoogleFitFragment in the frame layout and builds
 * a GoogleFitPresenterImpl from that fragment plus a database and repository from ProvidersModule.
 * The fragment starts the permission request with request code 0 against this activity. The result
 * therefore arrives in onActivityResult here, which reports success to the presenter and closes
 * the screen.
 */
package com.ralnevik.workoutapp.googlefit;

import fit.GoogleFitPresenterImpl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;

public class GoogleFitActivity extends AppCompatActivity {
    private GoogleFitPresenterImpl presenter;

    public static void start(Context context){context.startActivity(new Intent(context, GoogleFitActivity.class));}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the Google Fit permission request started by the fragment
        if(resultCode == RESULT_OK && requestCode == 0){
            presenter.onPermissionsGranted();
            presenter.onConnectionFinished();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.activity_google_fit);

        GoogleFitFragment googleFitFragment = (GoogleFitFragment) getSupportFragmentManager()
                .findFragmentById(R.id.activity_google_fit_frame_layout);
        // After a recreation the fragment manager has already restored the fragment, so adding
        // another would stack a duplicate.
        if (googleFitFragment == null) {
            googleFitFragment = GoogleFitFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.activity_google_fit_frame_layout, googleFitFragment).commit();
        }

        presenter = new GoogleFitPresenterImpl(
                googleFitFragment,
                ProvidersModule.createDatabase(getApplicationContext()),
                ProvidersModule.createRepository(getApplicationContext())
        );
    }
}
