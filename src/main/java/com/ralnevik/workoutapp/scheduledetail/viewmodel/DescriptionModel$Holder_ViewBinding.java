/*
 * Fills DescriptionModel.Holder's single text view from the row view by id, and clears it again on
 * unbind. A second unbind throws IllegalStateException because the first one nulls the stored
 * holder before clearing the field.
 */
package com.ralnevik.workoutapp.scheduledetail.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;
import com.ralnevik.workoutapp.R;

public class DescriptionModel$Holder_ViewBinding implements Unbinder {
  private DescriptionModel.Holder target;

  public DescriptionModel$Holder_ViewBinding(DescriptionModel.Holder target, View source) {
    this.target = target;

    target.scheduleDescriptionTextView = ViewFinder.findViewAsType(source, R.id.schedule_description_text_view, "field 'scheduleDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DescriptionModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scheduleDescriptionTextView = null;
  }
}
