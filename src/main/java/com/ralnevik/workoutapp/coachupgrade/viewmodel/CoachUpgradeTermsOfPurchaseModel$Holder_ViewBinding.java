/*
 * Looks up the terms text view in source by id and assigns it to the terms holder. unbind clears
 * it, and a second unbind throws because target is already null.
 */
package com.ralnevik.workoutapp.coachupgrade.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class CoachUpgradeTermsOfPurchaseModel$Holder_ViewBinding implements Unbinder {
  private CoachUpgradeTermsOfPurchaseModel.Holder target;

  public CoachUpgradeTermsOfPurchaseModel$Holder_ViewBinding(
      CoachUpgradeTermsOfPurchaseModel.Holder target, View source) {
    this.target = target;

    target.termsTextView = ViewFinder.findRequiredViewAsType(source, R.id.terms_text_view, "field 'termsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CoachUpgradeTermsOfPurchaseModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the field, so the check above catches a second call.
    this.target = null;

    target.termsTextView = null;
  }
}
