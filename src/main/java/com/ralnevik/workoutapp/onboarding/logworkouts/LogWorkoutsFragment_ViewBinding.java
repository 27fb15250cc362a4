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

  /**
   * Looks up each bound view by id; the quoted field name is used in the error raised when a view
   * is missing.
   */
  public LogWorkoutsFragment_ViewBinding(LogWorkoutsFragment target, View source) {
    this.target = target;

    target.logWorkoutsRecyclerView = L1.a_2.findRequiredViewAsType(source, R.id.recyclerView, "field 'logWorkoutsRecyclerView'",
      EpoxyRecyclerView.class);
    target.bottomContainerLayout = L1.a_2.findRequiredViewAsType(source, R.id.bottomContainerLayout,
      "field 'bottomContainerLayout'", LinearLayout.class);
    target.titleTextView = L1.a_2.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'",
      TextView.class);
    target.subtitleTextView = L1.a_2.findRequiredViewAsType(source, R.id.subtitleTextView,
      "field 'subtitleTextView'", TextView.class);
    target.continueButton = L1.a_2.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'",
      Button.class);
  }
}
