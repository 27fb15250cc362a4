/*
 * Finds the retry button by id in the error row's view and stores it on ErrorModel.Holder. unbind
 * nulls both the stored holder and the button field, and throws IllegalStateException when called
 * a second time.
 */
package com.ralnevik.workoutapp.scheduledetail.viewmodel;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import binding.ViewFinder;
import com.ralnevik.workoutapp.R;

public class ErrorModel$Holder_ViewBinding implements Unbinder {
  private ErrorModel.Holder target;

  public ErrorModel$Holder_ViewBinding(ErrorModel.Holder target, View source) {
    this.target = target;

    target.retryButton = ViewFinder.findViewAsType(source, R.id.retry_button, "field 'retryButton'", Button.class);
  }

  @Override
  public void unbind() {
    ErrorModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retryButton = null;
  }
}
