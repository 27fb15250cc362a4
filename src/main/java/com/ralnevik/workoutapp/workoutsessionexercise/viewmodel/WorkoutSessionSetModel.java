/*
 * Renders one set of a workout session exercise as a card. While the set is incomplete it shows
 * inputs picked by the exercise category; once complete it shows a summary header instead. The
 * model's bind first shapes the card corners, then attaches text watchers, editor actions and
 * click handlers that forward user actions to the SetActionListener, and only then calls
 * Holder.bind to fill the views from the set. Completing a set reads the current picker values and
 * checks that the value required for the exercise type is present. It then passes a
 * CompletedSetResult to the listener; the model itself changes nothing on the set.
 */
package com.ralnevik.workoutapp.workoutsessionexercise.viewmodel;

import com.google.android.material.shape.ShapeAppearanceModel;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.NumberPicker;
import com.ralnevik.workoutapp.customviews.SquareImageView;
import com.ralnevik.workoutapp.data.model.ExerciseCategory;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;
import com.ralnevik.workoutapp.workoutsessionexercise.CompletedSetResult;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;

import app.text.DateTimeUtils;
import app.text.WorkoutTextFormatter;

import base.BaseHolder;

public abstract class WorkoutSessionSetModel extends EpoxyModelWithHolder<WorkoutSessionSetModel.Holder> {

  boolean isFirstSet;

  /**
   * The set shown by this card. bind reads its completion state, drop-set flags, number, category,
   * measurement unit and stored values, and completeSet reads its stored duration.
   */
  WorkoutSessionSet set;

  int setNumber;

  /**
   * Passed to applyCorners. When true, the bottom corners of both the card and the complete button
   * are squared.
   */
  boolean isDropSetStyle;

  /**
   * Step handed to the weight picker's setInterval at the start of every bind.
   */
  float weightInterval;

  Float weight;

  Float minimumReps;

  Integer reps;

  Float distance;

  Long duration;

  String notes;

  /**
   * Receives every edit and action from this card. The handlers call it without a null check, so
   * it must be set before the user can interact.
   */
  SetActionListener listener;

  /**
   * Holds the views of one set card plus the text watchers currently attached to the weight, reps
   * and distance pickers. Holders are reused across sets, so each bind helper sets both the shown
   * and the hidden state of the views it controls.
   */
  static class Holder extends BaseHolder {
    @BindView(R.id.set_card_view)
    MaterialCardView cardView;

    @BindView(R.id.incomplete_set_header_layout)
    LinearLayout incompleteSetHeaderLayout;

    @BindView(R.id.set_text_view)
    TextView setTextView;

    @BindView(R.id.set_information_text_view)
    TextView setInformationTextView;

    @BindView(R.id.completed_set_header_layout)
    RelativeLayout completedSetHeaderLayout;

    @BindView(R.id.completed_set_text_view)
    TextView completedSetTextView;

    @BindView(R.id.completed_set_title_text_view)
    TextView completedSetTitleTextView;

    @BindView(R.id.set_type_text_view)
    TextView setTypeTextView;

    @BindView(R.id.set_notes_text_view)
    TextView notesTextView;

    @BindView(R.id.set_popup_menu_button)
    ImageButton popupMenuButton;

    @BindView(R.id.input_data_layout)
    LinearLayout inputDataLayout;

    @BindView(R.id.weight_layout)
    RelativeLayout weightLayout;

    @BindView(R.id.weight_text_view)
    TextView weightTextView;

    @BindView(R.id.weight_number_picker)
    NumberPicker weightNumberPicker;

    @BindView(R.id.distance_layout)
    RelativeLayout distanceLayout;

    @BindView(R.id.distance_text_view)
    TextView distanceTextView;

    @BindView(R.id.distance_number_picker)
    NumberPicker distanceNumberPicker;

    @BindView(R.id.reps_layout)
    RelativeLayout repsLayout;

    @BindView(R.id.reps_text_view)
    TextView repsTextView;

    @BindView(R.id.reps_number_picker)
    NumberPicker repsNumberPicker;

    @BindView(R.id.duration_layout)
    RelativeLayout durationLayout;

    @BindView(R.id.duration_text_view)
    TextView durationTextView;

    @BindView(R.id.duration_value_text_view)
    TextView durationValueTextView;

