/*
 * Finds the four views a PhotoModel.Holder needs inside one item view and stores them in the
 * holder's fields; unbind clears them again. unbind may run only once per instance.
 */
package com.ralnevik.workoutapp.photopicker.viewmodel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class PhotoModel$Holder_ViewBinding implements Unbinder {
  private PhotoModel.Holder target;

  public PhotoModel$Holder_ViewBinding(PhotoModel.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted field name appears in that error.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'itemLayout'", ViewGroup.class);
    target.photoImageView =
        Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'photoImageView'", ImageView.class);
    target.photographerNameTextView =
        Utils.findRequiredViewAsType(
            source,
            R.id.text_photographer_name,
            "field 'photographerNameTextView'",
            TextView.class);
    target.checkMarkLayout =
        Utils.findRequiredViewAsType(source, R.id.layout_check_mark, "field 'checkMarkLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PhotoModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails the check above.
    this.target = null;

    target.itemLayout = null;
    target.photoImageView = null;
    target.photographerNameTextView = null;
    target.checkMarkLayout = null;
  }
}
