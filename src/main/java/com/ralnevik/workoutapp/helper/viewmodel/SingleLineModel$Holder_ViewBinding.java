/*
 * Fills SingleLineModel.Holder's image and text views from the inflated view by id. The ids are
 * the same as those used by SingleLineViewModel's binding.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class SingleLineModel$Holder_ViewBinding implements Unbinder {
    private SingleLineModel.Holder target;

    public SingleLineModel$Holder_ViewBinding(SingleLineModel.Holder target, View source) {
        this.target = target;

        target.singleLineImageView = ViewFinder.findViewAsType(source, R.id.view_model_single_line_image_view, "field 'singleLineImageView'", ImageView.class);
        target.singleLineTextView = ViewFinder.findViewAsType(source, R.id.view_model_single_line_text_view, "field 'singleLineTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Checked first, so a repeated unbind throws before changing anything. Otherwise both
        // views are released and target is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.singleLineImageView = null;
        target.singleLineTextView = null;
        target = null;
    }
}
