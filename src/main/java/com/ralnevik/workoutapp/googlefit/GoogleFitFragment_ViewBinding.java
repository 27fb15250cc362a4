/*
 * Binds the fragment's toolbar and connect button from the inflated view by id and clears them
 * again on unbind. Its name is the one ButterKnife.bind looks up for GoogleFitFragment.
 */
package com.ralnevik.workoutapp.googlefit;

import binding.ViewFinder;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;

public class GoogleFitFragment_ViewBinding implements Unbinder {
    private GoogleFitFragment target;

    public GoogleFitFragment_ViewBinding(GoogleFitFragment target, View source) {
        this.target = target;

        target.toolbar = ViewFinder.findViewAsType(source, R.id.fragment_google_fit_toolbar, "field 'toolbar'", Toolbar.class);
        target.connectButton = ViewFinder.findViewAsType(source, R.id.fragment_google_fit_connect_button, "field 'connectButton'", Button.class);
    }

    @Override
    public void unbind() {
        GoogleFitFragment target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.connectButton = null;
    }
}
