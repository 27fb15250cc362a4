/*
 * Connects the fragment's view fields to the inflated layout and disconnects them again. The
 * constructor looks up each view by id and expected class, passing a label that names the field.
 * unbind clears the target and every field, and throws if called a second time because the target
 * is already null.
 */
package com.ralnevik.workoutapp.shareworkoutsession;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.ralnevik.workoutapp.R;

public class ShareWorkoutSessionFragment_ViewBinding implements Unbinder {
  private ShareWorkoutSessionFragment target;

  public ShareWorkoutSessionFragment_ViewBinding(ShareWorkoutSessionFragment target, View source) {
    this.target = target;

    target.toolbar = ViewFinder.findRequiredView(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shareWorkoutSessionRecyclerView = ViewFinder.findRequiredView(source, R.id.shareWorkoutSessionRecyclerView, "field 'shareWorkoutSessionRecyclerView'", RecyclerView.class);
    target.instagramLayout = ViewFinder.findRequiredView(source, R.id.instagramLayout, "field 'instagramLayout'", RelativeLayout.class);
    target.moreLayout = ViewFinder.findRequiredView(source, R.id.moreLayout, "field 'moreLayout'", RelativeLayout.class);
    target.tagUsTextView = ViewFinder.findRequiredView(source, R.id.tagUsTextView, "field 'tagUsTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so a
    // repeat call hits the null check.
    ShareWorkoutSessionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.shareWorkoutSessionRecyclerView = null;
    target.instagramLayout = null;
    target.moreLayout = null;
    target.tagUsTextView = null;
  }
}
