/*
 * Supplies the two pages of the exercise detail screen, a summary fragment and a history fragment,
 * both created for the same exercise id, along with their tab titles.
 */
package com.ralnevik.workoutapp.exercisedetail;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralnevik.workoutapp.R;
import com.ralnevik.workoutapp.exercisehistory.ExerciseHistoryFragment;
import com.ralnevik.workoutapp.exercisesummary.ExerciseSummaryFragment;

import androidx.fragment.app.FragmentStatePagerAdapter;

class ExerciseDetailPagerAdapter extends FragmentStatePagerAdapter {
  private final Context context;
  private final String exerciseId;

  public ExerciseDetailPagerAdapter(String exerciseId, Context context, FragmentManager fm) {
    super(fm, 1);

    // Keeps the exercise id so each page that getItem creates later receives it.
    this.exerciseId = exerciseId;
    this.context = context;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    if (position == 0) {
      return context.getString(R.string.tab_summary);
    } else if (position == 1) {
      return context.getString(R.string.tab_history);
    }

    // Only positions 0 and 1 exist, as getCount() returns 2; other positions return null.
    return null;
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public Fragment getItem(int position) {
    // Pages are created fresh from exerciseId, and the position order here must match the titles
    // in getPageTitle, with summary first and history second.
    if (position == 0) {
      return ExerciseSummaryFragment.newInstance(exerciseId);
    } else if (position == 1) {
      return ExerciseHistoryFragment.newInstance(exerciseId);
    }

    return null;
  }
}
