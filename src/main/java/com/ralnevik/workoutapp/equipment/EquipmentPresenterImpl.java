/*
 * Holds the current equipment selection, supplies a fixed list of five types for display, and on
 * any pick toggles the selection, reports it to the view and closes the screen.
 */
package com.ralnevik.workoutapp.equipment;

import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;

public class EquipmentPresenterImpl implements EquipmentPresenter {
    private final EquipmentView view;
    private EquipmentType selectedOption;

    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public void onStop() {
        // do nothing
    }

    @Override
    public void selectOption(EquipmentType selectedOption) {
        // choosing the already selected option clears the selection
        this.selectedOption = (this.selectedOption == selectedOption) ? null : selectedOption;
        view.onEquipmentSelected(this.selectedOption);
        view.closeScreen();
    }

    @Override
    public void loadOptions() {
        EquipmentType[] equipmentOptions = new EquipmentType[]{
                EquipmentType.BARBELLS,
                EquipmentType.DUMBBELLS,
                EquipmentType.KETTLEBELLS,
                EquipmentType.MACHINES,
                EquipmentType.RESISTANCE_BANDS
        };
        view.showOptions(equipmentOptions, selectedOption);
    }

    public EquipmentPresenterImpl(EquipmentView view, EquipmentType selectedOption) {
        this.view = view;
        this.selectedOption = selectedOption;
        // Registers with the view last, after both fields are set, so the view can call back right
        // away.
        this.view.setPresenter(this);
    }
}
