/*
 * Epoxy model for one row in a list of exercise sets. It shows a set's number and description,
 * draws connector lines that join consecutive drop sets, and routes row taps and popup-menu
 * choices to a WorkoutExerciseSetListener. The builder subclass fills the fields, and bind copies
 * them into the Holder's views.
 */
package com.ralnevik.workoutapp.workoutexercisedetail.viewmodel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;

import base.BaseHolder;

public abstract class WorkoutExerciseSetModel extends EpoxyModelWithHolder<WorkoutExerciseSetModel.Holder> {

  WorkoutExerciseSetListener listener;
  int set;
  String setDescriptionText;
  boolean dropSet;
  boolean dropSetNext;

  @Override
  public void bind(Holder holder) {
    // The upper connector shows only for a drop set that is not set 1: set 3 with dropSet true
    // shows it, and set 1 never does. INVISIBLE rather than GONE keeps the line's space, so rows
    // stay aligned.
    if (dropSet && set != 1) {
      holder.topLineView.setVisibility(View.VISIBLE);
    } else {
      holder.topLineView.setVisibility(View.INVISIBLE);
    }

    if (dropSetNext) {
      holder.bottomLineView.setVisibility(View.VISIBLE);
    } else {
      holder.bottomLineView.setVisibility(View.INVISIBLE);
    }

    holder.positionTextView.setText(Integer.toString(set));

    holder.setNumberTextView.setText(holder.getContext().getString(R.string.workout_exercise_set_set, set));
    holder.setDescriptionTextView.setText(setDescriptionText);

    // Click handlers are assigned again on every bind. The listener field is read when the click
    // happens, not when the handler is attached.
    holder.popupMenuButton.setOnClickListener(view -> {
      PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
      popupMenu.inflate(R.menu.menu_workout_exercise_set);
      popupMenu.setOnMenuItemClickListener(menuItem -> {
        switch (menuItem.getItemId()) {
          case R.id.action_edit_set:
            listener.onEditClicked();
            return true;
          case R.id.action_delete_set:
            listener.onDeleteClicked();
            return true;
          default:
            return false;
        }
      });
      popupMenu.show();
    });

    holder.getView().setOnClickListener(view -> listener.onRowClicked());
  }

  static class Holder extends BaseHolder {
    @BindView(R.id.top_line_view) View topLineView;
    @BindView(R.id.bottom_line_view) View bottomLineView;
    @BindView(R.id.position_text_view) TextView positionTextView;
    @BindView(R.id.set_number_text_view) TextView setNumberTextView;
    @BindView(R.id.set_description_text_view) TextView setDescriptionTextView;
    @BindView(R.id.popup_menu_button) ImageButton popupMenuButton;
  }

  public interface WorkoutExerciseSetListener {

    void onEditClicked();

    void onDeleteClicked();

    void onRowClicked();
  }
}
