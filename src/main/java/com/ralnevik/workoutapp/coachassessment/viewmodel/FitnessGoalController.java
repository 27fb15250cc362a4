/*
 * Lists every MainGoal as a single-line row labelled through WorkoutTextFormatter and reports a
 * tapped goal to the listener. It keeps no selection, so all rows look the same whether or not
 * they are chosen.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.data.model.MainGoal;
import com.ralnevik.workoutapp.helper.viewmodel.SingleLineModelBuilder;

import app.text.WorkoutTextFormatter;

/** The fitness goal page's options: one row per goal; a tap chooses it. */
public class FitnessGoalController extends EpoxyController {
  private final Context context;
  private FitnessGoalListener listener;

  public FitnessGoalController(Context context) {
    this.context = context;
  }

  @Override
  protected void buildModels() {
    for (MainGoal goal : MainGoal.values()) {
      // The goal's ordinal is the id, so reordering the MainGoal constants changes the row
      // identities between builds.
      new SingleLineModelBuilder()
          .id(goal.ordinal())
          .text(WorkoutTextFormatter.mainGoalName(context, goal))
          .clickListener(v -> listener.onFitnessGoalSelected(goal))
          .addTo(this);
    }
  }

  public void setListener(FitnessGoalListener listener) {
    this.listener = listener;
  }

  public interface FitnessGoalListener {
    void onFitnessGoalSelected(MainGoal mainGoal);
  }
}
