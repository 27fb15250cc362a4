/*
 * Fills HeadlineViewModel.ViewHolder's headlineTextView from the item view by id when the holder's
 * constructor calls ButterKnife.bind. unbind clears the field and target, and a repeated unbind
 * throws IllegalStateException.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class HeadlineViewModel$ViewHolder_ViewBinding implements Unbinder {
    private HeadlineViewModel.ViewHolder target;

    public HeadlineViewModel$ViewHolder_ViewBinding(HeadlineViewModel.ViewHolder target, View source) {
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
