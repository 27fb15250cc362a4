/*
 * Contract the muscle picker fragment calls to load the muscle lists and report taps.
 */
package com.ralnevik.workoutapp.muscles;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.data.model.Muscle;

public interface MusclesPresenter extends BasePresenter {
  void attach();

  void detach();

  void loadMuscles();

  void selectMuscle(Muscle muscle);
}
