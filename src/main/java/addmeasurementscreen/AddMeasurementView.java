/*
 * Calls the presenter makes: show the preselected type in add mode or the stored measurement in
 * edit mode, flag an empty name, or close after saving.
 */
package addmeasurementscreen;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Measurement;
import com.ralnevik.workoutapp.data.model.MeasurementType;

/** What the add/edit measurement presenter asks its screen to show. */
public interface AddMeasurementView extends BaseView<AddMeasurementPresenter> {

    void showMeasurementType(MeasurementType measurementType);

    void showMeasurement(Measurement measurement);

    void showMeasurementNameError();

    void close();
}
