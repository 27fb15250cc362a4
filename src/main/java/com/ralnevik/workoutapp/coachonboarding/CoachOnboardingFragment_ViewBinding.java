/*
 * Binds the onboarding fragment's RecyclerView and get-started button from the inflated view by
 * id. unbind clears both fields and this binding's own target reference.
 */
package com.ralnevik.workoutapp.coachonboarding;

import binding.ViewFinder;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class CoachOnboardingFragment_ViewBinding implements Unbinder {
  private CoachOnboardingFragment target;

  public CoachOnboardingFragment_ViewBinding(CoachOnboardingFragment target, View source) {
    this.target = target;

    target.coachOnboardingRecyclerView = ViewFinder.findViewAsType(source, R.id.coach_onboarding_recycler_view, "field 'coachOnboardingRecyclerView'", RecyclerView.class);
    target.getStartedButton = ViewFinder.findViewAsType(source, R.id.get_started_button, "field 'getStartedButton'", Button.class);
  }

  @Override
  public void unbind() {
    CoachOnboardingFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException, because target is already null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coachOnboardingRecyclerView = null;
    target.getStartedButton = null;
  }
}
