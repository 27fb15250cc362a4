/*
 * Holds the current selection and feeds fixed muscle lists to the view. loadMuscles passes three
 * hard-coded arrays and the selection to showMuscles. selectMuscle toggles the selection, reports
 * it and closes the view.
 */
package com.ralnevik.workoutapp.muscles;

import com.ralnevik.workoutapp.data.model.Muscle;

public class MusclesPresenterImpl implements MusclesPresenter {
  private final MusclesView view;

  private Muscle selectedMuscle;

  public MusclesPresenterImpl(MusclesView view, Muscle selectedMuscles) {
    this.view = view;
    this.selectedMuscle = selectedMuscles;

    // Registering with the view here lets the fragment create this object without keeping the
    // reference.
    this.view.setPresenter(this);
  }

  @Override
  public void attach() {

  }

  @Override
  public void detach() {

  }

  @Override
  public void loadMuscles() {
    Muscle[] upperBodyMuscles = {
      Muscle.CHEST,
      Muscle.SHOULDERS,
      Muscle.TRAPS,
      Muscle.LATS,
      Muscle.MIDDLE_BACK,
      Muscle.LOWER_BACK,
      Muscle.BICEPS,
      Muscle.TRICEPS,
      Muscle.FOREARMS,
      Muscle.ABS
    };
    Muscle[] lowerBodyMuscles = {
      Muscle.QUADRICEPS,
      Muscle.HAMSTRINGS,
      Muscle.GLUTES,
      Muscle.ABDUCTORS,
      Muscle.ADDUCTORS,
      Muscle.CALVES
    };
    Muscle[] otherMuscles = {
      Muscle.CARDIO
    };

    view.showMuscles(upperBodyMuscles, lowerBodyMuscles, otherMuscles, selectedMuscle);
  }

  @Override
  public void selectMuscle(Muscle muscle) {
    // This is a reference comparison: tapping the selected muscle clears it, so CHEST selected
    // plus a CHEST tap gives null, while a CARDIO tap gives CARDIO.
    if (selectedMuscle == muscle) {
      selectedMuscle = null;
    } else {
      selectedMuscle = muscle;
    }

    view.onMuscleSelectionChanged(selectedMuscle);
    // The view is closed after every selection, including when the selection is cleared.
    view.close();
  }
}
