/*
 * Binds the footer holder's go-premium button view and clears it on unbind.
 */
package com.ralnevik.workoutapp.schedules.viewmodel;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import binding.ViewFinder;
import com.ralnevik.workoutapp.R;

public class FooterModel$Holder_ViewBinding implements Unbinder {
  private FooterModel.Holder target;

  public FooterModel$Holder_ViewBinding(FooterModel.Holder target, View source) {
    this.target = target;

    // Looks the button up by its id in the item view and casts it to Button.
    target.goPremiumButton = ViewFinder.findRequiredView(source, R.id.go_premium_button, "field 'goPremiumButton'", Button.class);
  }

  @Override
  public void unbind() {
    FooterModel.Holder target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goPremiumButton = null;
  }
}
