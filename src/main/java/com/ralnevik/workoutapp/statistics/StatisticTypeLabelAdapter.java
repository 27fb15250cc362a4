/*
 * Gives widgets.LabeledArrayAdapter a localized label for each StatisticType item by reading a
 * string resource per constant.
 */
package com.ralnevik.workoutapp.statistics;

import android.content.Context;
import com.ralnevik.workoutapp.R;

public class StatisticTypeLabelAdapter extends widgets.LabeledArrayAdapter<StatisticType> {

  public StatisticTypeLabelAdapter(Context context, int resource, int textViewResourceId, StatisticType[] items) {
    super(context, resource, textViewResourceId, items);
  }

  @Override
  public String getLabel(Context context, StatisticType statisticType) {
    switch (statisticType) {
      case ESTIMATED_ONE_REP_MAX:
        return context.getString(R.string.statistic_estimated_one_rep_max);
      case BEST_WEIGHT:
        return context.getString(R.string.statistic_best_weight);
      case BEST_REPS:
        return context.getString(R.string.statistic_most_reps);
      case BEST_DISTANCE:
        return context.getString(R.string.statistic_best_distance);
      case LONGEST_DURATION:
        return context.getString(R.string.statistic_longest_duration);
      default:
        return "";
    }
  }
}
