/*
 * Finds the fragment's list and continue button in the inflated view and assigns them to its
 * fields, then clears those fields again on unbind.
 */
package com.ralnevik.workoutapp.coachassessmentdetail;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.ralnevik.workoutapp.R;

public class CoachAssessmentDetailFragment_ViewBinding implements Unbinder {
    private CoachAssessmentDetailFragment target;

    /**
     * Views are looked up inside source, so source must be the inflated layout root.
     */
    public CoachAssessmentDetailFragment_ViewBinding(CoachAssessmentDetailFragment target, View source) {
        this.target = target;

        target.coachAssessmentDetailRecyclerView = ViewFinder.findViewOfType(source, R.id.coachAssessmentDetailRecyclerView, "field 'coachAssessmentDetailRecyclerView'", RecyclerView.class);
        target.continueButton = ViewFinder.findViewOfType(source, R.id.button_continue, "field 'continueButton'", Button.class);
    }

    @Override
    public void unbind() {
        CoachAssessmentDetailFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coachAssessmentDetailRecyclerView = null;
        target.continueButton = null;
    }
}
