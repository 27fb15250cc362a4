package com.ralnevik.workoutapp.measurements;

import measurementlist.SchedulesPresenterImpl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnevik.workoutapp.R;

public class MeasurementsActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MeasurementsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492916);

        // Reuses a fragment already in the container, so a recreated activity does not stack a
        // second copy.
        MeasurementsFragment fragment = (MeasurementsFragment) V0()
                .e0(R.id.container);
        // Only a first launch creates and adds a new fragment; otherwise the existing one is kept.
        if (fragment == null) {
            fragment = MeasurementsFragment.newInstance();
            V0().m()
                    .b(R.id.container, fragment)
                    .h();
        }

        // Create the presenter
        new SchedulesPresenterImpl(fragment);
    }
}
