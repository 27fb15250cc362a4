/*
 * Shows one workout session exercise as a list and turns user actions into presenter calls.
 * onCreate builds the presenter from the id in the arguments, onCreateView opens it and attaches
 * the list controller, onResume reloads the exercise, and onDestroyView disposes the presenter.
 * List callbacks go straight to the presenter, some with an analytics event. The presenter answers
 * through the show methods, which refill the controller or open dialogs in the child fragment
 * manager. Dialog results come back through listeners set at show time or, for RPE and exercise
 * notes, in onAttachFragment. The host activity must implement OnCompleteSetListener.
 */
package com.ralnevik.workoutapp.workoutsessionexercise;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.ProvidersModule;
import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionExercise;
import com.ralnevik.workoutapp.data.model.WorkoutSessionSet;
import com.ralnevik.workoutapp.exercisedetail.ExerciseDetailActivity;
import com.ralnevik.workoutapp.exercisenotes.ExerciseNotesFragment;
import com.ralnevik.workoutapp.inapppurchase.InAppPurchaseActivity;
import com.ralnevik.workoutapp.rpe.RpeFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.TimeUnit;

import analytics.AnalyticsTracker;
import com.ralnevik.workoutapp.exercisehistory.ExerciseHistoryFragment;
import app.dialog.PromptDialogFragment;
import app.dialog.TimerMode;

/**
 * Bridges the presenter and the list controller: controller callbacks are forwarded to the
 * presenter, and the presenter draws back through the view methods. The presenter is created in onCreate
 * and must exist before onCreateView calls open.
 */
