/*
 * Attaches the header holder's two text views, found by id in source, and unbind detaches them.
 * unbind throws if it is called a second time, because the first call nulls target.
 */
package com.ralnevik.workoutapp.coachupgrade.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class CoachUpgradeHeaderModel$Holder_ViewBinding implements Unbinder {
  private CoachUpgradeHeaderModel.Holder target;

  public CoachUpgradeHeaderModel$Holder_ViewBinding(CoachUpgradeHeaderModel.Holder target,
      View source) {
    this.target = target;

    target.unlockCoachTextView = ViewFinder.findRequiredViewAsType(source, R.id.unlock_coach_text_view, "field 'unlockCoachTextView'", TextView.class);
    target.titleTextView = ViewFinder.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CoachUpgradeHeaderModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the holder and the views can be released and a repeat
    // call fails at the check above.
    this.target = null;

    target.unlockCoachTextView = null;
    target.titleTextView = null;
  }
}
