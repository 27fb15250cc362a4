/*
 * Fills the four view fields of a MuscleGroupModel.Holder by looking up each one by id in the item
 * view, requesting it as the field's declared view class, and clears them again on unbind. Each id
 * must match a view of that class in the layout.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class MuscleGroupModel$Holder_ViewBinding implements Unbinder {
  private MuscleGroupModel.Holder target;

  public MuscleGroupModel$Holder_ViewBinding(MuscleGroupModel.Holder target, View source) {
    this.target = target;

    target.containerLayout = ViewFinder.findRequiredViewAsType(source, R.id.layout_container, "field 'containerLayout'", RelativeLayout.class);
    target.muscleNameTextView = ViewFinder.findRequiredViewAsType(source, R.id.txt_muscle_name, "field 'muscleNameTextView'", TextView.class);
    target.muscleImageView = ViewFinder.findRequiredViewAsType(source, R.id.img_muscle, "field 'muscleImageView'", ImageView.class);
    target.setsTextView = ViewFinder.findRequiredViewAsType(source, R.id.txt_sets, "field 'setsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MuscleGroupModel.Holder target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.muscleNameTextView = null;
    target.muscleImageView = null;
    target.setsTextView = null;
  }
}
