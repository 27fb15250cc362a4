/*
 * Epoxy row model that shows how many compound and isolation exercises there are. bind writes the
 * two package-private counts into the holder's text views as plain decimal numbers.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class ExerciseMechanicsTypeModel extends EpoxyModelWithHolder<ExerciseMechanicsTypeModel.Holder> {

  int compoundCount;
  int isolationCount;

  @Override
  public void bind(Holder holder) {
    holder.numberOfCompoundExercisesTextView.setText(Integer.toString(compoundCount));
    holder.numberOfIsolationExercisesTextView.setText(Integer.toString(isolationCount));
  }

  /**
   * Its two text views are filled from the layout by their R.id values.
   */
  static class Holder extends BaseHolder {

    @BindView(R.id.txt_compound)
    TextView numberOfCompoundExercisesTextView;
    @BindView(R.id.txt_isolation)
    TextView numberOfIsolationExercisesTextView;
  }
}
