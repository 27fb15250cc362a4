package com.ralnevik.workoutapp.workoutsessionexercise.viewmodel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.customviews.NumberPicker;
import com.ralnevik.workoutapp.customviews.SquareImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Fills all the set holder's view fields from the inflated row, by view ID and expected widget
 * type.
 */
public class WorkoutSessionSetModel$Holder_ViewBinding implements Unbinder {
  private WorkoutSessionSetModel.Holder target;

  public WorkoutSessionSetModel$Holder_ViewBinding(WorkoutSessionSetModel.Holder target, View source) {
    this.target = target;

    // Every ID here must exist in the set layout with the listed type. Holder.bind uses all of
    // these fields without null checks.
    target.cardView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296429, "field 'cardView'", MaterialCardView.class);
    target.incompleteSetHeaderLayout = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296705, "field 'incompleteSetHeaderLayout'", LinearLayout.class);
    target.setTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131297056, "field 'setTextView'", TextView.class);
    target.setInformationTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131297054, "field 'setInformationTextView'", TextView.class);
    target.completedSetHeaderLayout = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296465, "field 'completedSetHeaderLayout'", RelativeLayout.class);
    target.completedSetTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296466, "field 'completedSetTextView'", TextView.class);
    target.completedSetTitleTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296467, "field 'completedSetTitleTextView'", TextView.class);
    target.setTypeTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131297057, "field 'setTypeTextView'", TextView.class);
    target.notesTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296889, "field 'notesTextView'", TextView.class);
    target.popupMenuButton = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296933, "field 'popupMenuButton'", ImageButton.class);
    target.inputDataLayout = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296710, "field 'inputDataLayout'", LinearLayout.class);
    target.weightLayout = butterknife.internal.Utils.findRequiredViewAsType(source, 2131297242, "field 'weightLayout'", RelativeLayout.class);
    target.weightTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131297245, "field 'weightTextView'", TextView.class);
    // The number pickers are bound here before the model attaches text watchers to their edit
    // texts.
    target.weightNumberPicker = butterknife.internal.Utils.findRequiredViewAsType(source, 2131297243, "field 'weightNumberPicker'", NumberPicker.class);
    target.distanceLayout = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296536, "field 'distanceLayout'", RelativeLayout.class);
    target.distanceTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296539, "field 'distanceTextView'", TextView.class);
    target.distanceNumberPicker = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296537, "field 'distanceNumberPicker'", NumberPicker.class);
    target.repsLayout = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296984, "field 'repsLayout'", RelativeLayout.class);
    target.repsTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296986, "field 'repsTextView'", TextView.class);
    target.repsNumberPicker = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296985, "field 'repsNumberPicker'", NumberPicker.class);
    target.durationLayout = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296553, "field 'durationLayout'", RelativeLayout.class);
    target.durationTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296554, "field 'durationTextView'", TextView.class);
    target.durationValueTextView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296556, "field 'durationValueTextView'", TextView.class);
    target.startTimerImageView = butterknife.internal.Utils.findRequiredViewAsType(source, 2131297108, "field 'startTimerImageView'", SquareImageView.class);
    target.completeSetButton = butterknife.internal.Utils.findRequiredViewAsType(source, 2131296464, "field 'completeSetButton'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    WorkoutSessionSetModel.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
