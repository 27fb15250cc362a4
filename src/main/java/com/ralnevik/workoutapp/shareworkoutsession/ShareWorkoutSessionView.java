/*
 * Implemented by the fragment; the presenter calls showWorkoutSession with the loaded session,
 * which is null if no id matched.
 */
package com.ralnevik.workoutapp.shareworkoutsession;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.WorkoutSession;

public interface ShareWorkoutSessionView extends BaseView<ShareWorkoutSessionPresenter> {

    void showWorkoutSession(WorkoutSession workoutSession, MeasurementUnit weightUnit);

}
