package com.ralnevik.workoutapp.workoutsession;

import com.ralnevik.workoutapp.BasePresenter;

public interface WorkoutSessionPresenter extends BasePresenter {
    /**
     * Position is the index of the selected pager page.
     */
    void onPageSelected(int position);
    void saveProgress();
    void startTimer();
    void stopTimer();
    void onExerciseSelected(int position);
    void logPlateCalculatorUse();
    void dismissRestTimer();
    void resumeSession();
    void pauseSession();
    /**
     * Used to key the rest timer alarm, so it must be stable for the session.
     */
    String getWorkoutSessionId();
    /** Opens the database the presenter reads; called before the view is created. */
    void openRealm();
    void closeRealm();
}
