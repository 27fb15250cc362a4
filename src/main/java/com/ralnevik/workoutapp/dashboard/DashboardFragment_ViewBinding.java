/*
 * Fills DashboardFragment's two view fields by looking each one up by id in the given root view
 * and casting it to the field's type, then clears them again in unbind.
 */
package com.ralnevik.workoutapp.dashboard;

import binding.ViewFinder;

import android.view.View;

import butterknife.Unbinder;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.ScrollableViewPager;
import com.google.android.material.tabs.TabLayout;

public class DashboardFragment_ViewBinding implements Unbinder {
    private DashboardFragment target;

    public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
        this.target = target;

        target.dashboardTabLayout = ViewFinder.findRequiredViewAsType(source, R.id.dashboardTabLayout, "field 'dashboardTabLayout'", TabLayout.class);
        target.dashboardViewPager = ViewFinder.findRequiredViewAsType(source, R.id.dashboardViewPager, "field 'dashboardViewPager'", ScrollableViewPager.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the check and the clearing use one value; a second unbind call
        // finds target null and does nothing.
        DashboardFragment target = this.target;
        if (target != null) {
            target.dashboardTabLayout = null;
            target.dashboardViewPager = null;
            this.target = null;
        }
    }
}
