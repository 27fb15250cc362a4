/*
 * Looks up the four child views of a superset row by resource ID and stores each in the matching
 * field of a SupersetViewModel.ViewHolder. unbind later sets those fields back to null. The quoted
 * string passed with each lookup names the target field.
 */
package com.ralnevik.workoutapp.editworkout.viewmodel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class SupersetViewModel$ViewHolder_ViewBinding implements Unbinder {
  private SupersetViewModel.ViewHolder target;

  /**
   * Each lookup is cast to the type the field expects. All four IDs must therefore exist in the
   * layout passed as source.
   */
  public SupersetViewModel$ViewHolder_ViewBinding(SupersetViewModel.ViewHolder target, View source) {
    this.target = target;

    target.dragVerticalView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.drag_vertical_view, "field 'dragVerticalView'", ImageView.class);
    target.numberOfExercisesTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.number_of_exercises_text_view, "field 'numberOfExercisesTextView'", TextView.class);
    target.popupMenuButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.popup_menu_button, "field 'popupMenuButton'", ImageButton.class);
    target.supersetRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.superset_recycler_view, "field 'supersetRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SupersetViewModel.ViewHolder target = this.target;
    // Bindings can be cleared only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even this first call leaves the
    // binder unusable.
    this.target = null;

    target.dragVerticalView = null;
    target.numberOfExercisesTextView = null;
    target.popupMenuButton = null;
    target.supersetRecyclerView = null;
  }
}