    @BindView(R.id.start_timer_image_view)
    SquareImageView startTimerImageView;

    @BindView(R.id.complete_set_button)
    MaterialButton completeSetButton;

    /**
     * The watcher attached by the previous bind for each picker, kept so the matching setter can
     * remove it before adding the new one.
     */
    private TextWatcher weightTextWatcher;
    private TextWatcher repsTextWatcher;
    private TextWatcher distanceTextWatcher;

    /**
     * Complete sets show this header filled with the set number, title, type flags and notes.
     * Incomplete sets hide the whole header, and the type and notes views inside are left as they
     * were.
     */
    private void bindCompletedState(WorkoutSessionSet set) {
      if (set.isComplete()) {
        completedSetHeaderLayout.setVisibility(View.VISIBLE);
        completedSetTextView.setText(Integer.toString(set.getSet()));
        bindCompletedTitle(set);
        bindSetType(set);
        bindNotes(set.getNotes());
      } else {
        completedSetHeaderLayout.setVisibility(View.GONE);
      }
    }

    /**
     * Falls back to the generic set_completed string when the formatter's summary is empty, so the
     * title is never blank.
     */
    private void bindCompletedTitle(WorkoutSessionSet set) {
      String setSummary = WorkoutTextFormatter.setSummary(getContext(), set);
      if (setSummary.length() > 0) {
        completedSetTitleTextView.setText(setSummary);
      } else {
        completedSetTitleTextView.setText(getContext().getString(R.string.set_completed));
      }
    }

    /**
     * Mirrors bindCompletedState: a complete set hides this header, while an incomplete one shows
     * the set_number label built from set.getSet(), for example set 3, plus the description line.
     */
    private void bindIncompleteHeader(WorkoutSessionSet set) {
      if (set.isComplete()) {
        incompleteSetHeaderLayout.setVisibility(View.GONE);
      } else {
        incompleteSetHeaderLayout.setVisibility(View.VISIBLE);
        setTextView.setText(getContext().getString(R.string.set_number, set.getSet()));

        bindSetInformation(set);
      }
    }

    /**
     * The category is applied first so only the relevant rows are visible. Then every picker and
     * the duration value are refilled from the set, including rows that stay hidden.
     */
    private void bindInputData(WorkoutSessionSet set) {
      if (set.isComplete()) {
        inputDataLayout.setVisibility(View.GONE);
      } else {
        inputDataLayout.setVisibility(View.VISIBLE);
        bindCategoryVisibility(set.getWorkoutSessionExercise().getExercise().getCategory());
        bindWeight(set);
        bindReps(set.getReps());
        bindDistance(set);
        bindDuration(set.getDuration());
      }
    }

    /**
     * An empty description hides the line, so no blank row is left under the set number.
     */
    private void bindSetInformation(WorkoutSessionSet set) {
      String setDescription = WorkoutTextFormatter.sessionSetDescription(getContext(), set);
      if (setDescription.length() > 0) {
        setInformationTextView.setVisibility(View.VISIBLE);
        setInformationTextView.setText(setDescription);
      } else {
        setInformationTextView.setVisibility(View.GONE);
      }
    }

    /**
     * The flags text appears only when the formatter returns something. Otherwise the view is
     * hidden rather than shown empty.
     */
    private void bindSetType(WorkoutSessionSet set) {
      String setFlags = WorkoutTextFormatter.setFlagsText(getContext(), set);
      if (setFlags.length() > 0) {
        setTypeTextView.setText(setFlags);
        setTypeTextView.setVisibility(View.VISIBLE);
      } else {
        setTypeTextView.setVisibility(View.GONE);
      }
    }

    /**
     * Null notes and empty notes both hide the view.
     */
    private void bindNotes(String notes) {
      if (notes != null && ! notes.isEmpty()) {
        notesTextView.setText(notes);
        notesTextView.setVisibility(View.VISIBLE);
      } else {
        notesTextView.setVisibility(View.GONE);
      }
    }

