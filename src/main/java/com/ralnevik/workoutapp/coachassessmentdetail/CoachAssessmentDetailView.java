/*
 * Screen contract the presenter drives. The presenter passes all assessment data in one
 * showCoachAssessment call and can send the user to the coach upgrade screen.
 */
package com.ralnevik.workoutapp.coachassessmentdetail;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.CoachSchedule;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.WorkoutsPerWeek;

import java.util.Map;

public interface CoachAssessmentDetailView extends BaseView<CoachAssessmentDetailPresenter> {
    void showCoachAssessment(
            WorkoutsPerWeek workoutsPerWeek,
            Map<Muscle,
                    Integer> setsPerMuscleGroupMap,
            CoachSchedule coachSchedule,
            int numberOfCompoundExercises,
            int numberOfIsolationExercises);
    /**
     * The fragment implements this by launching CoachUpgradeActivity.
     */
    void navigateToCoachUpgrade();
}
