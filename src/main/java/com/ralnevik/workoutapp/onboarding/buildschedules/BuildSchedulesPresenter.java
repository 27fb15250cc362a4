/*
 * Presenter contract for the build-schedules screen: call subscribe before loadSchedule, and
 * unsubscribe when the view is destroyed.
 */
package com.ralnevik.workoutapp.onboarding.buildschedules;

import com.ralnevik.workoutapp.BasePresenter;

public interface BuildSchedulesPresenter extends BasePresenter {
    void subscribe();
    void unsubscribe();
    void loadSchedule();
}
