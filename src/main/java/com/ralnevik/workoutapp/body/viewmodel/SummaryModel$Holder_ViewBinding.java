/*
 * Sets the holder's RecyclerView by id lookup under the source view, failing if the view is absent
 * or of another type, and nulls it on unbind. The target is cleared on the first unbind, so
 * calling unbind again throws.
 */
package com.ralnevik.workoutapp.body.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class SummaryModel$Holder_ViewBinding implements Unbinder {
  private SummaryModel.Holder target;

  public SummaryModel$Holder_ViewBinding(SummaryModel.Holder target, View source) {
    this.target = target;

    target.summaryRecyclerView = Utils.findRequiredViewAsType(source, R.id.summary_recycler_view, "field 'summaryRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SummaryModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.summaryRecyclerView = null;
  }
}
