/*
 * Looks up the toolbar and the five text input layouts of the edit-session form by resource ID and
 * stores them in the matching fields of an EditWorkoutSessionFragment. unbind later sets those
 * fields back to null. The quoted string passed with each lookup names the target field.
 */
package com.ralnevik.workoutapp.editworkoutsession;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.google.android.material.textfield.TextInputLayout;

public class EditWorkoutSessionFragment_ViewBinding implements Unbinder {
  private EditWorkoutSessionFragment target;

  /**
   * Every lookup is required and cast to the field's declared type. The inflated layout must
   * therefore contain all six IDs with compatible view classes.
   */
  public EditWorkoutSessionFragment_ViewBinding(EditWorkoutSessionFragment target, View source) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nameTextInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.name_text_input_layout, "field 'nameTextInputLayout'", TextInputLayout.class);
    target.startDateTextInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.start_date_text_input_layout, "field 'startDateTextInputLayout'", TextInputLayout.class);
    target.startTimeTextInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.start_time_text_input_layout, "field 'startTimeTextInputLayout'", TextInputLayout.class);
    target.endDateTextInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.end_date_text_input_layout, "field 'endDateTextInputLayout'", TextInputLayout.class);
    target.endTimeTextInputLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.end_time_text_input_layout, "field 'endTimeTextInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    EditWorkoutSessionFragment target = this.target;
    // Clearing can happen only once. A repeated call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binder cannot be reused even before the fields are
    // nulled.
    this.target = null;

    // Nulling the fields lets the views be released with the destroyed view hierarchy while the
    // fragment itself lives on.
    target.toolbar = null;
    target.nameTextInputLayout = null;
    target.startDateTextInputLayout = null;
    target.startTimeTextInputLayout = null;
    target.endDateTextInputLayout = null;
    target.endTimeTextInputLayout = null;
  }
}
