/*
 * The contract for editing a session. The date setters take year, month and day; the time setters
 * take a 24-hour hour and a minute. saveName also commits the edited times.
 */
package presenter;

import com.ralnevik.workoutapp.BasePresenter;

/**
 * The form calls start before it builds its view, subscribe when it comes to the front and
 * unsubscribe when its view is destroyed. Months count from 0, as in Calendar.
 */
public interface EditWorkoutSessionPresenter extends BasePresenter {
    void start();

    void subscribe();

    void unsubscribe();

    void setStartDate(int year, int month, int dayOfMonth);

    void setStartTime(int hourOfDay, int minute);

    void setEndDate(int year, int month, int dayOfMonth);

    void setEndTime(int hourOfDay, int minute);

    void saveName(String name);
}
