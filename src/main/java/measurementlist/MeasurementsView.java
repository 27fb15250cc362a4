/*
 * The screen contract. showMeasurements receives every stored measurement, tracked or not.
 */
package measurementlist;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Measurement;

import java.util.List;

/** The list of measurements to choose the tracked ones from. */
public interface MeasurementsView extends BaseView<MeasurementsPresenter> {

    void showMeasurements(List<Measurement> measurements);
}
