/*
 * Connects a SubheaderViewModel.ViewHolder to its item view by finding the required subheader and
 * subtitle TextViews, throwing if either id is absent or not a TextView. The ViewHolder's
 * constructor reaches this through ButterKnife.bind. unbind nulls both fields and throws on a
 * second call because it clears its holder reference first.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class SubheaderViewModel$ViewHolder_ViewBinding implements Unbinder {
  private SubheaderViewModel.ViewHolder holder;

  @UiThread
  public SubheaderViewModel$ViewHolder_ViewBinding(SubheaderViewModel.ViewHolder holder, View view) {
    this.holder = holder;

    holder.subheaderTextView = Utils.findRequiredViewAsType(view, R.id.subheaderTextView, "field 'subheaderTextView'", TextView.class);
    holder.subtitleTextView = Utils.findRequiredViewAsType(view, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubheaderViewModel.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.subheaderTextView = null;
    holder.subtitleTextView = null;
  }
}
