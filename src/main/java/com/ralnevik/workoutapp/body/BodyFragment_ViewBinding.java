/*
 * Binds and releases the fragment's RecyclerView field. The constructor looks up the required view
 * by id and fails if it is missing or of the wrong type. unbind clears both the field and the
 * target, and throws if called a second time.
 */
package com.ralnevik.workoutapp.body;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import binding.ViewFinder;

import com.ralnevik.workoutapp.R;

public class BodyFragment_ViewBinding implements Unbinder {
  private BodyFragment target;

  public BodyFragment_ViewBinding(BodyFragment target, View source) {
    this.target = target;

    target.bodyRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.body_recycler_view, "field 'bodyRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BodyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyRecyclerView = null;
  }
}
