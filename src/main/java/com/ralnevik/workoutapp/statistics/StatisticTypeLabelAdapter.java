package com.ralnevik.workoutapp.statistics;

import android.content.Context;

/**
 * Gives each statistic type its display string for the spinner; any unlisted type gets an empty
 * label.
 */
public class StatisticTypeLabelAdapter extends widgets.LabeledArrayAdapter<StatisticType> {

  public StatisticTypeLabelAdapter(Context context, int resource, int textViewResourceId, StatisticType[] items) {
    super(context, resource, textViewResourceId, items);
  }

  @Override
  public String getLabel(Context context, StatisticType statisticType) {
    switch (statisticType) {
      case ESTIMATED_ONE_REP_MAX:
        return context.getString(2131886334);
      case BEST_WEIGHT:
        return context.getString(2131886409);
      case BEST_REPS:
        return context.getString(2131886583);
      case BEST_DISTANCE:
        return context.getString(2131886381);
      case LONGEST_DURATION:
        return context.getString(2131886464);
      default:
        return "";
    }
  }
}
