/*
 * Fills ChoiceChipModel.Holder's choiceChipTextView from the inflated view by id. unbind nulls
 * that field and then target, so the holder drops the view, and a repeated unbind throws
 * IllegalStateException.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class ChoiceChipModel$Holder_ViewBinding implements Unbinder {
    private ChoiceChipModel.Holder target;

    public ChoiceChipModel$Holder_ViewBinding(ChoiceChipModel.Holder target, View source) {
        this.target = target;

        target.choiceChipTextView = ViewFinder.findViewAsType(source, R.id.view_model_choice_chip_text_view, "field 'choiceChipTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.choiceChipTextView = null;
        target = null;
    }
}
