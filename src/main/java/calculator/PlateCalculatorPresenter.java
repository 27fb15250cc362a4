/*
 * Plate calculator actions from its screen: start and stop bracket the rest, and refresh loads the
 * lists. The other calls compute a split or change bars and plates.
 */
package calculator;

import com.ralnevik.workoutapp.BasePresenter;
import com.ralnevik.workoutapp.data.model.Bar;
import com.ralnevik.workoutapp.data.model.Plate;

/** Works out the plates per side from the selected bar and the available plates. */
public interface PlateCalculatorPresenter extends BasePresenter {
    void start();

    void stop();

    /** Loads the bars and plates of the weight unit and the free-use notice. */
    void refresh();

    /**
     * Total weight with the bar included; null is allowed and clears the result.
     */
    void calculatePlatesPerSide(Float weight);

    void onBarChecked(Bar bar, Boolean checked);

    void deleteBar(Bar bar);

    void onPlateAvailabilityChanged(Plate plate, Boolean available);

    void deletePlate(Plate plate);

    void addBar();

    void addPlate();
}
