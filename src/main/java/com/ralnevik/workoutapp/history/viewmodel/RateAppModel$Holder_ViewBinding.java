/*
 * Looks up the rating card's title text and its negative and positive buttons under the root view
 * and stores them in a RateAppModel.Holder. unbind clears all three, so the holder stops
 * referencing the views. Unbind works once; a second call throws IllegalStateException.
 */
package com.ralnevik.workoutapp.history.viewmodel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class RateAppModel$Holder_ViewBinding implements Unbinder {
  private RateAppModel.Holder target;

  public RateAppModel$Holder_ViewBinding(RateAppModel.Holder target, View source) {
    this.target = target;

    target.titleTextView = ViewFinder.findViewAsType(source, R.id.app_rating_title_textview, "field 'titleTextView'", TextView.class);
    target.negativeButton = ViewFinder.findViewAsType(source, R.id.app_rating_negative_button, "field 'negativeButton'", Button.class);
    target.positiveButton = ViewFinder.findViewAsType(source, R.id.app_rating_positive_button, "field 'positiveButton'", Button.class);
  }

  @Override
  public void unbind() {
    RateAppModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.titleTextView = null;
    target.negativeButton = null;
    target.positiveButton = null;
  }
}
