/*
 * Callbacks the equipment presenter drives: rendering the options with the current selection,
 * reporting a choice, and closing the screen.
 */
package com.ralnevik.workoutapp.equipment;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;

public interface EquipmentView extends BaseView<EquipmentPresenter> {
    void closeScreen();
    void onEquipmentSelected(EquipmentType option);
    void showOptions(EquipmentType[] equipmentOptions, EquipmentType selectedEquipmentOption);
}
