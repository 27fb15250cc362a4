/*
 * Binds the two text views of a plates-per-side row into the adapter's ViewHolder and clears them
 * on unbind, which may be called once. A missing id or a view of another type makes the
 * constructor throw.
 */
package com.ralnevik.workoutapp.platecalculator;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class PlatesPerSideAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlatesPerSideAdapter.ViewHolder target;

  public PlatesPerSideAdapter$ViewHolder_ViewBinding(
      PlatesPerSideAdapter.ViewHolder target, View source) {
    this.target = target;

    target.numberOfPlatesTextView =
        Utils.findRequiredViewAsType(
            source, R.id.text_number_of_plates, "field 'numberOfPlatesTextView'", TextView.class);
    target.weightTextView = Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'weightTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PlatesPerSideAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails the check above.
    this.target = null;

    target.numberOfPlatesTextView = null;
    target.weightTextView = null;
  }
}
