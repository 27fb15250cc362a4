/*
 * Fills HeadlineModel.Holder's headlineTextView from the inflated view by id and nulls it on
 * unbind. target is then cleared, so a second unbind throws IllegalStateException rather than
 * running twice.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class HeadlineModel$Holder_ViewBinding implements Unbinder {
    private HeadlineModel.Holder target;

    public HeadlineModel$Holder_ViewBinding(HeadlineModel.Holder target, View source) {
        this.target = target;

        target.headlineTextView = ViewFinder.findViewAsType(source, R.id.view_model_headline_headline_text_view, "field 'headlineTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.headlineTextView = null;
        target = null;
    }
}
