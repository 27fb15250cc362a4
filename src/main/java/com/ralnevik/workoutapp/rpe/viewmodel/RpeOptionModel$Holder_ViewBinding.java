/*
 * Wires an RpeOptionModel.Holder to the views of one inflated row and later detaches them. The
 * constructor looks up five child views by id and stores them in the holder's fields, and unbind
 * clears the same fields. Each binding instance can be unbound only once.
 */
package com.ralnevik.workoutapp.rpe.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevik.workoutapp.R;

public class RpeOptionModel$Holder_ViewBinding implements Unbinder {
    private RpeOptionModel.Holder target;

    /**
     * Each lookup throws an exception naming the field if the id is missing from source or the
     * view has the wrong type.
     */
    public RpeOptionModel$Holder_ViewBinding(RpeOptionModel.Holder target, View source) {
        this.target = target;

        target.rpeValueTextView = Utils.findRequiredViewAsType(source, R.id.rpe_value_text_view, "field 'rpeValueTextView'", TextView.class);
        target.rpeTitleTextView = Utils.findRequiredViewAsType(source, R.id.rpe_title_text_view, "field 'rpeTitleTextView'", TextView.class);
        target.rpeDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.rpe_description_text_view, "field 'rpeDescriptionTextView'", TextView.class);
        target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
        target.checkMarkImageView = Utils.findRequiredViewAsType(source, R.id.check_mark_image_view, "field 'checkMarkImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        RpeOptionModel.Holder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rpeValueTextView = null;
        target.rpeTitleTextView = null;
        target.rpeDescriptionTextView = null;
        target.lineView = null;
        target.checkMarkImageView = null;
    }
}
