/*
 * Connects the 25 view fields of WorkoutSessionSetModel.Holder to views found by id under a root
 * view, and nulls them again on unbind. The holder's bind methods, applyCorners and the text
 * watcher setters all read these fields directly, so the constructor must run before any of them.
 * Each lookup checks both that the id exists and that the view has the expected type. As a result,
 * a layout that drops or retypes one of these ids fails at construction rather than later inside a
 * bind call.
 */
package com.ralnevik.workoutapp.workoutsessionexercise.viewmodel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.NumberPicker;
import com.ralnevik.workoutapp.customviews.SquareImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Keeps the holder only between construction and unbind. A null target marks the bindings as
 * already cleared.
 */
public class WorkoutSessionSetModel$Holder_ViewBinding implements Unbinder {
  private WorkoutSessionSetModel.Holder target;

  /**
   * Each quoted field name is used by ButterKnife in the error it raises when the id is missing or
   * the view is another type, which points a layout editor straight at the failing field.
   */
  public WorkoutSessionSetModel$Holder_ViewBinding(WorkoutSessionSetModel.Holder target, View source) {
    this.target = target;

    // The card, together with the complete button bound at the end, are the two views whose shape
    // corners applyCorners rewrites.
    target.cardView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.set_card_view, "field 'cardView'", MaterialCardView.class);
    // Views of the header shown while the set is incomplete: the container, the set number label
    // and the optional description line.
    target.incompleteSetHeaderLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.incomplete_set_header_layout, "field 'incompleteSetHeaderLayout'", LinearLayout.class);
    target.setTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.set_text_view, "field 'setTextView'", TextView.class);
    target.setInformationTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.set_information_text_view, "field 'setInformationTextView'", TextView.class);
    // Views of the header shown once the set is complete: container, set number, summary title,
    // set type flags and notes.
    target.completedSetHeaderLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.completed_set_header_layout, "field 'completedSetHeaderLayout'", RelativeLayout.class);
    target.completedSetTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.completed_set_text_view, "field 'completedSetTextView'", TextView.class);
    target.completedSetTitleTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.completed_set_title_text_view, "field 'completedSetTitleTextView'", TextView.class);
    target.setTypeTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.set_type_text_view, "field 'setTypeTextView'", TextView.class);
    target.notesTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.set_notes_text_view, "field 'notesTextView'", TextView.class);
    // The popup button opens the per-set action menu built in the model's bind.
    target.popupMenuButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.set_popup_menu_button, "field 'popupMenuButton'", ImageButton.class);
    // Input area: weight, distance, reps and duration each have a row container whose visibility
    // follows the exercise category, plus a label and either a number picker or a value text view.
    target.inputDataLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.input_data_layout, "field 'inputDataLayout'", LinearLayout.class);
    target.weightLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.weight_layout, "field 'weightLayout'", RelativeLayout.class);
    target.weightTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.weight_text_view, "field 'weightTextView'", TextView.class);
    target.weightNumberPicker = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.weight_number_picker, "field 'weightNumberPicker'", NumberPicker.class);
    target.distanceLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.distance_layout, "field 'distanceLayout'", RelativeLayout.class);
    target.distanceTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.distance_text_view, "field 'distanceTextView'", TextView.class);
    target.distanceNumberPicker = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.distance_number_picker, "field 'distanceNumberPicker'", NumberPicker.class);
    target.repsLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reps_layout, "field 'repsLayout'", RelativeLayout.class);
    target.repsTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reps_text_view, "field 'repsTextView'", TextView.class);
    target.repsNumberPicker = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reps_number_picker, "field 'repsNumberPicker'", NumberPicker.class);
    target.durationLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.duration_layout, "field 'durationLayout'", RelativeLayout.class);
    target.durationTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.duration_text_view, "field 'durationTextView'", TextView.class);
    target.durationValueTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.duration_value_text_view, "field 'durationValueTextView'", TextView.class);
    // The timer image and the complete button sit with the inputs. Tapping the complete button
    // runs the model's completeSet validation.
    target.startTimerImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.start_timer_image_view, "field 'startTimerImageView'", SquareImageView.class);
    target.completeSetButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.complete_set_button, "field 'completeSetButton'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    // Copying the target and clearing the field before releasing views makes a repeated unbind
    // throw instead of silently nulling an already released holder.
    WorkoutSessionSetModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view reference is released. The holder's private text watcher fields are not set
    // by the constructor and are not cleared here.
    target.cardView = null;
    target.incompleteSetHeaderLayout = null;
    target.setTextView = null;
    target.setInformationTextView = null;
    target.completedSetHeaderLayout = null;
    target.completedSetTextView = null;
    target.completedSetTitleTextView = null;
    target.setTypeTextView = null;
    target.notesTextView = null;
    target.popupMenuButton = null;
    target.inputDataLayout = null;
    target.weightLayout = null;
    target.weightTextView = null;
    target.weightNumberPicker = null;
    target.distanceLayout = null;
    target.distanceTextView = null;
    target.distanceNumberPicker = null;
    target.repsLayout = null;
    target.repsTextView = null;
    target.repsNumberPicker = null;
    target.durationLayout = null;
    target.durationTextView = null;
    target.durationValueTextView = null;
    target.startTimerImageView = null;
    target.completeSetButton = null;
  }
}
