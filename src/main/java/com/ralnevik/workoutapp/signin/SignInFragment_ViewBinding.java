/*
 * Binds the four view fields of SignInFragment from a root view by ID and clears them on unbind.
 * Each lookup passes the field name as a description alongside the ID and expected type.
 */
package com.ralnevik.workoutapp.signin;

import binding.ViewFinder;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.google.android.gms.common.SignInButton;

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  /**
   * The fields are assigned directly, so they must not be private in SignInFragment.
   */
  public SignInFragment_ViewBinding(SignInFragment target, View source) {
    this.target = target;

    target.contentLayout = ViewFinder.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ViewGroup.class);
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.signInButton = ViewFinder.findRequiredViewAsType(source, R.id.sign_in_button, "field 'signInButton'", SignInButton.class);
    target.progressBarLayout = ViewFinder.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer holds the fragment.
    this.target = null;

    target.contentLayout = null;
    target.toolbar = null;
    target.signInButton = null;
    target.progressBarLayout = null;
  }
}
