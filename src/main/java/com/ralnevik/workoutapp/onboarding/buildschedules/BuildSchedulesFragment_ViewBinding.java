/*
 * Fills the five annotated view fields of BuildSchedulesFragment by looking up ids in the inflated
 * view, and clears them in unbind. The constructor fails if an id is missing or has a different
 * view type, and the error names the field. unbind may run only once.
 */
package com.ralnevik.workoutapp.onboarding.buildschedules;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralnevik.workoutapp.R;

public class BuildSchedulesFragment_ViewBinding implements Unbinder {
    private BuildSchedulesFragment target;

    public BuildSchedulesFragment_ViewBinding(BuildSchedulesFragment target, View source) {
        this.target = target;

        // Each view is looked up by id in source. The string only labels the field in the error
        // thrown when the view is absent or of the wrong type.
        target.buildSchedulesRecyclerView = Utils.findRequiredViewAsType(source, R.id.schedulesRecyclerView, "field 'buildSchedulesRecyclerView'", EpoxyRecyclerView.class);
        target.bottomContainerLayout = Utils.findRequiredViewAsType(source, R.id.bottomContainerLayout, "field 'bottomContainerLayout'", LinearLayout.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
        target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", Button.class);
    }

    @Override
    public void unbind() {
        // Takes target into a local and nulls it before clearing, so a second unbind throws
        // instead of silently running again. Nulling each field then drops the fragment's
        // references to its views.
        BuildSchedulesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buildSchedulesRecyclerView = null;
        target.bottomContainerLayout = null;
        target.titleTextView = null;
        target.subtitleTextView = null;
        target.continueButton = null;
    }
}
