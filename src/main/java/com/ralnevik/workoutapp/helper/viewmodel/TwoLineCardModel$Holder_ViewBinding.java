/*
 * Connects a TwoLineCardModel.Holder to its inflated card by looking up the icon container, the
 * icon image and two text views, each required to exist with the stated type. The container is
 * fetched as a plain ViewGroup; TwoLineCardModel then reads and tints its background. unbind
 * clears the stored holder first and throws if it is already cleared, so each binding can be
 * undone only once, after which all four holder fields are null.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class TwoLineCardModel$Holder_ViewBinding implements Unbinder {
  private TwoLineCardModel.Holder holder;

  @UiThread
  public TwoLineCardModel$Holder_ViewBinding(TwoLineCardModel.Holder holder, View view) {
    this.holder = holder;

    holder.iconImageViewContainer = Utils.findRequiredViewAsType(view, R.id.iconImageViewContainer, "field 'iconImageViewContainer'", ViewGroup.class);
    holder.iconImageView = Utils.findRequiredViewAsType(view, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    holder.primaryTextView = Utils.findRequiredViewAsType(view, R.id.primaryTextView, "field 'primaryTextView'", TextView.class);
    holder.secondaryTextView = Utils.findRequiredViewAsType(view, R.id.secondaryTextView, "field 'secondaryTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoLineCardModel.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.iconImageViewContainer = null;
    holder.iconImageView = null;
    holder.primaryTextView = null;
    holder.secondaryTextView = null;
  }
}