    /**
     * The label includes the unit's toString when the set has a measurement unit. A null weight
     * clears the picker, so a reused picker does not keep the previous set's number.
     */
    private void bindWeight(WorkoutSessionSet set) {
      if (set.getMeasurementUnit() != null) {
        weightTextView.setText(getContext().getString(R.string.weight_label_unit, set.getMeasurementUnit().toString()));
      } else {
        weightTextView.setText(getContext().getString(R.string.set_weight_label));
      }

      if (set.getWeight() != null) {
        weightNumberPicker.setValue(set.getWeight());
      } else {
        weightNumberPicker.clearValue();
      }
    }

    /**
     * Same label and value rule as bindWeight, using the distance strings and the set's distance.
     */
    private void bindDistance(WorkoutSessionSet set) {
      if (set.getMeasurementUnit() != null) {
        distanceTextView.setText(getContext().getString(R.string.set_distance_label_unit, set.getMeasurementUnit().toString()));
      } else {
        distanceTextView.setText(getContext().getString(R.string.set_distance_label));
      }

      if (set.getDistance() != null) {
        distanceNumberPicker.setValue(set.getDistance());
      } else {
        distanceNumberPicker.clearValue();
      }
    }

    /**
     * Reps are stored as Integer and shown through intValue. Null clears the picker instead of
     * showing zero.
     */
    private void bindReps(Integer reps) {
      if (reps != null) {
        repsNumberPicker.setValue(reps.intValue());
      } else {
        repsNumberPicker.clearValue();
      }
    }

    /**
     * A null duration shows the fixed 00:00 text. Otherwise the stored value goes through
     * DateTimeUtils.formatClock.
     */
    private void bindDuration(Long duration) {
      if (duration != null) {
        durationValueTextView.setText(DateTimeUtils.formatClock(duration));
      } else {
        durationValueTextView.setText("00:00");
      }
    }

    /**
     * Each branch sets all four rows, so no visibility from an earlier bind survives.
     * WEIGHT_AND_REPS and any unlisted category, including null, show weight and reps. REPS shows
     * reps only. DISTANCE_AND_TIME shows distance and duration. TIME shows duration only.
     */
    private void bindCategoryVisibility(ExerciseCategory exerciseCategory) {
      if (exerciseCategory == ExerciseCategory.WEIGHT_AND_REPS) {
        weightLayout.setVisibility(View.VISIBLE);
        repsLayout.setVisibility(View.VISIBLE);
        distanceLayout.setVisibility(View.GONE);
        durationLayout.setVisibility(View.GONE);
      } else if (exerciseCategory == ExerciseCategory.REPS) {
        weightLayout.setVisibility(View.GONE);
        repsLayout.setVisibility(View.VISIBLE);
        distanceLayout.setVisibility(View.GONE);
        durationLayout.setVisibility(View.GONE);
      } else if (exerciseCategory == ExerciseCategory.DISTANCE_AND_TIME) {
        weightLayout.setVisibility(View.GONE);
        repsLayout.setVisibility(View.GONE);
        distanceLayout.setVisibility(View.VISIBLE);
        durationLayout.setVisibility(View.VISIBLE);
      } else if (exerciseCategory == ExerciseCategory.TIME) {
        weightLayout.setVisibility(View.GONE);
        repsLayout.setVisibility(View.GONE);
        distanceLayout.setVisibility(View.GONE);
        durationLayout.setVisibility(View.VISIBLE);
      } else {
        weightLayout.setVisibility(View.VISIBLE);
        repsLayout.setVisibility(View.VISIBLE);
        distanceLayout.setVisibility(View.GONE);
        durationLayout.setVisibility(View.GONE);
      }
    }

    /**
     * Each helper checks isComplete on its own. For any set, either the incomplete header and
     * inputs are visible, or the completed header is, never both.
     */
    public void bind(WorkoutSessionSet set) {
      bindIncompleteHeader(set);
      bindInputData(set);
      bindCompletedState(set);
    }

