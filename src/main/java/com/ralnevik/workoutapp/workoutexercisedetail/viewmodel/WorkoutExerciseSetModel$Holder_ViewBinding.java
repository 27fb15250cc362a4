/*
 * Wires the six view fields of a WorkoutExerciseSetModel.Holder to children of one row view, and
 * later clears them. The constructor looks up each id inside source and stores the view on target.
 * unbind nulls the same fields and drops target, so it can run only once per binding.
 */
package com.ralnevik.workoutapp.workoutexercisedetail.viewmodel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class WorkoutExerciseSetModel$Holder_ViewBinding implements Unbinder {
  private WorkoutExerciseSetModel.Holder target;

  public WorkoutExerciseSetModel$Holder_ViewBinding(WorkoutExerciseSetModel.Holder target, View source) {
    this.target = target;

    // Each lookup is a required find, so a row layout that lacks one of these ids fails here, and
    // the quoted field name appears in the error message.
    target.topLineView = butterknife.internal.Utils.findRequiredView(source, R.id.top_line_view, "field 'topLineView'");
    target.positionTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.position_text_view, "field 'positionTextView'", TextView.class);
    target.bottomLineView = butterknife.internal.Utils.findRequiredView(source, R.id.bottom_line_view, "field 'bottomLineView'");
    target.setNumberTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.set_number_text_view, "field 'setNumberTextView'", TextView.class);
    target.setDescriptionTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.set_description_text_view, "field 'setDescriptionTextView'", TextView.class);
    target.popupMenuButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.popup_menu_button, "field 'popupMenuButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    WorkoutExerciseSetModel.Holder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLineView = null;
    target.positionTextView = null;
    target.bottomLineView = null;
    target.setNumberTextView = null;
    target.setDescriptionTextView = null;
    target.popupMenuButton = null;
  }
}
