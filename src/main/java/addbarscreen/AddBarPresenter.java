/*
 * Calls the add or edit bar screen makes; saveBar gets the entered weight, which may be null.
 */
package addbarscreen;

import com.ralnevik.workoutapp.BasePresenter;

/** Adds a custom bar, or edits the one given. */
public interface AddBarPresenter extends BasePresenter {
    void create();

    void destroy();

    void loadBar();

    void saveBar(Float weight);
}
