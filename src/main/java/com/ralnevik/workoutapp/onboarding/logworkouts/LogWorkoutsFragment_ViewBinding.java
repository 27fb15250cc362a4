/*
 * Binds the five views LogWorkoutsFragment declares with @BindView from an inflated root view, and
 * clears those fields again on unbind.
 */
package com.ralnevik.workoutapp.onboarding.logworkouts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralnevik.workoutapp.R;

/**
 * Simple binding to bind views into this fragment.
 */
public class LogWorkoutsFragment_ViewBinding implements Unbinder {

  private LogWorkoutsFragment target;

  public LogWorkoutsFragment_ViewBinding(LogWorkoutsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source has no view with the id or the view is of another
    // class; the quoted field name goes into that error message.
    target.logWorkoutsRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'logWorkoutsRecyclerView'",
      EpoxyRecyclerView.class);
    target.bottomContainerLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottomContainerLayout,
      "field 'bottomContainerLayout'", LinearLayout.class);
    target.titleTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'",
      TextView.class);
    target.subtitleTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subtitleTextView,
      "field 'subtitleTextView'", TextView.class);
    target.continueButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'",
      Button.class);
  }

  @Override
  public void unbind() {
    LogWorkoutsFragment target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the check above fails on any later call.
    this.target = null;

    target.logWorkoutsRecyclerView = null;
    target.bottomContainerLayout = null;
    target.titleTextView = null;
    target.subtitleTextView = null;
    target.continueButton = null;
  }
}
