/*
 * Open before loadWorkoutSession, and close once the view is destroyed.
 */
package com.ralnevik.workoutapp.shareworkoutsession;

import com.ralnevik.workoutapp.BasePresenter;

public interface ShareWorkoutSessionPresenter extends BasePresenter {

    void open();

    void close();

    void loadWorkoutSession();

}