    // Drop sets after the first lose their top corners; the drop set style removes the bottom corners
    public void applyCorners(WorkoutSessionSet set, boolean isDropSetStyle) {
      // Builders start from the current shape models, so only corner sizes change. Both results
      // are applied together at the end.
      ShapeAppearanceModel.Builder cardBuilder = cardView.getShapeAppearanceModel().toBuilder();
      ShapeAppearanceModel.Builder buttonBuilder = completeSetButton.getShapeAppearanceModel().toBuilder();

      // Example: a drop set numbered 2 gets square top corners. Set 1, or any set that is not a
      // drop set, keeps the set_card_corner_radius dimension.
      if (set.isDropSet() && set.getSet() != 1) {
        cardBuilder.setTopLeftCornerSize(0.0F).setTopRightCornerSize(0.0F);
      } else {
        cardBuilder
          .setTopLeftCornerSize(getContext().getResources().getDimension(R.dimen.set_card_corner_radius))
          .setTopRightCornerSize(getContext().getResources().getDimension(R.dimen.set_card_corner_radius));
      }

      // The button's top corners are never changed here; only its bottom corners follow the drop
      // set style, matching the card's bottom edge.
      if (isDropSetStyle) {
        cardBuilder.setBottomLeftCornerSize(0.0F).setBottomRightCornerSize(0.0F);
        buttonBuilder.setBottomLeftCornerSize(0.0F).setBottomRightCornerSize(0.0F);
      } else {
        cardBuilder
          .setBottomLeftCornerSize(getContext().getResources().getDimension(R.dimen.set_card_corner_radius))
          .setBottomRightCornerSize(getContext().getResources().getDimension(R.dimen.set_card_corner_radius));
        buttonBuilder
          .setBottomLeftCornerSize(getContext().getResources().getDimension(R.dimen.set_card_corner_radius))
          .setBottomRightCornerSize(getContext().getResources().getDimension(R.dimen.set_card_corner_radius));
      }

      cardView.setShapeAppearanceModel(cardBuilder.build());
      completeSetButton.setShapeAppearanceModel(buttonBuilder.build());
    }

    /**
     * Swaps watchers rather than adding one. Without removing the previous watcher, a reused
     * holder would notify the old model's listener as well as the new one on every keystroke.
     */
    public void setWeightTextWatcher(TextWatcher watcher) {
      weightNumberPicker.getEditText().removeTextChangedListener(weightTextWatcher);
      weightTextWatcher = watcher;
      weightNumberPicker.getEditText().addTextChangedListener(weightTextWatcher);
    }

    /**
     * Same swap as setWeightTextWatcher, applied to the reps picker.
     */
    public void setRepsTextWatcher(TextWatcher watcher) {
      repsNumberPicker.getEditText().removeTextChangedListener(repsTextWatcher);
      repsTextWatcher = watcher;
      repsNumberPicker.getEditText().addTextChangedListener(repsTextWatcher);
    }

    /**
     * Same swap, applied to the distance picker.
     */
    public void setDistanceTextWatcher(TextWatcher watcher) {
      distanceNumberPicker.getEditText().removeTextChangedListener(distanceTextWatcher);
      distanceTextWatcher = watcher;
      distanceNumberPicker.getEditText().addTextChangedListener(distanceTextWatcher);
    }
  }

  /**
   * Callbacks for every user action on one set card. The value callbacks pass the picker's value
   * through unchecked, so they can receive null.
   */
  public interface SetActionListener {
    void onWeightChanged(Float weightValue);
    void onRepsChanged(Integer repsValue);
    void onDistanceChanged(Float distanceValue);
    /**
     * Called only after completeSet has checked that the required duration or reps value exists.
     */
    void completeSet(CompletedSetResult completedSetResult);
    void uncompleteSet();
    void startTimer();
    void editDuration();
    void editRpe();
    void duplicateSet();
    void editNotes();
    void deleteSet();
  }

