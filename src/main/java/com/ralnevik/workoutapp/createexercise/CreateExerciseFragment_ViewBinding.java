/*
 * Binds and releases the fragment's view fields. The constructor looks up each view id in the
 * inflated root and assigns the view to the matching fragment field, and unbind sets those fields
 * back to null. This is the class ButterKnife.bind resolves to for CreateExerciseFragment in
 * onCreateView.
 */
package com.ralnevik.workoutapp.createexercise;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;
import com.google.android.material.textfield.TextInputLayout;

public class CreateExerciseFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound. unbind clears it, and that also marks the binding as used up.
     */
    private CreateExerciseFragment target;

    /**
     * findRequiredViewAsType throws, naming the field in its message, when an id is missing from
     * the layout or has another view type. The layout and these fields must therefore stay in
     * step, and the description strings serve only those messages.
     */
    public CreateExerciseFragment_ViewBinding(CreateExerciseFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.exerciseImageLayout = Utils.findRequiredViewAsType(source,
                R.id.relly_exercise_image, "field 'exerciseImageLayout'", RelativeLayout.class);
        target.blurredExerciseImageView = Utils.findRequiredViewAsType(source,
                R.id.iv_blurred_exercise, "field 'blurredExerciseImageView'", ImageView.class);
        target.exerciseImageView = Utils.findRequiredViewAsType(source,
                R.id.iv_exercise_image, "field 'exerciseImageView'", ImageView.class);
        target.exercisePlaceholderImageView = Utils.findRequiredViewAsType(source,
                R.id.iv_exercise_place_holder, "field 'exercisePlaceholderImageView'", ImageView.class);
        target.exerciseImageProgressBar = Utils.findRequiredViewAsType(source,
                R.id.pb_exercise_image, "field 'exerciseImageProgressBar'", ProgressBar.class);
        target.exerciseImageErrorView = Utils.findRequiredViewAsType(source,
                R.id.iv_exercise_image_error, "field 'exerciseImageErrorView'", ImageView.class);
        target.exerciseNameTextInputLayout = Utils.findRequiredViewAsType(source,
                R.id.til_exercise_name, "field 'exerciseNameTextInputLayout'", TextInputLayout.class);
        target.exerciseInstructionsTextInputLayout = Utils.findRequiredViewAsType(source,
                R.id.til_exercise_instructions, "field 'exerciseInstructionsTextInputLayout'", TextInputLayout.class);
        target.exerciseCategoryTextView = Utils.findRequiredViewAsType(source,
                R.id.actv_exercise_category, "field 'exerciseCategoryTextView'", AutoCompleteTextView.class);
        target.muscleTextView = Utils.findRequiredViewAsType(source,
                R.id.actv_muscle, "field 'muscleTextView'", AutoCompleteTextView.class);
    }

    @Override
    public void unbind() {
        CreateExerciseFragment target = this.target;
        // A second unbind throws rather than passing silently, because target is already null
        // after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every field to null lets the views be garbage collected, and any later use of
        // them fails at once with a NullPointerException.
        target.toolbar = null;
        target.exerciseImageLayout = null;
        target.blurredExerciseImageView = null;
        target.exerciseImageView = null;
        target.exercisePlaceholderImageView = null;
        target.exerciseImageProgressBar = null;
        target.exerciseImageErrorView = null;
        target.exerciseNameTextInputLayout = null;
        target.exerciseInstructionsTextInputLayout = null;
        target.exerciseCategoryTextView = null;
        target.muscleTextView = null;
    }
}
