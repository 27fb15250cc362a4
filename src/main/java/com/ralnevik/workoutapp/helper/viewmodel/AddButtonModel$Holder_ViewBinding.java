/*
 * Fills the holder's addButton from the inflated view by id and nulls it on unbind. After one
 * unbind the target is null, so calling unbind again throws IllegalStateException.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class AddButtonModel$Holder_ViewBinding implements Unbinder {
    private AddButtonModel.Holder target;

    public AddButtonModel$Holder_ViewBinding(AddButtonModel.Holder target, View source) {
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