  /**
   * Order: corners, picker interval, watchers and listeners, and last holder.bind(set), so the
   * views are filled only after every handler for this model is attached.
   */
  @Override
  public void bind(Holder holder) {
    holder.applyCorners(set, isDropSetStyle);

    holder.weightNumberPicker.setInterval(weightInterval);
    // afterTextChanged runs after each edit, so the listener gets the weight picker's current
    // value on every keystroke, not only when editing ends.
    holder.setWeightTextWatcher(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        listener.onWeightChanged(holder.weightNumberPicker.getValue());
      }
    });

    holder.repsNumberPicker.setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
          // Next or Done on the reps keyboard presses the complete button, which runs the same
          // validation and keyboard hiding as a tap. Returning true for every action id means the
          // editor's default handling never runs.
          if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            holder.completeSetButton.performClick();
          }

          return true;
        }
      }
    );
    holder.setRepsTextWatcher(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The reps picker yields a Float. intValue truncates it, so 7.9 becomes 7, and an empty
        // picker reports null instead of failing on unboxing.
        Float value = holder.repsNumberPicker.getValue();
        listener.onRepsChanged(value != null ? value.intValue() : null);
      }
    });

    holder.distanceNumberPicker.setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
          // Next or Done on the distance keyboard only drops focus and hides the keyboard; unlike
          // reps, it does not complete the set.
          if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            holder.distanceNumberPicker.getEditText().clearFocus();
            InputMethodManager inputManager = (InputMethodManager) holder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(holder.getView().getWindowToken(), 0);
          }

          return true;
        }
      }
    );
    holder.setDistanceTextWatcher(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        listener.onDistanceChanged(holder.distanceNumberPicker.getValue());
      }
    });

    // Duration is not typed in. Tapping the value asks the listener to edit it, and the timer icon
    // asks it to start the timer.
    holder.durationValueTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.editDuration();
      }
    });

    holder.startTimerImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.startTimer();
      }
    });
    // The keyboard is hidden even when completeSet returns early after showing a Snackbar.
    holder.completeSetButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        completeSet(holder);

        InputMethodManager inputManager = (InputMethodManager) holder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(holder.getView().getWindowToken(), 0);
      }
    });
    holder.popupMenuButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The menu is built on each tap, so item visibility reflects the set's state at tap time.
        // Items not named below keep the visibility given by the menu resource.
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.inflate(R.menu.popup_workout_session_set);
        // Uncomplete, set notes and RPE are offered only on completed sets. RPE
        // also needs an exercise that is not time-based.
        popupMenu.getMenu().findItem(R.id.action_uncomplete_set).setVisible(set.isComplete());
        popupMenu.getMenu().findItem(R.id.action_set_notes).setVisible(set.isComplete());
        // The null checks hide RPE when the set has no session exercise or exercise, instead of
        // failing on the time-based check.
        popupMenu.getMenu().findItem(R.id.action_set_rpe).setVisible(set.getWorkoutSessionExercise() != null && set.getWorkoutSessionExercise().getExercise() != null && !set.getWorkoutSessionExercise().getExercise().isTimeBased() && set.isComplete());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
          @Override
          public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
              case R.id.action_uncomplete_set:
                listener.uncompleteSet();
                return true;
              case R.id.action_set_notes:
                listener.editNotes();
                return true;
              case R.id.action_set_rpe:
                listener.editRpe();
                return true;
              case R.id.action_duplicate_set:
                listener.duplicateSet();
                return true;
              case R.id.action_delete_set:
                listener.deleteSet();
                return true;
            }

            // Unknown item ids return false, leaving the click unhandled.
            return false;
          }
        });
        popupMenu.show();
      }
    });
    holder.bind(set);
  }

  /**
   * Validates and reports completion of this set. Time-based exercises need a stored duration; all
   * others need a reps value. On failure a long Snackbar explains what is missing and the listener
   * is not called.
   */
  private void completeSet(Holder holder) {
    Float weight = holder.weightNumberPicker.getValue();
    Float reps = holder.repsNumberPicker.getValue();
    Float distance = holder.distanceNumberPicker.getValue();

    // Duration is read from the set, not from a picker, so it must already have been stored, for
    // example through editDuration or the timer.
    if (set.getWorkoutSessionExercise().getExercise().isTimeBased()) {
      if (set.getDuration() == null) {
       Snackbar.make(holder.getView(), holder.getContext().getString(R.string.set_duration_missing), Snackbar.LENGTH_LONG).show();
        return;
      }

      // Distance goes in as read and may be null. Weight and reps are ignored for time-based
      // exercises.
      listener.completeSet(
        new CompletedSetResult(distance, set)
      );
    } else {
      // Only reps are required here; weight may be empty. Example: reps 12 with an empty weight
      // picker yields CompletedSetResult(null, 12, set).
      if (reps == null) {
       Snackbar.make(holder.getView(), holder.getContext().getString(R.string.set_reps_missing), Snackbar.LENGTH_LONG).show();
        return;
      }

      listener.completeSet(
        new CompletedSetResult(weight, reps.intValue(), set)
      );
    }
  }
}
