/*
 * Binds the welcome fragment's four view fields from its inflated layout and clears them on
 * unbind. The constructor resolves each view by id through ViewFinder and writes it into the
 * fragment's package-private field. unbind nulls those same fields and drops the target.
 */
package com.ralnevik.workoutapp.onboarding.welcome;

import binding.ViewFinder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    target.bottomContainerLayout = ViewFinder.findRequiredViewAsType(source, R.id.bottom_container_layout, "field 'bottomContainerLayout'", LinearLayout.class);
    target.titleTextView = ViewFinder.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = ViewFinder.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitleTextView'", TextView.class);
    target.getStartedButton = ViewFinder.findRequiredViewAsType(source, R.id.get_started_button, "field 'getStartedButton'", Button.class);
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    // Unbinding twice fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomContainerLayout = null;
    target.titleTextView = null;
    target.subtitleTextView = null;
    target.getStartedButton = null;
  }
}
