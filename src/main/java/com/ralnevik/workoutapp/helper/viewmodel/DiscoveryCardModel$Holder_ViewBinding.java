/*
 * Fills the three views of DiscoveryCardModel.Holder from the inflated view by their ids: the
 * title, the description and the got-it button.
 */
package com.ralnevik.workoutapp.helper.viewmodel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

import binding.ViewFinder;

public class DiscoveryCardModel$Holder_ViewBinding implements Unbinder {
    private DiscoveryCardModel.Holder target;

    public DiscoveryCardModel$Holder_ViewBinding(DiscoveryCardModel.Holder target, View source) {
        this.target = target;

        target.titleTextView = ViewFinder.findViewAsType(source, R.id.view_model_discovery_card_title_text_view, "field 'titleTextView'", TextView.class);
        target.descriptionTextView = ViewFinder.findViewAsType(source, R.id.view_model_discovery_card_description_text_view, "field 'descriptionTextView'", TextView.class);
        target.gotItButton = ViewFinder.findViewAsType(source, R.id.view_model_discovery_card_got_it_button, "field 'gotItButton'", Button.class);
    }

    @Override
    public void unbind() {
        // The check runs before anything is cleared, so a second unbind throws without touching
        // the holder. On the first call all three fields are nulled and then target, leaving the
        // holder with no view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleTextView = null;
        target.descriptionTextView = null;
        target.gotItButton = null;
        target = null;
    }
}
