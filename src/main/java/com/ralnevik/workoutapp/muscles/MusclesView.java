/*
 * Callbacks the presenter uses to show muscles, report the new selection and close the picker.
 */
package com.ralnevik.workoutapp.muscles;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Muscle;

public interface MusclesView extends BaseView<MusclesPresenter> {
  void close();

  void showMuscles(Muscle[] upperBodyMuscles, Muscle[] lowerBodyMuscles, Muscle[] otherMuscles, Muscle selectedMuscle);

  void onMuscleSelectionChanged(Muscle selectedMuscle);
}
