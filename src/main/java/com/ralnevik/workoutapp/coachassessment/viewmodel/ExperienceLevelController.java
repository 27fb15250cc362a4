/*
 * Produces a single selector model and passes each level the selector reports to the listener set
 * by the page.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.data.model.ExperienceLevel;

/** The experience page's content: the level selector. */
public class ExperienceLevelController extends EpoxyController {
  private ExperienceLevelListener listener;

  @Override
  protected void buildModels() {
    // The lambda reads the listener field when it is called, so a listener set after the build is
    // still used.
    new ExperienceLevelSelectorModelBuilder()
        .setListener(experienceLevel -> listener.onExperienceLevelSelected(experienceLevel))
        .id("experience_level_selector")
        .addTo(this);
  }

  public void setListener(ExperienceLevelListener listener) {
    this.listener = listener;
  }

  public interface ExperienceLevelListener {
    void onExperienceLevelSelected(ExperienceLevel experienceLevel);
  }
}
