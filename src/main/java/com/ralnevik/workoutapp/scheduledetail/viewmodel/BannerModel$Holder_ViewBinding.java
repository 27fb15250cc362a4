/*
 * Wires the three views of a banner row into a BannerModel.Holder and clears them again. The
 * constructor looks up the cover image, schedule name and training level views in the row's view
 * by id and stores them on the holder. unbind may run at most once afterward; it drops both its
 * own holder reference and the holder's view fields.
 */
package com.ralnevik.workoutapp.scheduledetail.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;
import com.ralnevik.workoutapp.R;

public class BannerModel$Holder_ViewBinding implements Unbinder {
  private BannerModel.Holder target;

  public BannerModel$Holder_ViewBinding(BannerModel.Holder target, View source) {
    this.target = target;

    target.coverPhotoImageView = ViewFinder.findViewAsType(source, R.id.cover_photo_image_view, "field 'coverPhotoImageView'", ImageView.class);
    target.scheduleNameTextView = ViewFinder.findViewAsType(source, R.id.schedule_name_text_view, "field 'scheduleNameTextView'", TextView.class);
    target.trainingLevelTextView = ViewFinder.findViewAsType(source, R.id.training_level_text_view, "field 'trainingLevelTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BannerModel.Holder target = this.target;
    // The holder is read into a local and the field is nulled before the views are cleared, so a
    // second unbind finds null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverPhotoImageView = null;
    target.scheduleNameTextView = null;
    target.trainingLevelTextView = null;
  }
}
