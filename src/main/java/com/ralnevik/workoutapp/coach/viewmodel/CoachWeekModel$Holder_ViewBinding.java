/*
 * Fills the five view fields of a coach-week holder by id from its item view: the workout tabs,
 * the exercise list, the start button, and the unlock panel with its button. unbind nulls all
 * five.
 */
package com.ralnevik.workoutapp.coach.viewmodel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.ralnevik.workoutapp.R;
import com.google.android.material.tabs.TabLayout;

public class CoachWeekModel$Holder_ViewBinding implements Unbinder {
    private CoachWeekModel.Holder target;

    public CoachWeekModel$Holder_ViewBinding(CoachWeekModel.Holder target, View source) {
        this.target = target;

        target.coachWeekTabLayout = ViewFinder.findViewAsType(source, R.id.coach_week_tab_layout, "field 'coachWeekTabLayout'", TabLayout.class);
        target.coachWorkoutRecyclerView = ViewFinder.findViewAsType(source, R.id.coach_workout_recycler_view, "field 'coachWorkoutRecyclerView'", RecyclerView.class);
        target.startWorkoutButton = ViewFinder.findViewAsType(source, R.id.start_workout_button, "field 'startWorkoutButton'", Button.class);
        // The unlock panel is looked up as a plain ViewGroup, so any container under that id
        // satisfies the cast.
        target.unlockCoachView = ViewFinder.findViewAsType(source, R.id.unlock_coach_view, "field 'unlockCoachView'", ViewGroup.class);
        target.unlockCoachButton = ViewFinder.findViewAsType(source, R.id.unlock_coach_button, "field 'unlockCoachButton'", Button.class);
    }

    @Override
    public void unbind() {
        CoachWeekModel.Holder target = this.target;
        // unbind may run once: the target is released first, and a repeat call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coachWeekTabLayout = null;
        target.coachWorkoutRecyclerView = null;
        target.startWorkoutButton = null;
        target.unlockCoachView = null;
        target.unlockCoachButton = null;
    }
}
