/*
 * Binds the title holder's single text view, found in source by id, and unbind clears it. Calling
 * unbind twice throws.
 */
package com.ralnevik.workoutapp.coachupgrade.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class CoachUpgradeTitleModel$Holder_ViewBinding implements Unbinder {
  private CoachUpgradeTitleModel.Holder target;

  public CoachUpgradeTitleModel$Holder_ViewBinding(CoachUpgradeTitleModel.Holder target,
      View source) {
    this.target = target;

    target.titleTextView = ViewFinder.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CoachUpgradeTitleModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared ahead of the field, so a second call stops at the check above.
    this.target = null;

    target.titleTextView = null;
  }
}
