/*
 * Form for editing one workout exercise set, acting as the view half of a presenter pair. The
 * presenter is opened when the view is created, told viewStarted on each resume, and released when
 * the view is destroyed. It calls showSet to fill the form, and the two save buttons hand the
 * form's values back through saveSet. Duration and rest time live in fields rather than widgets;
 * they are edited through timer dialogs and displayed through updateDuration and updateRestTime.
 */
package com.ralnevik.workoutapp.workoutexercisesetdetail;

import androidx.transition.TransitionManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.dialog.PromptDialogFragment;
import app.dialog.TimerMode;
import app.text.DateTimeUtils;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.NumberPicker;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutExerciseSet;

import java.util.concurrent.TimeUnit;

public class WorkoutExerciseSetDetailFragment extends Fragment
    implements WorkoutExerciseSetDetailView {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.error_text_view) TextView errorTextView;
  @BindView(R.id.set_number_text_view) TextView setNumberTextView;
  @BindView(R.id.warm_up_check_box) CheckBox warmUpCheckBox;
  @BindView(R.id.drop_set_check_box) CheckBox dropSetCheckBox;
  @BindView(R.id.until_failure_check_box) CheckBox untilFailureCheckBox;
  @BindView(R.id.min_reps_layout) ViewGroup minRepsLayout;
  @BindView(R.id.min_reps_number_picker) NumberPicker minRepsNumberPicker;
  @BindView(R.id.max_reps_layout) ViewGroup maxRepsLayout;
  @BindView(R.id.max_reps_number_picker) NumberPicker maxRepsNumberPicker;
  @BindView(R.id.duration_layout) ViewGroup durationLayout;
  @BindView(R.id.duration_text_view) TextView durationTextView;
  @BindView(R.id.rest_time_layout) ViewGroup restTimeLayout;
  @BindView(R.id.rest_time_text_view) TextView restTimeTextView;
  @BindView(R.id.save_button) Button saveButton;
  @BindView(R.id.apply_all_button) Button applyAllButton;

  private WorkoutExerciseSetDetailPresenter presenter;
  /**
   * Set duration in milliseconds, or null when there is none. Only the duration dialog and showSet
   * change it.
   */
  private Long duration;
  /**
   * Rest time in whole seconds, or null when there is none, while the timer dialog works in
   * milliseconds.
   */
  private Integer restTime;

  public static WorkoutExerciseSetDetailFragment newInstance() {
    WorkoutExerciseSetDetailFragment fragment = new WorkoutExerciseSetDetailFragment();
    return fragment;
  }

  /**
   * A null value shows the empty-value text in grey. Any other value is formatted as a clock in
   * black.
   */
  private void updateDuration(Long duration) {
    if (duration == null) {
      durationTextView.setText(getString(R.string.components_none));
      durationTextView.setTextColor(getResources().getColor(R.color.grey_700));
    } else {
      durationTextView.setText(DateTimeUtils.formatClock(duration));
      durationTextView.setTextColor(getResources().getColor(R.color.black));
    }
  }

  /**
   * Seconds are converted to milliseconds before formatting, so 90 becomes 90000. Null shows 00:00
   * in grey instead of an empty label.
   */
  private void updateRestTime(Integer restTime) {
    if (restTime == null) {
      restTimeTextView.setText("00:00");
      restTimeTextView.setTextColor(getResources().getColor(R.color.grey_700));
    } else {
      restTimeTextView.setText(
          DateTimeUtils.formatClock(TimeUnit.SECONDS.toMillis(restTime)));
      restTimeTextView.setTextColor(getResources().getColor(R.color.black));
    }
  }

  private void saveSet(boolean applyToAll) {
    // Picker values arrive as Float and are truncated to whole reps, so 8.7 becomes 8, while an
    // empty picker stays null. Every value is sent whichever layouts are visible, and applyToAll
    // is passed through unchanged.
    Float enteredMinReps = minRepsNumberPicker.getValue();
    Float enteredMaxReps = maxRepsNumberPicker.getValue();
    Integer minReps = (enteredMinReps != null) ? enteredMinReps.intValue() : null;
    Integer maxReps = (enteredMaxReps != null) ? enteredMaxReps.intValue() : null;

    presenter.saveSet(
        warmUpCheckBox.isChecked(),
        dropSetCheckBox.isChecked(),
        untilFailureCheckBox.isChecked(),
        minReps,
        maxReps,
        duration,
        restTime,
        applyToAll);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // The presenter must already be set through setPresenter, since open is called before the
    // layout is inflated.
    presenter.open();

    View view = inflater.inflate(R.layout.fragment_workout_exercise_set_detail, container, false);
    ButterKnife.bind(this, view);

    ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeAsUpIndicator(R.drawable.ic_close);

    setHasOptionsMenu(true);

    // The dialog opens on the current duration. A returned 0 is stored as null, so clearing the
    // timer removes the duration.
    durationLayout.setOnClickListener(
        (v) -> {
          PromptDialogFragment dialogFragment =
              PromptDialogFragment.Companion.newInstance(
                  getString(R.string.components_duration_string),
                  duration,
                  TimerMode.INPUT);
          dialogFragment.setDurationListener(
              (millis) -> {
                duration = (millis != 0) ? millis : null;
                updateDuration(duration);
              });
          dialogFragment.show(getChildFragmentManager(), "TIMER_FRAGMENT");
        });

    restTimeLayout.setOnClickListener(
        (v) -> {
          // Rest time is converted to milliseconds for the dialog, or 0 when unset. The result is
          // converted back with truncation: 45000 gives 45 and 1500 gives 1.
          long millis = (restTime != null) ? TimeUnit.SECONDS.toMillis(restTime) : 0;
          PromptDialogFragment dialogFragment =
              PromptDialogFragment.Companion.newInstance(
                  getString(R.string.components_rest_time_string),
                  millis,
                  TimerMode.INPUT);
          dialogFragment.setDurationListener(
              (millis1) -> {
                restTime =
                    (millis1 != 0) ? (int) TimeUnit.MILLISECONDS.toSeconds(millis1) : null;
                updateRestTime(restTime);
              });
          dialogFragment.show(getChildFragmentManager(), "TIMER_FRAGMENT");
        });

    // Both buttons collect the same values; only the applyToAll flag differs.
    saveButton.setOnClickListener((v) -> saveSet(false));
    applyAllButton.setOnClickListener((v) -> saveSet(true));

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Released here rather than in onDestroy, which pairs each release with the open call in
    // onCreateView for the same view.
    presenter.release();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      close();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void close() {
    getActivity().finish();
  }

  @Override
  public void showGenericError() {
    // The delayed transition animates the error text as it appears. This method and showSaveFailed
    // share one text view, so the later message replaces the earlier one.
    TransitionManager.beginDelayedTransition((ViewGroup) getView());
    errorTextView.setVisibility(View.VISIBLE);
    errorTextView.setText(getString(R.string.error_generic));
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.viewStarted();
  }

  @Override
  public void setPresenter(WorkoutExerciseSetDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showSaveFailed() {
    TransitionManager.beginDelayedTransition((ViewGroup) getView());
    errorTextView.setVisibility(View.VISIBLE);
    errorTextView.setText(getString(R.string.workout_exercise_set_detail_save_failed));
  }

  @Override
  public void showSet(WorkoutExercise workoutExercise, WorkoutExerciseSet set) {
    setNumberTextView.setText(getString(R.string.workout_exercise_set_set, set.getSet()));

    // For time-based exercises the rep rows are hidden and the duration is loaded. Otherwise the
    // duration field keeps the value it already had.
    if (workoutExercise.getExercise().isTimeBased()) {
      minRepsLayout.setVisibility(View.GONE);
      maxRepsLayout.setVisibility(View.GONE);
      durationLayout.setVisibility(View.VISIBLE);
      duration = set.getDuration();
      updateDuration(duration);
    } else {
      minRepsLayout.setVisibility(View.VISIBLE);
      maxRepsLayout.setVisibility(View.VISIBLE);
      durationLayout.setVisibility(View.GONE);
      // A picker is set only when the set has a value, so a null leaves whatever the picker showed
      // before.
      if (set.getMinReps() != null) {
        minRepsNumberPicker.setValue(set.getMinReps().intValue());
      }
      if (set.getMaxReps() != null) {
        maxRepsNumberPicker.setValue(set.getMaxReps().intValue());
      }
    }

    warmUpCheckBox.setChecked(set.isWarmUp());
    dropSetCheckBox.setChecked(set.isDropSet());
    untilFailureCheckBox.setChecked(set.isUntilFailure());
    // Rest time is reloaded for every kind of exercise.
    restTime = set.getRestTime();
    updateRestTime(restTime);
  }
}
