package com.ralnevik.workoutapp.scheduledetail.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

public class BannerModel$Holder_ViewBinding implements Unbinder {
  private BannerModel.Holder target;

  public BannerModel$Holder_ViewBinding(BannerModel.Holder target, View source) {
    this.target = target;

    // Each lookup uses the same id as the matching @BindView field; a mismatch binds the wrong
    // view or fails the type check.
    target.coverPhotoImageView = ViewFinder.findViewAsType(source, 2131296490, "field 'coverPhotoImageView'", ImageView.class);
    target.scheduleNameTextView = ViewFinder.findViewAsType(source, 2131297027, "field 'scheduleNameTextView'", TextView.class);
    target.trainingLevelTextView = ViewFinder.findViewAsType(source, 2131297192, "field 'trainingLevelTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BannerModel.Holder target = this.target;
    // Unbinding twice is an error, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops view references so the holder does not keep the layout alive.
    target.coverPhotoImageView = null;
    target.scheduleNameTextView = null;
    target.trainingLevelTextView = null;
  }
}
