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
    target.cardView = L1.a_2.findRequiredViewAsType(source, 2131296429, "field 'cardView'", MaterialCardView.class);
    target.incompleteSetHeaderLayout = L1.a_2.findRequiredViewAsType(source, 2131296705, "field 'incompleteSetHeaderLayout'", LinearLayout.class);
    target.setTextView = L1.a_2.findRequiredViewAsType(source, 2131297056, "field 'setTextView'", TextView.class);
    target.setInformationTextView = L1.a_2.findRequiredViewAsType(source, 2131297054, "field 'setInformationTextView'", TextView.class);
    target.completedSetHeaderLayout = L1.a_2.findRequiredViewAsType(source, 2131296465, "field 'completedSetHeaderLayout'", RelativeLayout.class);
    target.completedSetTextView = L1.a_2.findRequiredViewAsType(source, 2131296466, "field 'completedSetTextView'", TextView.class);
    target.completedSetTitleTextView = L1.a_2.findRequiredViewAsType(source, 2131296467, "field 'completedSetTitleTextView'", TextView.class);
    target.setTypeTextView = L1.a_2.findRequiredViewAsType(source, 2131297057, "field 'setTypeTextView'", TextView.class);
    target.notesTextView = L1.a_2.findRequiredViewAsType(source, 2131296889, "field 'notesTextView'", TextView.class);
    target.popupMenuButton = L1.a_2.findRequiredViewAsType(source, 2131296933, "field 'popupMenuButton'", ImageButton.class);
    target.inputDataLayout = L1.a_2.findRequiredViewAsType(source, 2131296710, "field 'inputDataLayout'", LinearLayout.class);
    target.weightLayout = L1.a_2.findRequiredViewAsType(source, 2131297242, "field 'weightLayout'", RelativeLayout.class);
    target.weightTextView = L1.a_2.findRequiredViewAsType(source, 2131297245, "field 'weightTextView'", TextView.class);
    // The number pickers are bound here before the model attaches text watchers to their edit
    // texts.
    target.weightNumberPicker = L1.a_2.findRequiredViewAsType(source, 2131297243, "field 'weightNumberPicker'", NumberPicker.class);
    target.distanceLayout = L1.a_2.findRequiredViewAsType(source, 2131296536, "field 'distanceLayout'", RelativeLayout.class);
    target.distanceTextView = L1.a_2.findRequiredViewAsType(source, 2131296539, "field 'distanceTextView'", TextView.class);
    target.distanceNumberPicker = L1.a_2.findRequiredViewAsType(source, 2131296537, "field 'distanceNumberPicker'", NumberPicker.class);
    target.repsLayout = L1.a_2.findRequiredViewAsType(source, 2131296984, "field 'repsLayout'", RelativeLayout.class);
    target.repsTextView = L1.a_2.findRequiredViewAsType(source, 2131296986, "field 'repsTextView'", TextView.class);
    target.repsNumberPicker = L1.a_2.findRequiredViewAsType(source, 2131296985, "field 'repsNumberPicker'", NumberPicker.class);
    target.durationLayout = L1.a_2.findRequiredViewAsType(source, 2131296553, "field 'durationLayout'", RelativeLayout.class);
    target.durationTextView = L1.a_2.findRequiredViewAsType(source, 2131296554, "field 'durationTextView'", TextView.class);
    target.durationValueTextView = L1.a_2.findRequiredViewAsType(source, 2131296556, "field 'durationValueTextView'", TextView.class);
    target.startTimerImageView = L1.a_2.findRequiredViewAsType(source, 2131297108, "field 'startTimerImageView'", SquareImageView.class);
    target.completeSetButton = L1.a_2.findRequiredViewAsType(source, 2131296464, "field 'completeSetButton'", MaterialButton.class);
  }
}
