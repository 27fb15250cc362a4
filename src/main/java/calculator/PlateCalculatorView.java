/*
 * Screen side of the plate calculator, driven by its presenter. It shows the lists and the
 * free-use notice on refresh, and the split or an empty message after each calculation. It also
 * opens forms for adding bars and plates in the current unit.
 */
package calculator;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Bar;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;
import com.ralnevik.workoutapp.data.model.Plate;

import java.util.List;

/** The plate calculator screen: bars, plates, the plates per side and the free-use notice. */
public interface PlateCalculatorView extends BaseView<PlateCalculatorPresenter> {
    /**
     * smallestPlate is the lightest available plate, or the weight increment when none is
     * available.
     */
    void showContent(List<Bar> bars, List<Plate> plates, float smallestPlate, MeasurementUnit unit);

    void showUsageCount(int count);

    void hideGoPremium();

    void showPlatesPerSide(List<PlateCount> platesPerSide);

    void showEmptyBars();

    void showEmptyPlates();

    void hideEmptyMessage();

    void openAddBar(MeasurementUnit measurementUnit);

    void openAddPlate(MeasurementUnit measurementUnit);
}
