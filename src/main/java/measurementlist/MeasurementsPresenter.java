/*
 * The contract of the measurements list. loadMeasurements, setMeasurementTracked and
 * deleteMeasurement use the store, so they belong between start and stop.
 */
package measurementlist;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.data.model.Measurement;

/** Calls of the measurements list; start opens the store and stop closes it. */
public interface MeasurementsPresenter extends BasePresenter {

    void start();

    void stop();

    void loadMeasurements();

    void setMeasurementTracked(Measurement measurement, Boolean tracked);

    void deleteMeasurement(Measurement measurement);
}
