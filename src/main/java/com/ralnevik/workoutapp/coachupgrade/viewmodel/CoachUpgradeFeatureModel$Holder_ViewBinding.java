/*
 * Connects CoachUpgradeFeatureModel.Holder to an inflated item view. The constructor looks up four
 * child views in source by id and stores each one in the matching holder field, and unbind later
 * clears the same four fields. The holder's fields are only filled once this constructor has run,
 * so it must come before the model's bind reads them, and unbind works only once per binding.
 */
package com.ralnevik.workoutapp.coachupgrade.viewmodel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class CoachUpgradeFeatureModel$Holder_ViewBinding implements Unbinder {
  private CoachUpgradeFeatureModel.Holder target;

  public CoachUpgradeFeatureModel$Holder_ViewBinding(CoachUpgradeFeatureModel.Holder target,
      View source) {
    this.target = target;

    target.featureImageViewContainer = ViewFinder.findRequiredViewAsType(source, R.id.feature_image_view_container, "field 'featureImageViewContainer'", ViewGroup.class);
    target.featureImageView = ViewFinder.findRequiredViewAsType(source, R.id.feature_image_view, "field 'featureImageView'", ImageView.class);
    target.featureTitleTextView = ViewFinder.findRequiredViewAsType(source, R.id.feature_title_text_view, "field 'featureTitleTextView'", TextView.class);
    target.featureDescriptionTextView = ViewFinder.findRequiredViewAsType(source, R.id.feature_description_text_view, "field 'featureDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CoachUpgradeFeatureModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so any later unbind call hits the exception above, and
    // afterwards the holder keeps no view references.
    this.target = null;

    target.featureImageViewContainer = null;
    target.featureImageView = null;
    target.featureTitleTextView = null;
    target.featureDescriptionTextView = null;
  }
}
