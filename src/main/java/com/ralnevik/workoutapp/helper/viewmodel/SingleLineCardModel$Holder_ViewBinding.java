/*
 * Fills SingleLineCardModel.Holder's singleLineTextView from the inflated view by id. unbind nulls
 * that field and then target, so the holder drops its view reference and a second unbind throws
 * IllegalStateException.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class SingleLineCardModel$Holder_ViewBinding implements Unbinder {
    private SingleLineCardModel.Holder target;

    public SingleLineCardModel$Holder_ViewBinding(SingleLineCardModel.Holder target, View source) {
        this.target = target;

        target.singleLineTextView = ViewFinder.findViewAsType(source, R.id.view_model_single_line_text_view, "field 'singleLineTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.singleLineTextView = null;
        target = null;
    }
}
