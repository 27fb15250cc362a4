/*
 * Connects the notes fragment to its layout: the constructor finds the toolbar and the notes edit
 * text by id in the given root view and stores them in the fragment's fields, and unbind clears
 * both fields and drops the fragment reference.
 */
package com.ralnevik.workoutapp.exercisenotes;

import binding.ViewFinder;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class ExerciseNotesFragment_ViewBinding implements Unbinder {

    private ExerciseNotesFragment target;

    public ExerciseNotesFragment_ViewBinding(ExerciseNotesFragment target, View source) {
        this.target = target;

        target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.exerciseNotesEditText = ViewFinder.findViewAsType(source, R.id.exercise_notes_edit_text, "field 'exerciseNotesEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        ExerciseNotesFragment target = this.target;
        // A second unbind fails here, because the first one already set target to null, so each
        // binding can be released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.exerciseNotesEditText = null;
    }
}
