/*
 * Builds one muscle tile model per map entry, in the map's iteration order, and gives every tile
 * the same image size. Both setters must be called before a build, because buildModels reads the
 * map without a null check.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.data.model.Muscle;

import java.util.Map;

public class SetsPerMuscleGroupController extends EpoxyController {

  private Map<Muscle, Integer> setsPerMuscleGroupMap;
  private MuscleGroupModel.ImageSize muscleImageViewSize;

  @Override
  protected void buildModels() {
    // Each model's id is the muscle's toString, which is unique per key, so Epoxy can match tiles
    // by id across rebuilds.
    for (Map.Entry<Muscle, Integer> entry : setsPerMuscleGroupMap.entrySet()) {
      Muscle muscle = entry.getKey();
      // Unboxing to int requires every value in the map to be non-null.
      int sets = entry.getValue();
      new MuscleGroupEpoxyModel()
          .id(muscle.toString())
          .setMuscle(muscle)
          .setSets(sets)
          .setMuscleImageViewSize(muscleImageViewSize)
          .addTo(this);
    }
  }

  public void setSetsPerMuscleGroupMap(Map<Muscle, Integer> setsPerMuscleGroupMap) {
    this.setsPerMuscleGroupMap = setsPerMuscleGroupMap;
  }

  public void setMuscleImageViewSize(MuscleGroupModel.ImageSize muscleImageViewSize) {
    this.muscleImageViewSize = muscleImageViewSize;
  }
}
