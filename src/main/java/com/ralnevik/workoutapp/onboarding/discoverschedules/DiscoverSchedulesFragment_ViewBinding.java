/*
 * Fills the five annotated view fields of DiscoverSchedulesFragment by id from the inflated view,
 * and nulls them in unbind. A missing id or a view of the wrong type makes the constructor throw
 * with the field's name. A second unbind throws instead of running again.
 */
package com.ralnevik.workoutapp.onboarding.discoverschedules;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.ralnevik.workoutapp.R;

public class DiscoverSchedulesFragment_ViewBinding implements Unbinder {
    private DiscoverSchedulesFragment target;

    public DiscoverSchedulesFragment_ViewBinding(DiscoverSchedulesFragment target, View source) {
        this.target = target;

        // The lookup uses only the id. The quoted field name appears only in the error thrown when
        // the view is missing or of another class.
        target.discoverSchedulesRecyclerView = Utils.findRequiredViewAsType(source, R.id.discoverSchedulesRecyclerView, "field 'discoverSchedulesRecyclerView'", EpoxyRecyclerView.class);
        target.bottomContainerLayout = Utils.findRequiredViewAsType(source, R.id.bottomContainerLayout, "field 'bottomContainerLayout'", LinearLayout.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
        target.continueButton = Utils.findRequiredViewAsType(source, R.id.continueButton, "field 'continueButton'", Button.class);
    }

    @Override
    public void unbind() {
        // Nulls target before clearing the fields, so a repeated unbind fails at the check above.
        // Setting each field to null drops the fragment's references to its views.
        DiscoverSchedulesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.discoverSchedulesRecyclerView = null;
        target.bottomContainerLayout = null;
        target.titleTextView = null;
        target.subtitleTextView = null;
        target.continueButton = null;
    }
}
