/*
 * Screen driven by the measurement presenter: it shows a log or goal with its unit, the chosen
 * date, and the outcome of saving.
 */
package app.measurement;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementLog;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;

public interface MeasurementView extends BaseView<MeasurementPresenter> {
  void showLoading();

  void onSaved();

  void showDate(long dateTime);

  /**
   * measurementLog is null when the measurement has no logs yet.
   */
  void showLog(Measurement measurement, MeasurementLog measurementLog, MeasurementUnit measurementUnit);

  void showGoal(Measurement measurement, MeasurementUnit measurementUnit);

  void showInvalidValue();
}
