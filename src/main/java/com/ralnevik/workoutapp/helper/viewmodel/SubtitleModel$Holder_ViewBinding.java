/*
 * Connects a SubtitleModel.Holder to its row by finding the required subtitleTextView, throwing if
 * it is missing or not a TextView. unbind nulls that field and throws if called a second time,
 * since it clears its stored holder first.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class SubtitleModel$Holder_ViewBinding implements Unbinder {
  private SubtitleModel.Holder holder;

  @UiThread
  public SubtitleModel$Holder_ViewBinding(SubtitleModel.Holder holder, View view) {
    this.holder = holder;

    holder.subtitleTextView = Utils.findRequiredViewAsType(view, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubtitleModel.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.subtitleTextView = null;
  }
}
