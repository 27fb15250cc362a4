/*
 * Connects the sixteen annotated view fields of WorkoutExerciseSetDetailFragment to views inside
 * an inflated layout, and later disconnects them. The constructor resolves each id against source
 * and casts the view to the field's type. unbind nulls every one of those fields and forgets
 * target, so it may run only once per binding.
 */
package com.ralnevik.workoutapp.workoutexercisesetdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.NumberPicker;

public class WorkoutExerciseSetDetailFragment_ViewBinding implements Unbinder {
  private WorkoutExerciseSetDetailFragment target;

  public WorkoutExerciseSetDetailFragment_ViewBinding(WorkoutExerciseSetDetailFragment target, View source) {
    // target is kept only so that unbind can clear the same object later.
    this.target = target;

    // Every lookup is required and typed. A missing id, or a view of another class, fails at this
    // point with the field named in the message, so the layout and these fields must change
    // together.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.errorTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.error_text_view, "field 'errorTextView'", TextView.class);
    target.setNumberTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.set_number_text_view, "field 'setNumberTextView'", TextView.class);
    target.warmUpCheckBox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.warm_up_check_box, "field 'warmUpCheckBox'", CheckBox.class);
    target.dropSetCheckBox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.drop_set_check_box, "field 'dropSetCheckBox'", CheckBox.class);
    target.untilFailureCheckBox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.until_failure_check_box, "field 'untilFailureCheckBox'", CheckBox.class);
    // The three row layouts are bound as ViewGroup, so their ids must point at container views
    // rather than plain views.
    target.minRepsLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.min_reps_layout, "field 'minRepsLayout'", ViewGroup.class);
    // NumberPicker here is the app's own widget, not the platform one, and the layout must use
    // that class.
    target.minRepsNumberPicker = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.min_reps_number_picker, "field 'minRepsNumberPicker'", NumberPicker.class);
    target.maxRepsLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.max_reps_layout, "field 'maxRepsLayout'", ViewGroup.class);
    target.maxRepsNumberPicker = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.max_reps_number_picker, "field 'maxRepsNumberPicker'", NumberPicker.class);
    target.durationLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.duration_layout, "field 'durationLayout'", ViewGroup.class);
    target.durationTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.duration_text_view, "field 'durationTextView'", TextView.class);
    target.restTimeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rest_time_layout, "field 'restTimeLayout'", ViewGroup.class);
    target.restTimeTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rest_time_text_view, "field 'restTimeTextView'", TextView.class);
    target.saveButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", Button.class);
    target.applyAllButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.apply_all_button, "field 'applyAllButton'", Button.class);
  }

  @Override
  public void unbind() {
    WorkoutExerciseSetDetailFragment target = this.target;
    // Calling unbind twice throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to it. The fragment
    // must not touch these views after this point.
    target.toolbar = null;
    target.errorTextView = null;
    target.setNumberTextView = null;
    target.warmUpCheckBox = null;
    target.dropSetCheckBox = null;
    target.untilFailureCheckBox = null;
    target.minRepsLayout = null;
    target.minRepsNumberPicker = null;
    target.maxRepsLayout = null;
    target.maxRepsNumberPicker = null;
    target.durationLayout = null;
    target.durationTextView = null;
    target.restTimeLayout = null;
    target.restTimeTextView = null;
    target.saveButton = null;
    target.applyAllButton = null;
  }
}
