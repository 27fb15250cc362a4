/*
 * Epoxy model for a row that shows one exercise being replaced by another. bind fills a from side
 * and a to side, each with an image and a name, then sets the checkbox state and click listener.
 */
package com.ralnevik.workoutapp.workoutsessionchanges.viewmodel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.ExerciseImageView;

public abstract class ExerciseReplaceModel extends EpoxyModelWithHolder<ExerciseReplaceModel.Holder> {
    /**
     * The from fields describe the exercise being replaced and the to fields describe its
     * replacement. All fields are package-private so code in this package can set them.
     */
    String fromExerciseName;

    String fromThumbnailUrl;

    String fromStandardResolutionUrl;

    boolean fromCustom;

    String toExerciseName;

    String toThumbnailUrl;

    String toStandardResolutionUrl;

    boolean toCustom;

    boolean selected;

    View.OnClickListener checkBoxClickListener;

    @Override
    public void bind(Holder holder) {
        // Each image view receives its own side's name, both image URLs and custom flag, the same
        // arguments ExerciseChangeModel passes.
        holder.fromExerciseImageView.setImageSources(fromExerciseName, fromThumbnailUrl, fromStandardResolutionUrl, fromCustom);
        holder.fromExerciseNameTextView.setText(fromExerciseName);

        holder.toExerciseImageView.setImageSources(toExerciseName, toThumbnailUrl, toStandardResolutionUrl, toCustom);
        holder.toExerciseNameTextView.setText(toExerciseName);

        holder.checkBox.setChecked(selected);
        // The listener is set again on every bind because holders are reused.
        holder.checkBox.setOnClickListener(checkBoxClickListener);
    }

    static class Holder extends base.BaseHolder {
        @BindView(R.id.imageview_workoutsessionchanges_fromexerciseimage) ExerciseImageView fromExerciseImageView;
        @BindView(R.id.textview_workoutsessionchanges_fromexercisename) TextView fromExerciseNameTextView;
        @BindView(R.id.imageview_workoutsessionchanges_toexerciseimage) ExerciseImageView toExerciseImageView;
        @BindView(R.id.textview_workoutsessionchanges_toexercisename) TextView toExerciseNameTextView;
        @BindView(R.id.checkbox_workoutsessionchanges_exercise) CheckBox checkBox;
    }
}
