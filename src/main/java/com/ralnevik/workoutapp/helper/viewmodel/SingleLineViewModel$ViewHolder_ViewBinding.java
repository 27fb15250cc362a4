/*
 * Fills SingleLineViewModel.ViewHolder's singleLineImageView and singleLineTextView from the item
 * view by id. This runs when the holder's constructor calls ButterKnife.bind.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class SingleLineViewModel$ViewHolder_ViewBinding implements Unbinder {
    private SingleLineViewModel.ViewHolder target;

    public SingleLineViewModel$ViewHolder_ViewBinding(SingleLineViewModel.ViewHolder target, View source) {
        this.target = target;

        target.singleLineImageView = ViewFinder.findViewAsType(source, R.id.view_model_single_line_image_view, "field 'singleLineImageView'", ImageView.class);
        target.singleLineTextView = ViewFinder.findViewAsType(source, R.id.view_model_single_line_text_view, "field 'singleLineTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Guarded so that a second unbind throws IllegalStateException instead of passing
        // silently. The first call nulls both views and then target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.singleLineImageView = null;
        target.singleLineTextView = null;
        target = null;
    }
}
