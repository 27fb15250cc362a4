/*
 * Turns an array of equipment types into a grid of selectable Epoxy models, one per type, marking
 * the one that equals the current selection and forwarding taps to an OptionListener. The owner
 * sets the options and the selection, then requests a model build.
 */
package com.ralnevik.workoutapp.equipment;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;

import app.text.EquipmentIcons;
import app.text.WorkoutTextFormatter;

import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentOptionModelBuilder;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;

public class EquipmentController extends EpoxyController {
    private OptionListener listener;
    private Context context;
    private EquipmentType[] equipmentOptions;
    private EquipmentType selectedEquipmentOption;

    public EquipmentController(Context context, OptionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void buildModels() {
        // Both setters must have been called with usable values before a build runs, since the
        // options array is iterated directly. Each model's id is the enum name, so ids stay unique
        // and stable across rebuilds and Epoxy can diff only the items that changed.
        for (int i = 0; i < equipmentOptions.length; i++) {
            EquipmentType equipmentType = equipmentOptions[i];
            new EquipmentOptionModelBuilder()
                    .withId(equipmentType.name())
                    .setEquipmentName(WorkoutTextFormatter.equipmentName(context, equipmentType))
                    .setEquipmentImageResource(EquipmentIcons.iconFor(equipmentType))
                    .setSelected(equipmentType == selectedEquipmentOption)
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.selectOption(equipmentType);
                        }
                    }).addTo(this);
        }
    }

    public void setEquipmentOptions(EquipmentType[] equipmentOptions) {
        this.equipmentOptions = equipmentOptions;
    }

    public void setSelectedEquipmentOption(EquipmentType selectedEquipmentOption) {
        this.selectedEquipmentOption = selectedEquipmentOption;
    }

    public interface OptionListener {
        void selectOption(EquipmentType type);
    }
}
