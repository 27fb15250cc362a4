/*
 * Maps each equipment type to a drawable resource ID. MACHINES and CABLE_MACHINES share one icon,
 * any other value yields 0, which is no valid resource ID, and a null type throws
 * NullPointerException from the switch.
 */
package app.text;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.coachassessment.viewmodel.EquipmentType;

public class EquipmentIcons {

    public static int iconFor(EquipmentType type) {
        switch (type) {
            case BARBELLS:
                return R.drawable.ic_equipment_barbells;
            case DUMBBELLS:
                return R.drawable.ic_equipment_dumbbells;
            case KETTLEBELLS:
                return R.drawable.ic_equipment_kettlebells;
            case RESISTANCE_BANDS:
                return R.drawable.ic_equipment_resistance_bands;
            case MACHINES:
                return R.drawable.ic_equipment_machines;
            case CABLE_MACHINES:
                return R.drawable.ic_equipment_machines;
            default:
                return 0;
        }
    }
}
