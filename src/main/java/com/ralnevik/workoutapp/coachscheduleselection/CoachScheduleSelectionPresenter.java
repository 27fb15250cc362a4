/*
 * Presenter contract for schedule selection: start must come before the other calls, and stop ends
 * use; the rest act on assessments.
 */
package com.ralnevik.workoutapp.coachscheduleselection;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.data.model.CoachAssessment;

public interface CoachScheduleSelectionPresenter extends BasePresenter {
    void start();

    void stop();

    void setCurrentAssessment(CoachAssessment assessment);

    void deleteAssessment(CoachAssessment assessment);

    void loadAssessments();
}
