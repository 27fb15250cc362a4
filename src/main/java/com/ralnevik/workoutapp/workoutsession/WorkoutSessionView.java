/*
 * Calls the workout session presenter makes on its screen: toolbar and session display, the
 * exercise pages, the rest timer sheet and its service, the plate calculator decision, and
 * feedback when timing ends.
 */
package com.ralnevik.workoutapp.workoutsession;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.WorkoutSession;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;

import java.util.List;

public interface WorkoutSessionView extends BaseView<WorkoutSessionPresenter> {
    void setToolbarTitle(String time);
    void showSession(WorkoutSession session);
    void showExercises(List<WorkoutSessionExercise> workoutSessionExercises);
    void stopRestTimerService();
    void showRestTimerBottomSheet();
    void hideRestTimerBottomSheet();
    void startRestTimerService(String workoutSessionId, String exerciseId);
    void updateRestTimer(int seconds);
    /**
     * Sets the progress bar's upper bound, in the same units that updateRestTimer later reports.
     */
    void setRestTimerMax(long max);
    void onPlateCalculatorClicked(boolean isUserPremium, boolean isLocked, Float weight);
    void setCurrentExercise(int exercisePos);
    /**
     * The array is a vibration pattern of alternating off/on durations, played once.
     */
    void vibrate3(long[] seconds);
    void playCompletionSound();
}