public class WorkoutSessionExerciseFragment extends Fragment implements WorkoutSessionExerciseView, WorkoutSessionExerciseController.WorkoutSessionExerciseListener {
    /**
     * The id travels in the argument bundle so it is still there when the fragment is recreated;
     * onCreate reads it back under the same key.
     */
    public static WorkoutSessionExerciseFragment newInstance(String sessionExerciseId) {
        WorkoutSessionExerciseFragment fragment = new WorkoutSessionExerciseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(WORKOUT_SESSION_EXERCISE, sessionExerciseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * ButterKnife.bind in onCreateView fills this field, so it is null before the view exists.
     */
    @BindView(R.id.workoutSessionExerciseRecyclerView)
    RecyclerView workoutSessionExerciseRecyclerView;

    /**
     * Shared key: newInstance writes the session exercise id under it and onCreate reads it back.
     */
    private static final String WORKOUT_SESSION_EXERCISE = "WORKOUT_SESSION_EXERCISE";
    /**
     * Assigned in onCreate and replaceable through setPresenter; every callback below assumes it
     * is non-null.
     */
    WorkoutSessionExercisePresenter presenter;
    /**
     * Null until onCreateView creates it, so showWorkoutSessionExercise and showExerciseSettings
     * work only after the view exists.
     */
    private WorkoutSessionExerciseController controller;
    /**
     * Taken from the host context in onAttach and notified once per completed set.
     */
    private OnCompleteSetListener listener;
    private AnalyticsTracker analytics = ProvidersModule.createTracker();

    /**
     * The host activity implements this, and onSetCompleted calls it after the set has been saved
     * and its rest timer started.
     */
    public interface OnCompleteSetListener {
        void onCompleteSet();
    }

    /**
     * The dialog starts at the set's current duration. showRestTimer feeds this same dialog
     * milliseconds, and the chosen value goes back to the presenter unconverted.
     */
    private void showSetDurationTimer(WorkoutSessionSet targetSet) {
        PromptDialogFragment timerFragment = PromptDialogFragment.Companion.newInstance(
                getString(R.string.title_edit_timer),
                targetSet.getDuration(),
                TimerMode.INPUT
        );
        timerFragment.setDurationListener(new PromptDialogFragment.DurationListener() {
            @Override
            public void onDurationSelected(long duration) {
                // A zero duration clears the set's duration
                SetDurationUpdate update = new SetDurationUpdate(duration != 0 ? duration : null, targetSet);
                presenter.updateSetDuration(update);
            }
        });
        // The same tag is used by both other timer dialogs on this screen.
        timerFragment.show(getChildFragmentManager(), "TIMER_FRAGMENT");
    }

    /**
     * The dialog gets only the set id; its result arrives through the listener that
     * onAttachFragment gives it, not through anything set here.
     */
    private void showRpeDialog(WorkoutSessionSet workoutSessionSet) {
        RpeFragment rpeFragment = RpeFragment.newInstance(workoutSessionSet.getId());
        rpeFragment.show(getChildFragmentManager(), "RPE_FRAGMENT");
    }

    @Override
    public void onSetDurationClicked(WorkoutSessionSet sessionSet) {
        showSetDurationTimer(sessionSet);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the interface fails here at attach time, instead of later
        // in onSetCompleted.
        try {
            listener = (OnCompleteSetListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement onCompleteSetListener");
        }
    }

    /**
     * Listeners are wired when a child attaches rather than when it is shown. Every RPE or notes
     * dialog that attaches gets one, including one the child fragment manager adds back on its
     * own.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof RpeFragment) {
            ((RpeFragment) childFragment).setListener(new RpeFragment.RpeSetListener() {
                @Override
                public void onSetUpdated(WorkoutSessionSet updatedSet) {
                    presenter.updateSetRpe(updatedSet);
                }
            });
        } else if (childFragment instanceof ExerciseNotesFragment) {
            ((ExerciseNotesFragment) childFragment).setOnDismissListener(new ExerciseNotesFragment.DismissListener() {
                @Override
                public void onDismiss() {
                    // Reloading after the notes dialog closes lets the list pick up the edited
                    // exercise notes.
                    presenter.loadExercise();
                }
            });
        }
    }

    /**
     * The set's timer counts its duration down, or a snackbar says it has none.
     */
    @Override
    public void onSetTimerClicked(WorkoutSessionSet sessionSet) {
        presenter.startSetTimer(sessionSet);
    }

    @Override
    public void onSetDeleted(WorkoutSessionSet sessionSet) {
        presenter.deleteSet(sessionSet);
        // The delete goes to the presenter first, and the event is tracked after it.
        analytics.track("WORKOUT_SESSION_EXERCISE_SET_DELETED");
    }

    @Override
    public void onAddSetClicked() {
        presenter.addSet();
        analytics.track("WORKOUT_SESSION_EXERCISE_ADD_SET_CLICKED");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments exist only when the fragment was built through newInstance; otherwise
        // getArguments returns null and the next line throws.
        Bundle bundle = getArguments();
        String sessionExerciseId = bundle.getString(WORKOUT_SESSION_EXERCISE);

        // The presenter gets this fragment as its view, plus a database, an activity component and
        // its own tracker, separate from the analytics field.
        presenter = new WorkoutSessionExercisePresenterImpl(sessionExerciseId, this, ProvidersModule.createDatabase(getContext()),
                ProvidersModule.createActivityComponent(), ProvidersModule.createTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before inflation, so the presenter is open before any list exists.
        presenter.open();

        View view = inflater.inflate(R.layout.fragment_workout_session_exercise, container, false);
        ButterKnife.bind(this, view);

        // Tells RecyclerView that item changes do not resize the list itself, which lets it skip
        // some layout passes.
        workoutSessionExerciseRecyclerView.setHasFixedSize(true);
        workoutSessionExerciseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new controller is made each time the view is created; it stays empty until the
        // presenter shows data, which loadExercise in onResume brings about.
        controller = new WorkoutSessionExerciseController(getContext(), this);
        workoutSessionExerciseRecyclerView.setAdapter(controller.getAdapter());

        return view;
    }

    /**
     * The presenter is disposed here, while loadExercise runs on every resume.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with open in onCreateView, so each created view opens the presenter once and
        // disposes it once.
        presenter.dispose();
    }

    @Override
    public void showRestTimer(WorkoutSessionExercise exercise, int seconds) {
        // The dialog works in milliseconds: a rest of 90 seconds is passed as 90000.
        PromptDialogFragment timerFragment = PromptDialogFragment.Companion.newInstance(
                getString(R.string.title_edit_rest_timer),
                TimeUnit.SECONDS.toMillis(seconds),
                TimerMode.INPUT
        );
        timerFragment.setDurationListener(new PromptDialogFragment.DurationListener() {
            @Override
            public void onDurationSelected(long duration) {
                // The value is converted back to whole seconds, with truncation: 90000 ms gives 90
                // and 1500 ms gives 1. Zero becomes null, which clears the rest timer.
                Integer restInSeconds = duration != 0 ? (int) TimeUnit.MILLISECONDS.toSeconds(duration) : null;
                presenter.setRestTimer(exercise, restInSeconds);
            }
        });
        timerFragment.show(getChildFragmentManager(), "TIMER_FRAGMENT");
    }

    @Override
    public void onWeightChanged(WorkoutSessionSet sessionSet, Float weight) {
        presenter.updateSetWeight(sessionSet, weight);
    }

    /**
     * Duplicating a set adds a drop set right after it.
     */
    @Override
    public void onSetDuplicated(WorkoutSessionSet sessionSet) {
        presenter.duplicateSet(sessionSet);
    }

    @Override
    public void onRestTimeClicked(WorkoutSessionExercise sessionExercise) {
        presenter.editRestTime(sessionExercise);
    }

    @Override
    public void openInAppPurchase() {
        InAppPurchaseActivity.start(getContext());
    }

    @Override
    public String getExerciseTitle(WorkoutSessionExercise workoutSessionExercise) {
        // Fills the exercise name into the title format string.
        return getString(R.string.workout_session_exercise_title,
                workoutSessionExercise.getExercise().getName());
    }

    @Override
    public void onExerciseClicked(Exercise exercise) {
        ExerciseDetailActivity.start(exercise.getId(), getContext());
        analytics.track("WORKOUT_SESSION_EXERCISE_EXERCISE_DETAIL_CLICKED");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so returning from the detail screen or the purchase screen
        // shows current data.
        presenter.loadExercise();
    }

    @Override
    public void onSetUncompleted(WorkoutSessionSet sessionSet) {
        presenter.uncompleteSet(sessionSet);
        // Uncompleting is tracked under the generic set-edited event.
        analytics.track("WORKOUT_SESSION_EXERCISE_SET_EDITED");
    }

    @Override
    public void onDistanceChanged(WorkoutSessionSet sessionSet, Float distance) {
        presenter.updateSetDistance(sessionSet, distance);
    }

    @Override
    public void setPresenter(WorkoutSessionExercisePresenter presenter) {
        // Replaces the presenter built in onCreate; later callbacks use whichever was set last.
        this.presenter = presenter;
    }

    @Override
    public void onSetCompleted(CompletedSetResult completedSetResult) {
        // Order matters: the set is saved before its rest timer starts, and the host is notified
        // only after both calls.
        presenter.saveCompletedSet(completedSetResult);

        WorkoutSessionSet sessionSet = completedSetResult.getSet();
        presenter.startRestTimer(sessionSet);

        // Runs on every completed set; it does nothing below Android 13 or once the permission is
        // granted.
        requestNotificationPermissionIfNeeded();

        listener.onCompleteSet();

        analytics.track("WORKOUT_SESSION_EXERCISE_COMPLETE_SET_CLICKED");
    }

    @Override
    public void showCountdownTimer(WorkoutSessionSet sessionSet) {
        // The dialog counts down from the set's duration. No listener is set, so nothing comes
        // back from it.
        PromptDialogFragment.Companion.newInstance(
                getString(R.string.title_rest_timer),
                sessionSet.getDuration(),
                TimerMode.COUNTDOWN
        ).show(getChildFragmentManager(), "TIMER_FRAGMENT");
    }

    @Override
    public void showEditNotesDialog(WorkoutSessionSet sessionSet) {
        // Inflated with no parent because the dialog supplies the container.
        View contentView = getLayoutInflater().inflate(R.layout.dialog_set_notes, null);
        TextInputLayout textInputLayout = contentView.findViewById(R.id.setNotesInputLayout);
        // Pre-fills the current notes so that saving without typing keeps them.
        textInputLayout.getEditText().setText(sessionSet.getNotes());

        new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.input_text_add_notes)
                .setView(contentView)
                .setPositiveButton(R.string.button_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The text is read only when Save is pressed; closing the dialog another
                        // way sends no update.
                        String notes = textInputLayout.getEditText().getText().toString();
                        SetNotesUpdate update = new SetNotesUpdate(notes, sessionSet);
                        presenter.updateSetNotes(update);
                    }
                })
                .show();
    }

    @Override
    public void onSetNotesClicked(WorkoutSessionSet sessionSet) {
        presenter.editSetNotes(sessionSet);
    }

    @Override
    public void showWorkoutSessionExercise(WorkoutSessionExercise sessionExercise) {
        // Setting the data does not redraw the list; requestModelBuild triggers the rebuild.
        controller.setWorkoutSessionExercise(sessionExercise);
        controller.requestModelBuild();
    }

    @Override
    public void showExerciseSettings(WorkoutSessionExercise sessionExercise, float weightIncrement, boolean coachTipsEnabled) {
        // All three values are set before a single rebuild, so the list is never drawn with a mix
        // of old and new settings.
        controller.setWorkoutSessionExercise(sessionExercise);
        controller.setWeightIncrement(weightIncrement);
        controller.setShowCoachTips(coachTipsEnabled);
        controller.requestModelBuild();
    }

    @Override
    public void onRepsChanged(WorkoutSessionSet sessionSet, Integer updatedReps) {
        presenter.updateSetReps(sessionSet, updatedReps);
    }

    @Override
    public void onExerciseHistoryClicked(Exercise exercise) {
        // Opens the exercise history dialog in the child fragment manager under its own tag.
        ExerciseHistoryFragment.newInstance(exercise.getId()).show(getChildFragmentManager(), ExerciseHistoryFragment.EXERCISE_HISTORY_FRAGMENT_TAG);
        analytics.track("WORKOUT_SESSION_EXERCISE_HISTORY_CLICKED");
    }

    /**
     * Tapping notes passes the exercise to openExerciseNotes; the notes dialog is shown only when
     * the presenter calls showExerciseNotes.
     */
    @Override
    public void onExerciseNotesClicked(Exercise exercise) {
        presenter.openExerciseNotes(exercise);
    }

    @Override
    public void showExerciseNotes(Exercise exercise) {
        // The notes dialog is a child fragment, so onAttachFragment gives it the dismiss listener
        // that reloads the exercise.
        ExerciseNotesFragment exerciseNotesFragment = ExerciseNotesFragment.newInstance(exercise.getId());
        exerciseNotesFragment.show(getChildFragmentManager(), ExerciseNotesFragment.EXERCISE_NOTES_FRAGMENT_TAG);
    }

    @Override
    public void showSnackbar() {
        // getView must be non-null here, so this works only between onCreateView and
        // onDestroyView.
        Snackbar.make(getView(), getString(R.string.message_no_history), Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void onSetRpeClicked(WorkoutSessionSet sessionSet) {
        showRpeDialog(sessionSet);
    }

    private void requestNotificationPermissionIfNeeded() {
        // TIRAMISU is Android 13, the first release where POST_NOTIFICATIONS is a runtime
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                // The presenter decides what happens next and may call
                // showNotificationPermissionRationale.
                presenter.requestNotificationPermission();
            }
        }
    }

    @Override
    public void showNotificationPermissionRationale() {
        // The dialog cannot be cancelled, so it closes only through Allow or Not now.
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext())
                .setTitle(getString(R.string.notification_permission_title))
                .setMessage(getString(R.string.notification_permission_body))
                .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The system returns request code 0 with the user's answer.
                        requestPermissions(
                                new String[]{ Manifest.permission.POST_NOTIFICATIONS },
                                0
                        );
                    }
                })
                .setNegativeButton(R.string.button_not_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Not now only closes the dialog; the check repeats on the next completed
                        // set.
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }
}
