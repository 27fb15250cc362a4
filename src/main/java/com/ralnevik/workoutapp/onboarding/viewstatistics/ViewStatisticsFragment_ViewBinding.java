/*
 * Wires the statistics fragment's view fields to views in an inflated layout and clears them
 * again. The constructor looks up each of the five views by id in source through ViewFinder and
 * stores it directly into the fragment's package-private fields. unbind drops the target and nulls
 * those same fields, so the fragment must not touch them afterwards.
 */
package com.ralnevik.workoutapp.onboarding.viewstatistics;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class ViewStatisticsFragment_ViewBinding implements Unbinder {
  private ViewStatisticsFragment target;

  public ViewStatisticsFragment_ViewBinding(ViewStatisticsFragment target, View source) {
    this.target = target;

    target.viewStatisticsRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.view_statistics_recycler_view, "field 'viewStatisticsRecyclerView'", EpoxyRecyclerView.class);
    target.bottomContainerLayout = ViewFinder.findRequiredViewAsType(source, R.id.bottom_container_layout, "field 'bottomContainerLayout'", LinearLayout.class);
    target.titleTextView = ViewFinder.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = ViewFinder.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitleTextView'", TextView.class);
    target.continueButton = ViewFinder.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", Button.class);
  }

  @Override
  public void unbind() {
    ViewStatisticsFragment target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatisticsRecyclerView = null;
    target.bottomContainerLayout = null;
    target.titleTextView = null;
    target.subtitleTextView = null;
    target.continueButton = null;
  }
}
