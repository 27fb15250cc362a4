/*
 * Renders one importance selector per entry of the map supplied by the page model. Each change is
 * passed to the listener together with its muscle and new level.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.data.model.Muscle;
import com.ralnevik.workoutapp.data.model.MuscleImportanceLevel;

import java.util.Collections;
import java.util.Map;

/** The muscle priorities page's rows: one selector per muscle, in the map's order. */
public class MuscleImportanceController extends EpoxyController {
  private MuscleImportanceListener listener;
  /**
   * Empty by default, so a build before the map is set adds no rows.
   */
  private Map<Muscle, MuscleImportanceLevel> muscleImportanceMap = Collections.emptyMap();

  @Override
  protected void buildModels() {
    // Row order follows the map's iteration order, which depends on the map type the caller passes
    // in.
    for (Map.Entry<Muscle, MuscleImportanceLevel> entry : muscleImportanceMap.entrySet()) {
      // The muscle's string form is the id, so each muscle keeps one stable row.
      new MuscleImportanceSelectorModelBuilder()
          .id(entry.getKey().toString())
          .setMuscle(entry.getKey())
          .setMuscleImportanceLevel(entry.getValue())
          .setListener((muscle, level) -> listener.onMuscleImportanceChanged(muscle, level))
          .addTo(this);
    }
  }

  public void setListener(MuscleImportanceListener listener) {
    this.listener = listener;
  }

  public void setMuscleImportanceMap(Map<Muscle, MuscleImportanceLevel> muscleImportanceMap) {
    this.muscleImportanceMap = muscleImportanceMap;
  }

  public interface MuscleImportanceListener {
    void onMuscleImportanceChanged(Muscle muscle, MuscleImportanceLevel muscleImportanceLevel);
  }
}
