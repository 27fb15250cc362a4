/*
 * Edits free-text notes for one exercise in a bottom sheet dialog. onCreate builds the presenter
 * from the id in the arguments, and the presenter is expected to hand itself back through
 * setPresenter. setupDialog inflates and binds the layout, makes the toolbar's down arrow dismiss
 * the sheet, then calls presenter.onViewCreated so the presenter can fill the subtitle and text
 * through showExercise and showNotes. On dismiss the current text goes to presenter.saveNotes
 * before the optional DismissListener is told; onDestroyView stops the presenter.
 */
package com.ralnevik.workoutapp.exercisenotes;

import notes.ExerciseNotesPresenter;
import notes.ExerciseNotesPresenterImpl;
import notes.ExerciseNotesView;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.data.model.Exercise;
import com.ralnevik.workoutapp.data.model.ExerciseNotes;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ExerciseNotesFragment extends BottomSheetDialogFragment implements ExerciseNotesView {

    public static String EXERCISE_NOTES_FRAGMENT_TAG = "EXERCISE_NOTES_FRAGMENT";

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.exercise_notes_edit_text) EditText exerciseNotesEditText;

    private ExerciseNotesPresenter presenter;
    /**
     * Optional; when null, nobody is told that the sheet closed.
     */
    private DismissListener dismissListener;

    /**
     * Called from onDismiss only after saveNotes has been handed the current text.
     */
    public interface DismissListener {
        void onDismiss();
    }

    public static ExerciseNotesFragment newInstance(String exerciseId) {
        ExerciseNotesFragment exerciseNotesFragment = new ExerciseNotesFragment();

        Bundle bundle = new Bundle();
        bundle.putString("EXERCISE", exerciseId);
        exerciseNotesFragment.setArguments(bundle);

        return exerciseNotesFragment;
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    // region ViewContract

    @Override
    public void setPresenter(ExerciseNotesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showExercise(Exercise exercise) {
        toolbar.setSubtitle(exercise.getName());
    }

    @Override
    public void showNotes(ExerciseNotes exerciseNotes) {
        // Only non-empty notes are shown; for null notes, a null string or "" the field keeps its
        // text and the cursor stays visible.
        if (exerciseNotes != null && exerciseNotes.getNotes() != null && !exerciseNotes.getNotes().isEmpty()) {
            exerciseNotesEditText.setText(exerciseNotes.getNotes());

            // Hide the cursor until the notes are clicked
            exerciseNotesEditText.setCursorVisible(false);
            // The listener only turns the cursor on; nothing in this class hides it again after
            // that first click.
            exerciseNotesEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exerciseNotesEditText.setCursorVisible(true);
                }
            });
        }
    }

    // endregion

    // region BottomSheetDialogFragment

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        String exerciseId = bundle.getString("EXERCISE");
        new ExerciseNotesPresenterImpl(exerciseId, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.stop();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // onCreateView runs before the layout exists and onViewCreated runs after binding, so only
        // calls made after onViewCreated can safely touch toolbar and exerciseNotesEditText.
        presenter.onCreateView();

        // Setup dialog view
        View exerciseNotesView = View.inflate(getContext(), R.layout.fragment_exercise_notes, null);
        dialog.setContentView(exerciseNotesView);
        ButterKnife.bind(this, exerciseNotesView);

        // Setup toolbar navigation
        toolbar.setNavigationIcon(R.drawable.ic_arrow_down);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        presenter.onViewCreated();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Saves on every dismiss, whatever caused it, using whatever the field holds, including an
        // empty string; this needs the binding made in setupDialog.
        presenter.saveNotes(exerciseNotesEditText.getText().toString());

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    // endregion
}
