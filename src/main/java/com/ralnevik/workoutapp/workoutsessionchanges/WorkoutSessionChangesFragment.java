/*
 * Shows, as a dialog sized to 90 percent of the screen, lists of added, removed, replaced,
 * modified and reordered exercises with their selections. onCreate builds the presenter from the
 * session string in the arguments, and onCreateView builds a WorkoutSessionChangesController that
 * renders the lists. Presenter updates are stored into that controller, each followed by
 * requestModelBuild. Selection callbacks from the controller are forwarded straight to the
 * presenter. The two buttons either apply the changes or open WorkoutSessionCompletionActivity and
 * close the dialog.
 */
package com.ralnevik.workoutapp.workoutsessionchanges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.WorkoutExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.workoutsessioncompletion.WorkoutSessionCompletionActivity;

import java.util.List;
import java.util.Map;

public class WorkoutSessionChangesFragment extends DialogFragment
  implements WorkoutSessionChangesView, WorkoutSessionChangesController.ChangeListener {
  /**
   * Set in onCreateView, so the View methods below that use it need the view to have been created
   * first.
   */
  private WorkoutSessionChangesController controller;

  /**
   * Assigned only through setPresenter, never from the constructor call in onCreate.
   */
  private WorkoutSessionChangesPresenter presenter;

  @BindView(R.id.workout_session_changes_toolbar)
  Toolbar toolbar;

  @BindView(R.id.workout_session_changes_recycler_view)
  EpoxyRecyclerView workoutSessionChangesRecyclerView;

  @BindView(R.id.apply_changes_button)
  Button applyChangesButton;

  @BindView(R.id.keep_original_workout_button)
  Button keepOriginalWorkoutButton;

  /**
   * The only place the WORKOUT_SESSION argument is written; onCreate reads it back from the
   * bundle, so the fragment has to be created through this method.
   */
  public static WorkoutSessionChangesFragment newInstance(String workoutSession) {
    WorkoutSessionChangesFragment fragment = new WorkoutSessionChangesFragment();
    Bundle bundle = new Bundle();
    bundle.putString("WORKOUT_SESSION", workoutSession);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void setPresenter(WorkoutSessionChangesPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // The key must equal the one written in newInstance.
    String workoutSession = bundle.getString("WORKOUT_SESSION");

    // create the presenter
    new WorkoutSessionChangesPresenterImpl(this, workoutSession);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Opened before inflating; onDestroyView calls close to pair with it, so each recreated view
    // opens the presenter again.
    presenter.open();

    View view = inflater.inflate(R.layout.fragment_workout_session_changes, container, false);
    ButterKnife.bind(this, view);

    // init toolbar
    toolbar.setNavigationIcon(R.drawable.ic_close_black);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Closing through the toolbar only dismisses; unlike keepOriginalWorkout, it starts no
        // activity.
        dismiss();
      }
    });

    // The controller takes this fragment as its change listener, so selection taps come back
    // through the on...Selected and on...Deselected methods below.
    controller = new WorkoutSessionChangesController(getContext(), this);
    workoutSessionChangesRecyclerView.setAdapter(controller.getAdapter());

    applyChangesButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.applyChanges();
      }
    });
    keepOriginalWorkoutButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        keepOriginalWorkout();
      }
    });

    // Called last, once the controller and button listeners exist, because View methods such as
    // setWorkoutChanges and showApplyChangesCount use controller and applyChangesButton.
    presenter.onViewReady();

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();

    // The cast truncates: a 1080 by 2340 pixel display gives a 972 by 2106 window.
    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
    int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.9);
    getDialog().getWindow().setLayout(width, height);
    getDialog().getWindow().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.dialog_background));
  }

  @Override
  public void setWorkoutChanges(
      List<WorkoutSessionExercise> exercisesAdded,
      Map<String, WorkoutSessionExercise> selectedExercisesAdded,
      List<WorkoutExercise> exercisesRemoved,
      Map<String, WorkoutExercise> selectedExercisesRemoved,
      List<WorkoutSessionExercise> exercisesReplaced,
      Map<String, WorkoutSessionExercise> selectedExercisesReplaced,
      List<WorkoutSessionExercise> exercisesModified,
      Map<String, WorkoutSessionExercise> selectedExercisesModified,
      List<WorkoutSessionExercise> exercisesReordered,
      boolean reorderExercises) {
    // All ten values are stored before a single requestModelBuild, so the list rebuilds once
    // rather than after each setter.
    controller.setExercisesAdded(exercisesAdded);
    controller.setSelectedExercisesAdded(selectedExercisesAdded);
    controller.setExercisesRemoved(exercisesRemoved);
    controller.setSelectedExercisesRemoved(selectedExercisesRemoved);
    controller.setExercisesReplaced(exercisesReplaced);
    controller.setSelectedExercisesReplaced(selectedExercisesReplaced);
    controller.setExercisesModified(exercisesModified);
    controller.setSelectedExercisesModified(selectedExercisesModified);
    controller.setExercisesReordered(exercisesReordered);
    controller.setReorderExercises(reorderExercises);
    controller.requestModelBuild();
  }

  @Override
  public void showApplyChangesDefaultText() {
    applyChangesButton.setText(R.string.apply_changes_default_text);
  }

  @Override
  public void showApplyChangesCount(int selectionCount) {
    // The count both picks the plural form and fills the format argument; in English, 1 selects
    // the singular text and 3 selects the plural text showing 3.
    applyChangesButton.setText(
        getContext().getResources()
            .getQuantityString(
                R.plurals.apply_changes_text, selectionCount, selectionCount));
  }

  @Override
  public void setReorderExercises2(boolean reorderExercises) {
    // Each method ending in 2 replaces one piece of controller state and rebuilds, leaving the
    // other lists as they were.
    controller.setReorderExercises(reorderExercises);
    controller.requestModelBuild();
  }

  @Override
  public void setSelectedExercisesAdded2(Map<String, WorkoutSessionExercise> selectedExercisesAdded) {
    controller.setSelectedExercisesAdded(selectedExercisesAdded);
    controller.requestModelBuild();
  }

  @Override
  public void setSelectedExercisesRemoved2(Map<String, WorkoutExercise> selectedExercisesRemoved) {
    controller.setSelectedExercisesRemoved(selectedExercisesRemoved);
    controller.requestModelBuild();
  }

  @Override
  public void setSelectedExercisesReplaced2(Map<String, WorkoutSessionExercise> selectedExercisesReplaced) {
    controller.setSelectedExercisesReplaced(selectedExercisesReplaced);
    controller.requestModelBuild();
  }

  @Override
  public void setSelectedExercisesModified2(Map<String, WorkoutSessionExercise> selectedExercisesModified) {
    controller.setSelectedExercisesModified(selectedExercisesModified);
    controller.requestModelBuild();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.close();
  }

  /**
   * From here on, the methods are the controller's ChangeListener callbacks; each only forwards to
   * one presenter method and keeps no state in the fragment.
   */
  @Override
  public void onReorderChanged(boolean reorderEnabled) {
    presenter.setReorderEnabled(reorderEnabled);
  }

  @Override
  public void onRemovedExerciseSelected(WorkoutExercise removedExercise) {
    presenter.restoreRemovedExercise(removedExercise);
  }

  @Override
  public void onAddedExerciseSelected(WorkoutSessionExercise addedExercise) {
    presenter.addExercise(addedExercise);
  }

  @Override
  public void onReplacedExerciseSelected(WorkoutSessionExercise replacedExercise) {
    presenter.removeReplacedExercise(replacedExercise);
  }

  @Override
  public void onModifiedExerciseSelected(WorkoutSessionExercise modifiedExercise) {
    presenter.removeModifiedExercise(modifiedExercise);
  }

  @Override
  public void onRemovedExerciseDeselected(WorkoutExercise removedExercise) {
    presenter.addRemovedExercise(removedExercise);
  }

  @Override
  public void onAddedExerciseDeselected(WorkoutSessionExercise addedExercise) {
    presenter.clearExerciseSelection(addedExercise);
  }

  @Override
  public void onReplacedExerciseDeselected(WorkoutSessionExercise replacedExercise) {
    presenter.modifyExercise(replacedExercise);
  }

  @Override
  public void onModifiedExerciseDeselected(WorkoutSessionExercise modifiedExercise) {
    presenter.removeAddedExercise(modifiedExercise);
  }

  @Override
  public void keepOriginalWorkout() {
    WorkoutSessionCompletionActivity.start(getContext());
    dismiss();
  }
}
