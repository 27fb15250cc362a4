/*
 * Connects WorkoutSessionExerciseTipModel.Holder's single text view to the view with id
 * tip_text_view under a root view. unbind releases it, and it throws if called a second time.
 */
package com.ralnevik.workoutapp.workoutsessionexercise.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import com.ralnevik.workoutapp.R;

public class WorkoutSessionExerciseTipModel$Holder_ViewBinding implements Unbinder {
  private WorkoutSessionExerciseTipModel.Holder target;

  public WorkoutSessionExerciseTipModel$Holder_ViewBinding(WorkoutSessionExerciseTipModel.Holder target, View source) {
    this.target = target;

    // The lookup fails with an error naming tipTextView if the layout lacks that id or the view is
    // not a TextView.
    target.tipTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tip_text_view, "field 'tipTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkoutSessionExerciseTipModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTextView = null;
  }
}
