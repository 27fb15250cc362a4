/*
 * Opens the backup and restore screen and builds its presenter from the database and an analytics
 * tracker. The fragment is reused when the fragment manager already holds one. The window keeps
 * the screen on while the screen is open.
 */
package com.ralnevik.workoutapp.backupdata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;

import backup.BackupDataPresenterImpl;

public class BackupDataActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BackupDataActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_data);

        // Stops the screen from sleeping while this window is visible, which covers a long backup
        // or restore.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A restored fragment is reused, so a configuration change does not add a second one.
        BackupDataFragment fragment = (BackupDataFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = BackupDataFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentFrame, fragment).commit();
        }

        // The application context is used for the database, so it does not hold on to this
        // activity.
        new BackupDataPresenterImpl(fragment, ProvidersModule.createDatabase(getApplicationContext()),
                ProvidersModule.createTracker());
    }
}
