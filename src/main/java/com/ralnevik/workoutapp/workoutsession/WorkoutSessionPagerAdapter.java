/*
 * Feeds the session pager one WorkoutSessionExerciseFragment per exercise, each built from that
 * exercise's id. The list starts empty, so the pager has no pages until setExercises. setExercises
 * replaces the list and notifies observers, including the page indicator.
 */
package com.ralnevik.workoutapp.workoutsession;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.workoutsessionexercise.WorkoutSessionExerciseFragment;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentStatePagerAdapter;

public class WorkoutSessionPagerAdapter extends FragmentStatePagerAdapter {

    private List<WorkoutSessionExercise> exercises;

    public WorkoutSessionPagerAdapter(FragmentManager fm) {
        super(fm);
        exercises = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return exercises.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A fragment is built only when the pager asks for that position, and it receives just the
        // exercise id.
        return WorkoutSessionExerciseFragment.newInstance(exercises.get(position).getId());
    }

    public void setExercises(List<WorkoutSessionExercise> exercises) {
        // The list is kept by reference, so later changes to it show up on the next pager refresh.
        this.exercises = exercises;
        notifyDataSetChanged();
    }
}
