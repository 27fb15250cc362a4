/*
 * Callbacks the presenter uses to drive the fragment: advance a page, redraw the equipment and
 * muscle selections, and pass on the saved assessment id so the screen can finish.
 */
package com.ralnevik.workoutapp.coachassessment;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.MuscleImportanceLevel;

import java.util.List;
import java.util.Map;

public interface CoachAssessmentView extends BaseView<CoachAssessmentPresenter> {
    void goToNextStep();

    void showEquipmentOptions(List<EquipmentType> selectedEquipmentOptions);

    void showMuscleImportance(Map<Muscle, MuscleImportanceLevel> muscleImportanceMap);

    void showLoadingAndFinish(String assessmentId);
}
