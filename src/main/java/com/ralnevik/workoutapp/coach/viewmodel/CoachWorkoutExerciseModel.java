/*
 * Epoxy model for one exercise row. It sets the exercise image, name and sets-and-reps text, opens
 * a popup menu from the overflow button, and makes the whole row clickable.
 */
package com.ralnevik.workoutapp.coach.viewmodel;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.ExerciseImageView;
import com.ralnevik.workoutapp.data.model.Exercise;

import base.BaseHolder;

public abstract class CoachWorkoutExerciseModel extends EpoxyModelWithHolder<CoachWorkoutExerciseModel.Holder> {

    @EpoxyAttribute
    Exercise exercise;

    @EpoxyAttribute
    String imageUrl;

    @EpoxyAttribute
    String thumbnailUrl;

    @EpoxyAttribute
    String name;

    @EpoxyAttribute
    String setsAndReps;

    /**
     * Called only when the menu's view action is chosen.
     */
    @EpoxyAttribute
    ExerciseMenuListener menuListener;

    @EpoxyAttribute
    View.OnClickListener clickListener;

    @Override
    public void bind(Holder holder) {
        holder.exerciseImageView.setExercise(exercise);
        holder.exerciseNameTextView.setText(name);
        holder.setsAndRepsTextView.setText(setsAndReps);

        holder.popupMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on each tap and anchored to the tapped button.
                PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
                popupMenu.inflate(R.menu.menu_exercise);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Returns true only for the view action, marking it handled; any other
                        // item returns false.
                        switch (menuItem.getItemId()) {
                            case R.id.action_view:
                                menuListener.onViewExercise();
                                return true;

                            default:
                                return false;
                        }
                    }
                });
                popupMenu.show();
            }
        });

        // Setting the row's listener on every bind replaces the one left by an earlier model bound
        // to this holder.
        holder.getItemView().setOnClickListener(clickListener);
    }

    public interface ExerciseMenuListener {
        void onViewExercise();
    }

    static class Holder extends BaseHolder {

        @BindView(R.id.exercise_image_view) ExerciseImageView exerciseImageView;
        @BindView(R.id.exercise_name_text_view) TextView exerciseNameTextView;
        @BindView(R.id.sets_and_reps_text_view) TextView setsAndRepsTextView;
        @BindView(R.id.popup_menu_button) ImageButton popupMenuButton;
    }
}
