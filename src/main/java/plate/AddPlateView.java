/*
 * The screen contract. The presenter calls showPlate in edit mode and showMeasurementUnit in add
 * mode, one of the three errors on failure, and closeScreen after a save.
 */
package plate;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Plate;

/** The add or edit plate screen. */
public interface AddPlateView extends BaseView<AddPlatePresenter> {
    void showPlate(Plate plate);

    void showMeasurementUnit(MeasurementUnit measurementUnit, int numberOfPlates);

    void showInvalidWeightError();

    void showSaveError();

    void showGenericError();

    void closeScreen();
}
