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
}
