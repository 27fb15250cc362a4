/*
 * Receives the loaded schedule from the presenter. The presenter itself arrives through
 * setPresenter from BaseView.
 */
package com.ralnevik.workoutapp.onboarding.buildschedules;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Schedule;

public interface BuildSchedulesView extends BaseView<BuildSchedulesPresenter> {
    void showSchedule(Schedule schedule);
}
