/*
 * Actions the equipment screen forwards to its presenter: lifecycle hooks, loading the option
 * list, and picking an option.
 */
package com.ralnevik.workoutapp.equipment;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;

public interface EquipmentPresenter extends BasePresenter {
    void onStart();
    void onStop();
    void loadOptions();
    void selectOption(EquipmentType selectedOption);
}
