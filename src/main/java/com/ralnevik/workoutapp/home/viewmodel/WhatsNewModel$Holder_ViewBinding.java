/*
 * Looks up the feature list layout and the five buttons of a what's-new holder and nulls them
 * again on unbind.
 */
package com.ralnevik.workoutapp.home.viewmodel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class WhatsNewModel$Holder_ViewBinding implements Unbinder {
  private WhatsNewModel.Holder target;

  public WhatsNewModel$Holder_ViewBinding(WhatsNewModel.Holder target, View source) {
    this.target = target;

    // Every lookup is required and checked against the declared class, so the rate and dismiss ids
    // must be Buttons and the three social ids ImageButtons.
    target.featuresLayout = Utils.findRequiredViewAsType(source, R.id.featuresLayout, "field 'featuresLayout'", LinearLayout.class);
    target.rateAppButton = Utils.findRequiredViewAsType(source, R.id.rateAppButton, "field 'rateAppButton'", Button.class);
    target.instagramButton = Utils.findRequiredViewAsType(source, R.id.instagramButton, "field 'instagramButton'", ImageButton.class);
    target.twitterButton = Utils.findRequiredViewAsType(source, R.id.twitterButton, "field 'twitterButton'", ImageButton.class);
    target.facebookButton = Utils.findRequiredViewAsType(source, R.id.facebookButton, "field 'facebookButton'", ImageButton.class);
    target.dismissButton = Utils.findRequiredViewAsType(source, R.id.dismissButton, "field 'dismissButton'", Button.class);
  }

  @Override
  public void unbind() {
    WhatsNewModel.Holder target = this.target;
    // A second unbind throws because target is cleared on the first, which releases the holder's
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featuresLayout = null;
    target.rateAppButton = null;
    target.instagramButton = null;
    target.twitterButton = null;
    target.facebookButton = null;
    target.dismissButton = null;
  }
}
