/*
 * Declares three calls whose order matters: subscribe, then any number of loadSchedules, then
 * unsubscribe.
 */
package discovery;

import com.ralnevik.workoutapp.BasePresenter;

/**
 * Presenter of the onboarding step that shows the bundled schedules by goal; subscribe opens the
 * database that loadSchedules reads and unsubscribe closes it.
 */
public interface DiscoverSchedulesPresenter extends BasePresenter {
    void subscribe();

    void unsubscribe();

    void loadSchedules();
}
