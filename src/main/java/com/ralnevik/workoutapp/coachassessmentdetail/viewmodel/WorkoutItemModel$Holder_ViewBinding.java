/*
 * Binds the icon container, the icon and the two text views of a WorkoutItemModel.Holder to the
 * views with matching ids, and clears them on unbind. The container is requested only as a
 * ViewGroup, which is enough for the holder to read its background. A second unbind throws
 * IllegalStateException, because target is already null.
 */
package com.ralnevik.workoutapp.coachassessmentdetail.viewmodel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class WorkoutItemModel$Holder_ViewBinding implements Unbinder {
  private WorkoutItemModel.Holder target;

  public WorkoutItemModel$Holder_ViewBinding(WorkoutItemModel.Holder target, View source) {
    this.target = target;

    target.iconImageViewContainer = ViewFinder.findRequiredViewAsType(source, R.id.layout_icon, "field 'iconImageViewContainer'", ViewGroup.class);
    target.iconImageView = ViewFinder.findRequiredViewAsType(source, R.id.img_icon, "field 'iconImageView'", ImageView.class);
    target.primaryTextView = ViewFinder.findRequiredViewAsType(source, R.id.txt_primary, "field 'primaryTextView'", TextView.class);
    target.secondaryTextView = ViewFinder.findRequiredViewAsType(source, R.id.txt_secondary, "field 'secondaryTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkoutItemModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageViewContainer = null;
    target.iconImageView = null;
    target.primaryTextView = null;
    target.secondaryTextView = null;
  }
}
