/*
 * Defines what the coach presenter asks its view to do: render a schedule with its resume
 * position, per-week volumes, weight unit, new-assessment flag and coach availability, or open a
 * workout session.
 */
package com.ralnevik.workoutapp.coach;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.CoachSchedule;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

public interface CoachView extends BaseView<CoachPresenter> {

    void showCoachSchedule(
            boolean hasNewAssessment,
            CoachSchedule coachSchedule,
            CoachPosition coachPosition,
            float[] volumePerWeek,
            MeasurementUnit weightUnit,
            boolean coachAvailable);

    void showWorkoutSession(WorkoutSession workoutSession);
}
