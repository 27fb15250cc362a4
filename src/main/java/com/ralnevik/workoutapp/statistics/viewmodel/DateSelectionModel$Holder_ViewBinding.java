/*
 * Connects a DateSelectionModel.Holder to its layout by finding the previous and next buttons and
 * the date text view. It clears all three references again on unbind.
 */
package com.ralnevik.workoutapp.statistics.viewmodel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import com.ralnevik.workoutapp.R;

public class DateSelectionModel$Holder_ViewBinding implements Unbinder {
  private DateSelectionModel.Holder target;

  public DateSelectionModel$Holder_ViewBinding(DateSelectionModel.Holder target, View source) {
    this.target = target;

    target.previousButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.previous_button, "field 'previousButton'", ImageButton.class);
    target.dateTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'dateTextView'", TextView.class);
    target.nextButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    DateSelectionModel.Holder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previousButton = null;
    target.dateTextView = null;
    target.nextButton = null;
  }
}
