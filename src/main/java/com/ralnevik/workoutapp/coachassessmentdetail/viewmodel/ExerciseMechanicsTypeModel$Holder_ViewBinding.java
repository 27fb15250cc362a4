/*
 * Fills the compound and isolation count text views of an ExerciseMechanicsTypeModel.Holder by
 * looking up each one by id in the row's view, and clears them again through the ButterKnife
 * Unbinder contract.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class ExerciseMechanicsTypeModel$Holder_ViewBinding implements Unbinder {
  private ExerciseMechanicsTypeModel.Holder target;

  public ExerciseMechanicsTypeModel$Holder_ViewBinding(ExerciseMechanicsTypeModel.Holder target,
      View source) {
    this.target = target;

    target.numberOfCompoundExercisesTextView = ViewFinder.findRequiredViewAsType(source, R.id.txt_compound, "field 'numberOfCompoundExercisesTextView'", TextView.class);
    target.numberOfIsolationExercisesTextView = ViewFinder.findRequiredViewAsType(source, R.id.txt_isolation, "field 'numberOfIsolationExercisesTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ExerciseMechanicsTypeModel.Holder target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberOfCompoundExercisesTextView = null;
    target.numberOfIsolationExercisesTextView = null;
  }
}
