/*
 * Connects a SubheaderModel.Holder to its row by finding the required subheader and subtitle
 * TextViews; findRequiredViewAsType throws if either id is missing or has another type. unbind
 * nulls both fields and can run only once, because it drops its holder reference first and throws
 * if that reference is already null.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class SubheaderModel$Holder_ViewBinding implements Unbinder {
  private SubheaderModel.Holder holder;

  @UiThread
  public SubheaderModel$Holder_ViewBinding(SubheaderModel.Holder holder, View view) {
    this.holder = holder;

    holder.subheaderTextView = Utils.findRequiredViewAsType(view, R.id.subheaderTextView, "field 'subheaderTextView'", TextView.class);
    holder.subtitleTextView = Utils.findRequiredViewAsType(view, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubheaderModel.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.subheaderTextView = null;
    holder.subtitleTextView = null;
  }
}
