/*
 * Operations the schedule selection presenter calls on its screen: show the list and current item,
 * move the current mark, or open the main screen.
 */
package com.ralnevik.workoutapp.coachscheduleselection;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.CoachAssessment;

import java.util.List;

public interface CoachScheduleSelectionView extends BaseView<CoachScheduleSelectionPresenter> {
    void showAssessments(List<CoachAssessment> assessments, CoachAssessment currentAssessment);

    void setCurrentAssessment(CoachAssessment currentAssessment);

    void openMainScreen();
}
