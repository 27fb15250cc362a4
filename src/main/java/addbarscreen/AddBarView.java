/*
 * Screen calls for the bar presenter: show the bar and its weight unit, report a duplicate bar,
 * and close.
 */
package addbarscreen;

import com.ralnevik.workoutapp.BaseView;
import com.ralnevik.workoutapp.data.model.Bar;
import com.ralnevik.workoutapp.data.model.MeasurementUnit;

/** The add or edit bar screen. */
public interface AddBarView extends BaseView<AddBarPresenter> {
    void showBar(Bar bar);

    void showMeasurementUnit(MeasurementUnit measurementUnit);

    void showBarExistsError();

    void close();
}
