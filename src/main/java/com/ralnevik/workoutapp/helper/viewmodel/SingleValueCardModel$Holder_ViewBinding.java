/*
 * Connects a SingleValueCardModel.Holder to its inflated row by looking up the title and value
 * TextViews, and later disconnects them. The constructor fails fast through findRequiredViewAsType
 * if either id is missing or is not a TextView. unbind works only once, since it clears its holder
 * reference before nulling the fields and throws when that reference is already gone.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class SingleValueCardModel$Holder_ViewBinding implements Unbinder {
  private SingleValueCardModel.Holder holder;

  @UiThread
  public SingleValueCardModel$Holder_ViewBinding(SingleValueCardModel.Holder holder, View view) {
    this.holder = holder;

    holder.titleTextView = Utils.findRequiredViewAsType(view, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    holder.valueTextView = Utils.findRequiredViewAsType(view, R.id.valueTextView, "field 'valueTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleValueCardModel.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.titleTextView = null;
    holder.valueTextView = null;
  }
}
