/*
 * The output side of the body screen: the presenter pushes a full data snapshot, a change in
 * reminder visibility or a navigation request, and the implementation renders it or starts the
 * matching screen.
 */
package com.ralnevik.workoutapp.body;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Filter;

import java.util.List;

public interface BodyView extends BaseView<BodyPresenter> {
  void showData(Filter filter,
      List<MeasurementSeries> measurementDataList,
      List<MeasurementSummary> currentMeasurementDataList,
      boolean showWeighInReminderMessage);

  void showWeighInReminder(boolean showWeighInReminderMessage);

  void openMeasurements();

  void openInAppPurchase();
}
