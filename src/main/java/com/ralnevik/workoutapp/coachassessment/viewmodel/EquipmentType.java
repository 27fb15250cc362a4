/*
 * Maps each equipment choice to the concrete equipment names and the equipment categories it
 * stands for. Each constant fills exactly one of its two arrays and leaves the other empty. The
 * arrays are fixed at construction and read back through the two getters.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import com.ralnevik.workoutapp.data.model.EquipmentCategory;
import com.ralnevik.workoutapp.data.model.EquipmentName;

public enum EquipmentType {
  BARBELLS(new EquipmentName[] {
      EquipmentName.BARBELLS,
      EquipmentName.EZ_BAR,
      EquipmentName.TRAP_BAR
  }, new EquipmentCategory[] {
  }),

  DUMBBELLS(new EquipmentName[] {
      EquipmentName.DUMBBELLS
  }, new EquipmentCategory[] {
  }),

  KETTLEBELLS(new EquipmentName[] {
      EquipmentName.KETTLEBELLS
  }, new EquipmentCategory[] {
  }),

  CABLE_MACHINES(new EquipmentName[] {}, new EquipmentCategory[] {
      EquipmentCategory.CABLE_MACHINES
  }),

  WEIGHT_MACHINES(new EquipmentName[] {}, new EquipmentCategory[] {
      EquipmentCategory.WEIGHT_MACHINES
  }),

  /**
   * Holds both categories that CABLE_MACHINES and WEIGHT_MACHINES hold one each, so its category
   * array is the union of theirs.
   */
  MACHINES(new EquipmentName[] {}, new EquipmentCategory[] {
      EquipmentCategory.CABLE_MACHINES,
      EquipmentCategory.WEIGHT_MACHINES
  }),

  RESISTANCE_BANDS(new EquipmentName[] {
      EquipmentName.RESISTANCE_BANDS
  }, new EquipmentCategory[] {
  });

  private final EquipmentName[] names;
  private final EquipmentCategory[] categories;

  EquipmentType(EquipmentName[] names, EquipmentCategory[] categories) {
    this.names = names;
    this.categories = categories;
  }

  /**
   * Returns the stored array itself, so writing into it changes the constant for every later
   * caller. An empty result goes with a non-empty getCategories.
   */
  public EquipmentName[] getNames() {
    return names;
  }

  public EquipmentCategory[] getCategories() {
    return categories;
  }
}
