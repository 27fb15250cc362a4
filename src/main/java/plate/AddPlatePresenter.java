/*
 * Calls run in the order initialize, start, any number of savePlate calls, then dispose;
 * initialize opens the store the others use.
 */
package plate;

import com.ralnevik.workoutapp.BasePresenter;

/** Adds a custom plate, or edits the count and colour of the one given. */
public interface AddPlatePresenter extends BasePresenter {
    void initialize();

    void start();

    void dispose();

    void savePlate(Float weight, Integer numberOfPlates, String color);
}
