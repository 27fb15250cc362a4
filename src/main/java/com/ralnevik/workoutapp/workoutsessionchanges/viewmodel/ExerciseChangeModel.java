/*
 * Epoxy model for one exercise row in the change list. It holds the exercise's name, optional
 * description, image sources, custom flag, checkbox state and click listener, and bind copies them
 * onto the holder's views.
 */
package com.ralnevik.workoutapp.workoutsessionchanges.viewmodel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.ExerciseImageView;

public abstract class ExerciseChangeModel extends EpoxyModelWithHolder<ExerciseChangeModel.Holder> {
    /**
     * The fields are package-private so that the generated ExerciseChangeModel_ setters can assign
     * them.
     */
    String exerciseName;

    String description;

    String thumbnailUrl;

    String standardResolutionUrl;

    boolean custom;

    boolean selected;

    View.OnClickListener checkBoxClickListener;

    @Override
    public void bind(Holder holder) {
        holder.exerciseImageView.setImageSources(exerciseName, thumbnailUrl, standardResolutionUrl, custom);
        holder.exerciseNameTextView.setText(exerciseName);
        holder.descriptionTextView.setText(description);
        // A null description hides the line completely instead of showing empty text.
        holder.descriptionTextView.setVisibility(description == null ? View.GONE : View.VISIBLE);
        holder.checkBox.setChecked(selected);
        // The listener is set again on every bind because holders are reused between rows.
        holder.checkBox.setOnClickListener(checkBoxClickListener);
    }

    static class Holder extends base.BaseHolder {
        @BindView(R.id.imageview_workoutsessionchanges_exerciseimage) ExerciseImageView exerciseImageView;
        @BindView(R.id.textview_workoutsessionchanges_exercisename) TextView exerciseNameTextView;
        @BindView(R.id.textview_workoutsessionchanges_description) TextView descriptionTextView;
        @BindView(R.id.checkbox_workoutsessionchanges_exercise) CheckBox checkBox;
    }
}
