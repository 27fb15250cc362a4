/*
 * Feeds the dashboard ViewPager its fixed two fragments and their tab titles: position 0 is
 * statistics and every other position is body.
 */
package adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.body.BodyFragment;
import com.ralnevik.workoutapp.statistics.StatisticsFragment;

/**
 * The dashboard's two pages: Statistics first, Body second (DashboardFragment opens page 1 for the
 * body view).
 */
public class DashboardPagerAdapter extends FragmentPagerAdapter {

    private final Context context;

    public DashboardPagerAdapter(Context context, FragmentManager fragmentManager) {
        // With this behaviour only the visible page's fragment is resumed, and the other stays
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The adapter keeps the fragments it has made, so getItem runs only when no fragment
        // exists yet for that position.
        if (position == 0) {
            return StatisticsFragment.newInstance();
        }
        return BodyFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.dashboard_statistics : R.string.dashboard_body);
    }
}
