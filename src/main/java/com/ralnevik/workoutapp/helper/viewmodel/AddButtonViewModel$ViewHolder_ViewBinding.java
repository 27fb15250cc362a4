/*
 * Fills AddButtonViewModel.ViewHolder's addButton from the item view by id, which ButterKnife.bind
 * in the holder's constructor relies on. unbind nulls the field and the target, so a second call
 * throws IllegalStateException.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class AddButtonViewModel$ViewHolder_ViewBinding implements Unbinder {
    private AddButtonViewModel.ViewHolder target;

    public AddButtonViewModel$ViewHolder_ViewBinding(AddButtonViewModel.ViewHolder target, View source) {
        this.target = target;

        target.addButton = ViewFinder.findViewAsType(source, R.id.view_model_add_button_button, "field 'addButton'", Button.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.addButton = null;
        target = null;
    }
}
