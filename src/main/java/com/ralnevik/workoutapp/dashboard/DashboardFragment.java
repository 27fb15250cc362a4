/*
 * Builds the dashboard screen: a tab strip tied to a pager whose pages come from
 * DashboardPagerAdapter, with pager scrolling disabled so swiping does not change pages. A factory
 * stores in the arguments whether to open on the second page, and onCreateView reads that flag
 * once the pager and tabs are wired.
 */
package com.ralnevik.workoutapp.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.customviews.ScrollableViewPager;
import com.google.android.material.tabs.TabLayout;

import adapter.DashboardPagerAdapter;

public class DashboardFragment extends Fragment {

    /**
     * Bundle key for the flag written by createWithBodyView and read back in onCreateView.
     */
    private static final String START_WITH_BODY_VIEW_ARG = "START_WITH_BODY_VIEW";

    @BindView(R.id.dashboardTabLayout)
    TabLayout dashboardTabLayout;
    @BindView(R.id.dashboardViewPager)
    ScrollableViewPager dashboardViewPager;
    private DashboardPagerAdapter pagerAdapter;

    public static DashboardFragment createWithBodyView(boolean startWithBodyView) {
        DashboardFragment dashboardFragment = new DashboardFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean(START_WITH_BODY_VIEW_ARG, startWithBodyView);
        // Attach the arguments to the fragment
        dashboardFragment.setArguments(arguments);
        return dashboardFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, view);

        // The child fragment manager is passed because the pages are fragments nested inside this
        // one.
        pagerAdapter = new DashboardPagerAdapter(getContext(), getChildFragmentManager());
        dashboardViewPager.setAdapter(pagerAdapter);

        // Disable swiping
        dashboardViewPager.setScrollingEnabled(false);

        // Linked only after the adapter is set, so the tabs are built from the adapter's pages.
        dashboardTabLayout.setupWithViewPager(dashboardViewPager);

        // Start on the body view tab when requested
        boolean shouldStartWithBodyView = getArguments().getBoolean(START_WITH_BODY_VIEW_ARG);
        if (shouldStartWithBodyView) {
            dashboardViewPager.setCurrentItem(1);
        }

        return view;
    }

}
