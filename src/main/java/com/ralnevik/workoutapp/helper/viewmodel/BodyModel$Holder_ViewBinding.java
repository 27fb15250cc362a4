/*
 * Fills BodyModel.Holder's bodyTextView from the inflated view by id and nulls it on unbind.
 * target is cleared too, so a repeated unbind throws IllegalStateException instead of doing
 * nothing.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class BodyModel$Holder_ViewBinding implements Unbinder {
    private BodyModel.Holder target;

    public BodyModel$Holder_ViewBinding(BodyModel.Holder target, View source) {
        this.target = target;

        target.bodyTextView = ViewFinder.findViewAsType(source, R.id.view_model_body_body_text_view, "field 'bodyTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.bodyTextView = null;
        target = null;
    }
}
