/*
 * Targets a TwoLineCardViewModel$ViewHolder from a source view, starting with a lookup of the
 * required iconImageViewContainer ViewGroup. That lookup throws if the layout lacks the id or the
 * view is not a ViewGroup.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class TwoLineCardViewModel$ViewHolder_ViewBinding implements Unbinder {

  @UiThread
  public TwoLineCardViewModel$ViewHolder_ViewBinding(TwoLineCardViewModel$ViewHolder target,
      View source) {
    ViewGroup iconImageViewContainer = Utils.findRequiredViewAsType(source, R.id.iconImageViewContainer, "field 'iconImageViewContainer'", ViewGroup.class);
    throw null;
  }

  @Override
  public void unbind() {
    // The constructor never completes, so no binding is ever held here.
  }
}
