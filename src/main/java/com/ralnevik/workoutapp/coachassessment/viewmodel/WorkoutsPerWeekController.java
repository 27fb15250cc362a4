/*
 * Lists every WorkoutsPerWeek value as a single-line row with a plural-aware label and reports a
 * tapped count to the listener.
 */
package com.ralnevik.workoutapp.coachassessment.viewmodel;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutsPerWeek;
import com.ralnevik.workoutapp.helper.viewmodel.SingleLineModelBuilder;

/** The workouts-per-week page's options: one row per count; a tap chooses it. */
public class WorkoutsPerWeekController extends EpoxyController {
  private final Context context;
  private WorkoutsPerWeekListener listener;

  public WorkoutsPerWeekController(Context context) {
    this.context = context;
  }

  @Override
  protected void buildModels() {
    for (WorkoutsPerWeek workoutsPerWeek : WorkoutsPerWeek.values()) {
      int count = workoutsPerWeek.getValue();
      // The count is used three times: as the id, to pick the plural form, and as the format
      // argument. For example, a count of 3 gives id 3 and the plural form chosen for 3, filled
      // with 3.
      new SingleLineModelBuilder()
          .id(count)
          .text(context.getResources().getQuantityString(R.plurals.coach_workouts_per_week, count, count))
          .clickListener(v -> listener.onWorkoutsPerWeekSelected(workoutsPerWeek))
          .addTo(this);
    }
  }

  public void setListener(WorkoutsPerWeekListener listener) {
    this.listener = listener;
  }

  public interface WorkoutsPerWeekListener {
    void onWorkoutsPerWeekSelected(WorkoutsPerWeek workoutsPerWeek);
  }
}
