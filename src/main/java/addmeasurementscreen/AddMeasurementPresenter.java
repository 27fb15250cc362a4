/*
 * Call create before loadMeasurement or saveMeasurement, and destroy last; selectMeasurementType
 * only changes the type kept for the next save.
 */
package addmeasurementscreen;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.data.model.MeasurementType;

/** Calls of the add/edit measurement screen; create opens the store and destroy closes it. */
public interface AddMeasurementPresenter extends BasePresenter {

    void create();

    void destroy();

    void loadMeasurement();

    void selectMeasurementType(MeasurementType measurementType);

    void saveMeasurement(String measurementName);
}
