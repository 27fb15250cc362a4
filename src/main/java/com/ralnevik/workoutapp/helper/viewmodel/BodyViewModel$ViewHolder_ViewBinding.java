/*
 * Implements Unbinder for BodyViewModel$ViewHolder. The constructor resolves
 * view_model_body_body_text_view from the source view into a local variable only, and unbind has
 * nothing to release.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class BodyViewModel$ViewHolder_ViewBinding implements Unbinder {
    public BodyViewModel$ViewHolder_ViewBinding(BodyViewModel$ViewHolder target, View source) {
        android.widget.TextView bodyTextView;
        bodyTextView = ViewFinder.findViewAsType(source, R.id.view_model_body_body_text_view, "field 'bodyTextView'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        // The constructor never completes, so no binding is ever held here.
    }
}
