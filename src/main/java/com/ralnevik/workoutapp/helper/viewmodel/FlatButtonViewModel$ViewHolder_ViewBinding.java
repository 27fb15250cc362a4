/*
 * Fills FlatButtonViewModel.ViewHolder's flatButtonTextView from the item view by id when the
 * holder's constructor calls ButterKnife.bind. unbind nulls the field and then target, so calling
 * it twice throws IllegalStateException.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class FlatButtonViewModel$ViewHolder_ViewBinding implements Unbinder {
    private FlatButtonViewModel.ViewHolder target;

    public FlatButtonViewModel$ViewHolder_ViewBinding(FlatButtonViewModel.ViewHolder target, View source) {
        this.target = target;

        target.flatButtonTextView = ViewFinder.findViewAsType(source, R.id.view_model_flat_button_text_view, "field 'flatButtonTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.flatButtonTextView = null;
        target = null;
    }
}
